/*
 * Gson fills id and name from the JSON keys Id and Name, and both getters return the parsed
 * strings unchanged.
 */
package com.dranolix.quickchat.Model.GetStateResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one state.
 */
public class GetStateDetail {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
