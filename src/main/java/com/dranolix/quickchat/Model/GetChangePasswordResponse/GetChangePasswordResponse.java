package com.dranolix.quickchat.Model.GetChangePasswordResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for changing the password; this call answers with "message", not "msg".
 */
public class GetChangePasswordResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("message")
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
