/*
 * Reply of the leave group call, read by Gson; success and msg both stay text.
 */
package com.dranolix.quickchat.Model.GetLeaveGroupResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for leaving a group.
 */
public class GetLeaveGroupResponse {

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
