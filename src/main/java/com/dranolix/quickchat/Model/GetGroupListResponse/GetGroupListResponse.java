/*
 * Groups of the user: success and msg as text, and the groups as a bare array under data.
 */
package com.dranolix.quickchat.Model.GetGroupListResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the groups of the user.
 */
public class GetGroupListResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the key is missing; each GetGroupList row can then carry forwarded content through
     * its own setters.
     */
    @SerializedName("data")
    private ArrayList<GetGroupList> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GetGroupList> getData() {
        return data;
    }
}
