/*
 * Pairs a numeric country id with its name. It carries no serialization annotations, and its
 * fields are package-private, so same-package code can bypass the setters.
 */
package com.dranolix.quickchat.Model.UpdateProfile;

public class ItemSelectCountry {
    int int_ContyId;
    String str_Country;
    public ItemSelectCountry(int countryId,String country){
        this.int_ContyId=countryId;
        this.str_Country=country;
    }

    public int getInt_ContyId() {
        return int_ContyId;
    }

    public void setInt_ContyId(int int_ContyId) {
        this.int_ContyId = int_ContyId;
    }

    public String getStr_Country() {
        return str_Country;
    }

    public void setStr_Country(String str_Country) {
        this.str_Country = str_Country;
    }
}
