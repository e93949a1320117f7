/*
 * Despite the Response name, this models one favourite contact of the favouritelist array, not a
 * whole reply. Gson fills only Id, Name and ProfilePic and ignores any other key.
 */
package com.dranolix.quickchat.Model.GetChatHistoryResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one favourite contact of the "favouritelist" array.
 */
public class GetFavouriteListResponse implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("ProfilePic")
    private String profilePic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
