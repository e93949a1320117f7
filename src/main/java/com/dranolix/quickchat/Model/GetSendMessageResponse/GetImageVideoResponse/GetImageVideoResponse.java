package com.dranolix.quickchat.Model.GetSendMessageResponse.GetImageVideoResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for sending an image or video message.
 */
public class GetImageVideoResponse {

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
