package com.dranolix.quickchat.Model.GetAddMemberInGroupResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for adding members to a group.
 */
public class GetAddMemberInGroup {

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
