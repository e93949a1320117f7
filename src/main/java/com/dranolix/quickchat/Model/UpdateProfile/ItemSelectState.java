/*
 * Pairs a numeric state id with its name, both set by the constructor. The id is a primitive int
 * and so is never null, while the name is null if null is passed.
 */
package com.dranolix.quickchat.Model.UpdateProfile;

public class ItemSelectState {

    int int_StateId;
    String str_StateName;

    public ItemSelectState(int int_stateid,String str_statename){
        int_StateId=int_stateid;
        str_StateName=str_statename;
    }

    public int getInt_StateId() {
        return int_StateId;
    }

    public void setInt_StateId(int int_StateId) {
        this.int_StateId = int_StateId;
    }

    public String getStr_StateName() {
        return str_StateName;
    }

    public void setStr_StateName(String str_StateName) {
        this.str_StateName = str_StateName;
    }
}
