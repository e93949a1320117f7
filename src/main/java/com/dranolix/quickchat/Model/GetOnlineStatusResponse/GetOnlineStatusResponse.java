package com.dranolix.quickchat.Model.GetOnlineStatusResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for reporting the online status.
 */
public class GetOnlineStatusResponse {

    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
