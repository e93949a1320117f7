package com.dranolix.quickchat.Model.GetChatHistoryResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one message of a single chat: ChatType is T, I or V (text, image, video), Message
 * is S when the user sent it and R when received.
 */
public class GetChatHistoryDetail {

    @SerializedName("Id")
    private String id;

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

    @SerializedName("UnreadMsg")
    private String unreadMsg;

    public String getId() {
        return id;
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

    public String getUnreadMsg() {
        return unreadMsg;
    }
}
