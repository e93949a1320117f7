/*
 * Pending requests reply: success and msg as text, and the requests as a bare array under data.
 */
package com.dranolix.quickchat.Model.GetPendingRequestResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the friend requests waiting for an answer.
 */
public class GetPendingRequestResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when data is missing; an empty array gives an empty list instead.
     */
    @SerializedName("data")
    private ArrayList<GetPendingRequestDetail> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GetPendingRequestDetail> getData() {
        return data;
    }
}
