/*
 * Login reply read by Gson. Besides success and msg, it carries the user's whole profile as flat
 * keys, all kept as text. Location comes twice, as names (country, state, city) and as ids
 * (countryid, stateid, cityid). Any key the reply lacks leaves its getter null.
 */
package com.dranolix.quickchat.Model.GetLoginResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the login call; the profile fields come flat beside success and msg, birthdate as
 * yyyy-MM-dd.
 */
public class GetLoginResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * userid is text and is never parsed as a number here.
     */
    @SerializedName("userid")
    private String userid;

    @SerializedName("fname")
    private String fname;

    @SerializedName("lname")
    private String lname;

    @SerializedName("email")
    private String email;

    @SerializedName("mobileno")
    private String mobileno;

    @SerializedName("gender")
    private String gender;

    /**
     * Kept as yyyy-MM-dd text; parse it with that exact pattern before doing any date math.
     */
    @SerializedName("birthdate")
    private String birthdate;

    /**
     * The token is stored as returned; nothing in this model checks it or tracks its expiry.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("profilepic")
    private String profilepic;

    @SerializedName("statusmsg")
    private String statusmsg;

    @SerializedName("country")
    private String country;

    @SerializedName("state")
    private String state;

    @SerializedName("city")
    private String city;

    /**
     * These ids are held apart from the location names above, so keep both when storing the
     * profile.
     */
    @SerializedName("countryid")
    private String countryid;

    @SerializedName("stateid")
    private String stateid;

    @SerializedName("cityid")
    private String cityid;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserid() {
        return userid;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getToken() {
        return token;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public String getStatusmsg() {
        return statusmsg;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getStateid() {
        return stateid;
    }

    public String getCityid() {
        return cityid;
    }
}
