package com.dranolix.quickchat.Model.GetMakeUserAdminResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for making a member a group admin.
 */
public class GetMakeUserAdminResponse {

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
