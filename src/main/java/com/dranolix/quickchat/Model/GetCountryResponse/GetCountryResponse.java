/*
 * Country list reply: success and msg as text, and the countries as a bare array under data.
 */
package com.dranolix.quickchat.Model.GetCountryResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the country list.
 */
public class GetCountryResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when data is missing; otherwise the list can go straight into AdapterSelectCountry,
     * whose filter then edits it.
     */
    @SerializedName("data")
    private ArrayList<GetCountryDetail> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GetCountryDetail> getData() {
        return data;
    }
}
