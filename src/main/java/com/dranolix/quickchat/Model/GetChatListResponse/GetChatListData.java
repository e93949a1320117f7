/*
 * Holds the "chat" array of a chat-list payload as GetChatListDetail items; it stays null when the
 * key is absent, so check before iterating.
 */
package com.dranolix.quickchat.Model.GetChatListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetChatListData {

    @SerializedName("chat")
    @Expose
    private ArrayList<GetChatListDetail> chat = null;

    public ArrayList<GetChatListDetail> getChat() {
        return chat;
    }

    public void setChat(ArrayList<GetChatListDetail> chat) {
        this.chat = chat;
    }

}
