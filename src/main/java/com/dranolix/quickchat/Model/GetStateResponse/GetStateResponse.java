/*
 * Gson fills success and msg, and turns the data array into GetStateDetail objects, one for each
 * element.
 */
package com.dranolix.quickchat.Model.GetStateResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the states of a country.
 */
public class GetStateResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * This stays null when the response carries no data key.
     */
    @SerializedName("data")
    private ArrayList<GetStateDetail> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GetStateDetail> getData() {
        return data;
    }
}
