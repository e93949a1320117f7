/*
 * One waiting friend request, naming its sender. Its keys differ from the other user models
 * (UserID, FirstName, LastName instead of Id and Name), so a full name has to be joined from two
 * fields.
 */
package com.dranolix.quickchat.Model.GetPendingRequestResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one user whose friend request waits for an answer.
 */
public class GetPendingRequestDetail {

    /**
     * UserID is text; a missing key leaves it null.
     */
    @SerializedName("UserID")
    private String userID;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("ProfilePic")
    private String profilePic;

    public String getUserID() {
        return userID;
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
}
