package com.dranolix.quickchat.Model.GetAddCallHistoryReponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for saving a call to the call history.
 */
public class GetAddCallHistoryResponse {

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
