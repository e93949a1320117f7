/*
 * One group member as Gson reads it. Admin is text, so admin status is tested by comparing
 * strings, and a missing key leaves it null.
 */
package com.dranolix.quickchat.Model.GetGroupChatResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one member of a group; Admin is "1" for an admin.
 */
public class GetGroupUsersDetail {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("ProfilePic")
    private String profilePic;

    @SerializedName("StatusMsg")
    private String statusMsg;

    @SerializedName("Admin")
    private String admin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getAdmin() {
        return admin;
    }

    /**
     * This is the model's only setter; it changes just this in-memory copy and reports nothing to
     * the server.
     */
    public void setAdmin(String admin) {
        this.admin = admin;
    }
}
