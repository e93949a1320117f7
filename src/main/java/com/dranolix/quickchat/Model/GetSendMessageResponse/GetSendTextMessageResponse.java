/*
 * Gson fills both fields from the JSON keys success and msg, and the getters return them as
 * parsed, or null when a key is absent.
 */
package com.dranolix.quickchat.Model.GetSendMessageResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for sending a text message.
 */
public class GetSendTextMessageResponse {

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
