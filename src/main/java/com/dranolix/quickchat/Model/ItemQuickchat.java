/*
 * Serializable entry holding a user id, a name and an int picture value. Its fields are set by the
 * constructor and changed only through plain setters, with no checks.
 */
package com.dranolix.quickchat.Model;

import java.io.Serializable;

public class ItemQuickchat implements Serializable {
    String str_UserId;
    String str_Name;
    int int_ProfilePic;

    /**
     * Arguments are stored as given; null strings are accepted.
     */
    public ItemQuickchat(String str_UserId, String str_Name, int int_ProfilePic) {
        this.str_UserId = str_UserId;
        this.str_Name = str_Name;
        this.int_ProfilePic = int_ProfilePic;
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

    public void setInt_ProfilePic(int int_ProfilePic) {
        this.int_ProfilePic = int_ProfilePic;
    }
}
