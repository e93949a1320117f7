package com.dranolix.quickchat.Model.GetGroupListResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one group of the group list; the str_Chat* fields are not sent by the server,
 * they hold what is being forwarded to this group.
 */
public class GetGroupList implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Image")
    private String image;

    private String str_Chattext;
    private String str_ChatImage;
    private String str_ChatVideo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getStr_Chattext() {
        return str_Chattext;
    }

    public void setStr_Chattext(String str_Chattext) {
        this.str_Chattext = str_Chattext;
    }

    public String getStr_ChatImage() {
        return str_ChatImage;
    }

    public void setStr_ChatImage(String str_ChatImage) {
        this.str_ChatImage = str_ChatImage;
    }

    public String getStr_ChatVideo() {
        return str_ChatVideo;
    }

    public void setStr_ChatVideo(String str_ChatVideo) {
        this.str_ChatVideo = str_ChatVideo;
    }
}
