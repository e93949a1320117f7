/*
 * Cities of one state: success and msg as text, and the cities as a bare array under data.
 */
package com.dranolix.quickchat.Model.GetCityResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the cities of a state.
 */
public class GetCityResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when data is missing; otherwise the list can go straight into AdapterSelectCity.
     */
    @SerializedName("data")
    private ArrayList<GetCityDetail> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GetCityDetail> getData() {
        return data;
    }
}
