/*
 * Pairs a numeric city id with its display name. There is no no-arg constructor, so every instance
 * must be given both values up front.
 */
package com.dranolix.quickchat.Model.UpdateProfile;

public class ItemSelectCity {
    int int_CityId;
    String str_City;
    public ItemSelectCity(int cityid,String cityname){
        this.int_CityId=cityid;
        this.str_City=cityname;
    }

    public int getInt_CityId() {
        return int_CityId;
    }

    public void setInt_CityId(int int_CityId) {
        this.int_CityId = int_CityId;
    }

    public String getStr_City() {
        return str_City;
    }

    public void setStr_City(String str_City) {
        this.str_City = str_City;
    }
}
