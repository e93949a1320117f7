/*
 * Chat partner's profile as Gson reads it from the reply's user array. It is Serializable, so the
 * whole object can be written into an Intent or Bundle.
 */
package com.dranolix.quickchat.Model.GetChatHistoryResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the chat partner in the "user" array; Block is "1" when the chat is blocked.
 */
public class GetChatUserDetail implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("ProfilePic")
    private String profilePic;

    @SerializedName("StatusMsg")
    private String statusMsg;

    @SerializedName("Email")
    private String email;

    /**
     * Block is text, so a blocked chat is found by comparing with "1", not by reading a boolean.
     */
    @SerializedName("Block")
    private String block;

    /**
     * UserOnline is kept as the server's text; nothing here parses or checks it.
     */
    @SerializedName("UserOnline")
    private String userOnline;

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

    public String getEmail() {
        return email;
    }

    public String getBlock() {
        return block;
    }

    public String getUserOnline() {
        return userOnline;
    }
}
