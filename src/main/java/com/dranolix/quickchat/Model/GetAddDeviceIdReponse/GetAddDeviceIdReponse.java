package com.dranolix.quickchat.Model.GetAddDeviceIdReponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for registering the device id for push messages.
 */
public class GetAddDeviceIdReponse {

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
