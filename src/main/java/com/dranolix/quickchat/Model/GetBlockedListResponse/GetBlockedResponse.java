/*
 * Reply of the block user call, read by Gson; success and msg both arrive as text.
 */
package com.dranolix.quickchat.Model.GetBlockedListResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for blocking a user.
 */
public class GetBlockedResponse {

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
