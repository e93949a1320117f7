/*
 * Reply of the create group call, read by Gson; success and msg both stay text.
 */
package com.dranolix.quickchat.Model.GetCreateGroupResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for creating a group.
 */
public class GetCreateGroupResponse {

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
