/*
 * Gson maps a chat-history response onto this object by the names in the @SerializedName
 * annotations. It holds a status, a message text and three lists: history entries, user details
 * and favourites. No field is validated or filled in by the class itself, so every value is
 * exactly what the JSON held, or null if the key is missing.
 */
package com.dranolix.quickchat.Model.GetChatHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetChatHistoryResponse {

    /**
     * Kept as a String, not a boolean, so callers compare its text to test the outcome.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Starts null and stays null if "data" is absent, so check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<GetChatHistoryDetail> data = null;
    @SerializedName("user")
    @Expose
    private ArrayList<GetChatUserDetail> user = null;
    /**
     * The JSON key is all lowercase, and Gson matches it exactly, so "favouriteList" would not
     * fill this field.
     */
    @SerializedName("favouritelist")
    @Expose
    private ArrayList<GetFavouriteListResponse> favouritelist = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<GetChatHistoryDetail> getData() {
        return data;
    }

    public void setData(ArrayList<GetChatHistoryDetail> data) {
        this.data = data;
    }

    public ArrayList<GetChatUserDetail> getUser() {
        return user;
    }

    public void setUser(ArrayList<GetChatUserDetail> user) {
        this.user = user;
    }

    public ArrayList<GetFavouriteListResponse> getFavouritelist() {
        return favouritelist;
    }

    public void setFavouritelist(ArrayList<GetFavouriteListResponse> favouritelist) {
        this.favouritelist = favouritelist;
    }


}
