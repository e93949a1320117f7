/*
 * Pairs a display name with an int icon value, both set by the constructor and changeable through
 * setters without any checks.
 */
package com.dranolix.quickchat.Model;

public class ItemSetting {

    String str_Name;
    int int_Icon;

    public ItemSetting(String str_Name, int int_Icon) {
        this.str_Name = str_Name;
        this.int_Icon = int_Icon;
    }

    public String getStr_Name() {
        return str_Name;
    }

    public void setStr_Name(String str_Name) {
        this.str_Name = str_Name;
    }

    public int getInt_Icon() {
        return int_Icon;
    }

    public void setInt_Icon(int int_Icon) {
        this.int_Icon = int_Icon;
    }
}
