/*
 * Serializable entry with a user id, a name, an int picture value, an optional bitmap and a
 * last-message text. One constructor takes the picture as an int and the other takes a bitmap.
 * Unlike a shared static field, the bitmap here is held per instance only.
 */
package com.dranolix.quickchat.Model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class WorldPopulation implements Serializable {
    String str_UserId;
    String str_Name;
    int int_ProfilePic;
    /**
     * Transient, so it is skipped by serialization and is null after deserialization; the
     * int-picture constructor also leaves it null.
     */
    transient Bitmap bitmap;
    /**
     * Neither constructor sets it, so it stays null until setStr_LastMessages is called.
     */
    String str_LastMessages;

    public WorldPopulation(String userid, String name, int profilepic) {
        this.str_UserId = userid;
        this.str_Name = name;
        this.int_ProfilePic = profilepic;
    }
    /**
     * Puts its second argument into str_Name, so getStr_Name returns that text; int_ProfilePic
     * stays 0.
     */
    public WorldPopulation(String str_senderid, String str_message, Bitmap profileBitmap) {
        this.str_UserId = str_senderid;
        this.str_Name = str_message;
        this.bitmap = profileBitmap;

    }

    public String getStr_UserId() {
        return str_UserId;
    }

    public void setStr_UserId(String str_UserId) {
        this.str_UserId = str_UserId;
    }

    public String getStr_Name() {
        return str_Name;
    }

    public void setStr_Name(String str_Name) {
        this.str_Name = str_Name;
    }

    public int getInt_ProfilePic() {
        return int_ProfilePic;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setInt_ProfilePic(int int_ProfilePic) {
        this.int_ProfilePic = int_ProfilePic;
    }

    public String getStr_LastMessages() {
        return str_LastMessages;
    }

    public void setStr_LastMessages(String str_LastMessages) {
        this.str_LastMessages = str_LastMessages;
    }
}
