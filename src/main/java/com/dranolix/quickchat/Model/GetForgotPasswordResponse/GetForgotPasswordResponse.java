/*
 * Reply of the forgot password call, read by Gson; success stays text, so compare it as a string.
 */
package com.dranolix.quickchat.Model.GetForgotPasswordResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the forgot password request.
 */
public class GetForgotPasswordResponse {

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
