/*
 * Gson maps the keys success and msg onto the two fields, and the getters return them as parsed,
 * or null if a key is absent.
 */
package com.dranolix.quickchat.Model.GetUnBlockResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for unblocking a user.
 */
public class GetUnBlockResponse {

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
