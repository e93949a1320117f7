/*
 * One contact as Gson reads it, plus three fields the app fills itself when forwarding to that
 * contact. Block and isFavourite arrive as ints, unlike the text flags in the other models. A
 * missing key leaves them 0. Because the class is Serializable, the forwarded content travels with
 * the object.
 */
package com.dranolix.quickchat.Model.GetContactListResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one contact of the "ContactList" array; the str_Chat* fields are not sent by the
 * server, they hold the text, image or video being forwarded to this contact.
 */
public class GetContactList implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("ProfilePic")
    private String profilePic;

    @SerializedName("StatusMsg")
    private String statusMsg;

    @SerializedName("EmailId")
    private String emailId;

    /**
     * Parsed as int, so it is compared with numbers; no Block key means 0.
     */
    @SerializedName("Block")
    private int block;

    /**
     * isFavourite() returns this int, not a boolean, despite its name.
     */
    @SerializedName("isFavourite")
    private int favourite;

    /**
     * These have no SerializedName, so Gson matches them only by field name; they stay null until
     * a setter fills them.
     */
    private String str_Chattext;
    private String str_ChatImage;
    private String str_ChatVideo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getEmailId() {
        return emailId;
    }

    public int getBlock() {
        return block;
    }

    /**
     * Changes only this local copy; nothing here reports the change to the server.
     */
    public void setBlock(int block) {
        this.block = block;
    }

    public int isFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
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
