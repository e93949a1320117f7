package com.dranolix.quickchat.Model.GetRemoveDeviceIdResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for removing the device id at logout.
 */
public class GetRemoveDeviceIdResponse {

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
