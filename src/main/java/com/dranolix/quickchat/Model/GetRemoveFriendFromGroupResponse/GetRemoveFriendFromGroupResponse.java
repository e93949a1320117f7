package com.dranolix.quickchat.Model.GetRemoveFriendFromGroupResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for removing a member from a group.
 */
public class GetRemoveFriendFromGroupResponse {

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
