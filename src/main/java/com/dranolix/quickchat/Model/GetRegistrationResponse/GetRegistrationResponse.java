package com.dranolix.quickchat.Model.GetRegistrationResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for registration, by form or by social sign-in.
 */
public class GetRegistrationResponse {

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
