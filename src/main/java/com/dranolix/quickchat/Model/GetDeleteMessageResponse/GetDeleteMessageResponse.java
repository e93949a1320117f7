/*
 * Reply of the delete messages call, read by Gson; success stays text, so compare it as a string.
 */
package com.dranolix.quickchat.Model.GetDeleteMessageResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for deleting messages.
 */
public class GetDeleteMessageResponse {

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
