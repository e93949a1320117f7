/*
 * Gson reads the success and msg keys into the two fields, and each getter returns its field as
 * parsed, or null when the key is missing.
 */
package com.dranolix.quickchat.Model.GetSentRequestResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for sending a friend request.
 */
public class GetSentRequestResponse {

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
