/*
 * Serializable friend entry holding a user id, a name, an int picture value, an optional per-item
 * bitmap, a last-message text and a checked flag. The two constructors fill different subsets of
 * fields. Bitmaps are held twice, per item and in one static field shared by the class. Both
 * bitmaps are excluded from serialization.
 */
package com.dranolix.quickchat.Model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ItemFriend implements Serializable {
    String str_UserId;
    String str_Name;
    int int_ProfilePic;
    /**
     * Static and shared: the bitmap constructor and setBitmap overwrite it, so it holds whichever
     * bitmap was set last on any ItemFriend.
     */
    public static transient Bitmap bitmap = null;
    /**
     * Transient, so it is not serialized; after deserialization getBitmap returns null.
     */
    transient Bitmap itemBitmap = null;
    String str_LastMessages;
    /**
     * Defaults to false until setChecked is called.
     */
    boolean checked;

    public ItemFriend(String userid, String name, int profilepic) {
        this.str_UserId = userid;
        this.str_Name = name;
        this.int_ProfilePic = profilepic;
    }
    /**
     * Stores its second argument in str_Name, so getStr_Name returns that text, and leaves
     * int_ProfilePic at 0.
     */
    public ItemFriend(String str_senderid, String str_message, Bitmap profileBitmap) {
        this.str_UserId = str_senderid;
        this.str_Name = str_message;
        this.bitmap = profileBitmap;
        this.itemBitmap = profileBitmap;

    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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
    /**
     * Reads the per-item bitmap, never the shared static one.
     */
    public Bitmap getBitmap() {
        return itemBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.itemBitmap = bitmap;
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
