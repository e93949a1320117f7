/*
 * Gson reads the success and msg keys into the two fields, and each getter returns its field as
 * parsed, or null when the key is missing.
 */
package com.dranolix.quickchat.Model.GetRemoveFriendResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for removing a friend.
 */
public class GetRemoveFriendResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
