/*
 * Serializable row for a call entry: user id, name, an int picture value, date and time strings
 * and a counter. The instance fields are set once by the constructor and changed only through
 * plain setters. The one Bitmap is static, so it belongs to the class, not to any single call
 * item.
 */
package com.dranolix.quickchat.Model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ItemCall implements Serializable
{
    String str_UserId;
    int int_ProfilePic;
    String str_Name;
    String str_Date;
    String str_Time;
    int int_Counter;
    /**
     * Static, so every ItemCall shares this single bitmap, and a setBitmap call made anywhere
     * replaces it for all of them. Java serialization skips static fields, so this Bitmap is never
     * written out with an item.
     */
    public static transient Bitmap bitmap =null;


    /**
     * Argument order differs from field order: the name comes second and the int picture value
     * third, so swapping arguments still compiles but stores them wrongly.
     */
    public ItemCall(String str_UserId, String str_ProfileName, int int_ProfilePic, String str_Date, String str_Time, int int_Counter) {
        this.str_UserId = str_UserId;
        this.int_ProfilePic = int_ProfilePic;
        this.str_Name = str_ProfileName;
        this.str_Date = str_Date;
        this.str_Time = str_Time;
        this.int_Counter = int_Counter;
    }

    public String getStr_Time() {
        return str_Time;
    }

    public void setStr_Time(String str_Time) {
        this.str_Time = str_Time;
    }

    public String getStr_UserId() {
        return str_UserId;
    }

    public void setStr_UserId(String str_UserId) {
        this.str_UserId = str_UserId;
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

    public String getStr_Date() {
        return str_Date;
    }

    public void setStr_Date(String str_Date) {
        this.str_Date = str_Date;
    }

    public int getInt_Counter() {
        return int_Counter;
    }

    /**
     * No range check is made, so negative or any other int values are kept as given.
     */
    public void setInt_Counter(int int_Counter) {
        this.int_Counter = int_Counter;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        ItemCall.bitmap = bitmap;
    }
}
