/*
 * Reply of the clear chat call, read by Gson; success stays text, so compare it as a string.
 */
package com.dranolix.quickchat.Model.GetClearChatMessageResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for clearing a chat.
 */
public class GetClearChatMessageResponse {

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
