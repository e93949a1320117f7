package com.dranolix.quickchat.Model.GetAddToFavourite;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for adding a contact to or removing it from the favourites.
 */
public class GetAddToFavourite {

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
