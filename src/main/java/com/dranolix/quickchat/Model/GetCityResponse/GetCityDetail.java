/*
 * One city as Gson reads it; Name is the text the select city dialog shows and filters on.
 */
package com.dranolix.quickchat.Model.GetCityResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one city.
 */
public class GetCityDetail {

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
