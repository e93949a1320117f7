package com.dranolix.quickchat.Model.GetChatListResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one row of the chat list: Flag is "s" for a single chat and "g" for a group,
 * Online and Unread are numbers as text.
 */
public class GetChatListDetail implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Image")
    private String image;

    @SerializedName("Flag")
    private String flag;

    @SerializedName("LastMessage")
    private String lastMessage;

    @SerializedName("MaxDate")
    private String maxDate;

    @SerializedName("Online")
    private String online;

    @SerializedName("Unread")
    private String unread;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getFlag() {
        return flag;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getOnline() {
        return online;
    }

    public String getUnread() {
        return unread;
    }
}
