/*
 * One country as Gson reads it; Name is the text the select country dialog shows and filters on.
 */
package com.dranolix.quickchat.Model.GetCountryResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one country.
 */
public class GetCountryDetail {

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
