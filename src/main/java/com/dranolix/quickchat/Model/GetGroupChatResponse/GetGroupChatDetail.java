package com.dranolix.quickchat.Model.GetGroupChatResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one message of a group chat, with the sender's name; ChatType and Message as in a
 * single chat.
 */
public class GetGroupChatDetail {

    @SerializedName("Name")
    private String name;

    @SerializedName("ChatText")
    private String chatText;

    @SerializedName("ChatType")
    private String chatType;

    @SerializedName("ChatImage")
    private String chatImage;

    @SerializedName("ChatVideo")
    private String chatVideo;

    @SerializedName("CreatedAt")
    private String createdAt;

    @SerializedName("Message")
    private String message;

    public String getName() {
        return name;
    }

    public String getChatText() {
        return chatText;
    }

    public String getChatType() {
        return chatType;
    }

    public String getChatImage() {
        return chatImage;
    }

    public String getChatVideo() {
        return chatVideo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }
}
