/*
 * Reply of the accept friend request call, read by Gson into two text fields.
 */
package com.dranolix.quickchat.Model.GetAcceptRequestResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for accepting a friend request.
 */
public class GetAcceptReqestResponse {

    /**
     * success is kept as text, so callers compare strings, not booleans.
     */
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
