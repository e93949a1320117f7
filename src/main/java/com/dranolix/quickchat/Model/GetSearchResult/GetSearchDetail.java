/*
 * Gson fills the five fields from the JSON keys Id, FirstName, LastName, ProfilePic and Friend,
 * and each getter returns its field as parsed.
 */
package com.dranolix.quickchat.Model.GetSearchResult;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one user of the search; Friend is 1 when already a friend.
 */
public class GetSearchDetail {

    @SerializedName("Id")
    private String id;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("ProfilePic")
    private String profilePic;

    /**
     * This is a boxed Integer, so getFriend returns null when the key is absent; check for null
     * before unboxing it.
     */
    @SerializedName("Friend")
    private Integer friend;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public Integer getFriend() {
        return friend;
    }
}
