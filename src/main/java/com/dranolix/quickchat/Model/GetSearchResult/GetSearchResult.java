/*
 * Gson fills success and msg, and builds the data list from the JSON array with one
 * GetSearchDetail per element.
 */
package com.dranolix.quickchat.Model.GetSearchResult;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for one page of the user search.
 */
public class GetSearchResult {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * This stays null when the response carries no data key.
     */
    @SerializedName("data")
    private ArrayList<GetSearchDetail> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GetSearchDetail> getData() {
        return data;
    }
}
