package com.dranolix.quickchat.Model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ItemChat implements Serializable
{
    String str_UserId;
    String str_Name;
    int int_ProfilePic;
    String str_Message;
    String str_Date;
     int int_Counter;
     /**
      * This bitmap is static and shared by every ItemChat, so setting it for one chat changes it
      * for all of them.
      */
     public static transient Bitmap bitmap = null;

    public ItemChat(String str_UserId, String str_ProfileName, int profile_pic, String str_Message, String str_Date, int int_Counter)
    {
        this.str_UserId = str_UserId;
        this.str_Name = str_ProfileName;
        this.int_ProfilePic = profile_pic;
        this.str_Message = str_Message;
        this.str_Date = str_Date;
        this.int_Counter = int_Counter;
    }
    /**
     * This constructor writes the shared static bitmap and leaves int_ProfilePic at zero, so a
     * caller has to choose between the id and the bitmap.
     */
    public ItemChat(String str_senderid, String str_profileName, Bitmap profileBitmap, String str_message, String str_datetime,int int_counter) {
        this.str_UserId = str_senderid;
        this.str_Name = str_profileName;
        this.bitmap = profileBitmap;
        this.str_Message = str_message;
        this.str_Date = str_datetime;
        this.int_Counter = int_counter;
    }

    /**
     * Returns the class-wide bitmap, which may have been set by a different ItemChat instance.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Writes the static field, so this changes the bitmap for every ItemChat.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getInt_ProfilePic() {
        return int_ProfilePic;
    }

    public void setInt_ProfilePic(int int_ProfilePic) {
        this.int_ProfilePic = int_ProfilePic;
    }

    public String getStr_Name() {
        return str_Name;
    }

    public void setStr_Name(String str_Name) {
        this.str_Name = str_Name;
    }

    public String getStr_Message() {
        return str_Message;
    }

    public void setStr_Message(String str_Message) {
        this.str_Message = str_Message;
    }

    public String getStr_Date() {
        return str_Date;
    }

    public void setStr_Date(String str_Date) {
        this.str_Date = str_Date;
    }

    public int getInt_Counter() {
        return int_Counter;
    }

    public void setInt_Counter(int int_Counter) {
        this.int_Counter = int_Counter;
    }

    public String getStr_UserId() {
        return str_UserId;
    }

    public void setStr_UserId(String str_UserId) {
        this.str_UserId = str_UserId;
    }

}
