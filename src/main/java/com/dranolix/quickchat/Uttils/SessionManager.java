/*
 * Persists user profile values and settings in Android SharedPreferences so they survive restarts.
 * The constructor opens two private preference files: "com.quickchat" holds almost everything, and
 * "com.quickchat.token" holds only the value behind setKeyToken. Most getter/setter pairs read and
 * write one fixed key. Setters use apply, which updates memory at once and writes to disk in the
 * background, while the two clearing methods use commit. String getters return "" and
 * getNotification returns false when nothing was stored.
 */
package com.dranolix.quickchat.Uttils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private static final String KEY_MOBILE_NUMBER="mobilenumber";
    private static final String KEY_PROFILESTATUS="profilestatus";
    private static final String KEY_USERNAME="username";
    private static final String KEY_USERTOKEN="usertoken";
    private static final String KEY_FIRSTNAME="firstname";
    private static final String KEY_LASTNAME="lastname";
    private static final String KEY_EMAIL="email";
    private static final String KEY_BIRTHDATE="birthdate";
    private static final String KEY_GENDER="gender";
    private static final String KEY_PROFILE_IMG_URL="profileimg";

    /**
     * This field is static, so it is shared by every SessionManager instance and holds the last
     * value passed to setKeyUserIdData from any of them.
     */
    private static String KEY_UserIdValue;

    private static final String KEY_COUNTRY="country";
    private static final String KEY_STATE="state";
    private static final String KEY_CITY="city";
    private static final String KEY_Token="token";

    private static final String KEY_Notification="notification";

    private static final String KEY_COUNTRY_ID="country_id";
    private static final String KEY_STATE_ID="state_id";
    private static final String KEY_CITY_ID="city_id";

    /**
     * Not final and not static; setKeyId and getKeyId on this instance use it as the key name.
     */
    private String  KEY_UserId="userid";
    /**
     * sharedPreferences holds every key but the token, and sharedPreferencesToken holds only
     * KEY_Token, which keeps that token out of clearSessionData's reach.
     */
    private SharedPreferences sharedPreferences,sharedPreferencesToken;

    private  Context context;

    public SessionManager(Context mContext){
        this.context=mContext;
        // MODE_PRIVATE limits the file to this app. Android caches one SharedPreferences per file
        // name, so instances opening the same name see the same data.
        sharedPreferences = mContext.getSharedPreferences("com.quickchat",Context.MODE_PRIVATE);
        sharedPreferencesToken = mContext.getSharedPreferences("com.quickchat.token",Context.MODE_PRIVATE);
    }

    public void setKeyProfileStatus(String profilestatus){
        sharedPreferences.edit().putString(KEY_PROFILESTATUS,profilestatus).apply();
    }
    public String getKeyProfileStatus(){
        return sharedPreferences.getString(KEY_PROFILESTATUS,"");
    }

    public void setKeyMobileNumber(String mobileNumber){
        sharedPreferences.edit().putString(KEY_MOBILE_NUMBER,mobileNumber).apply();
    }
    public String getKeyMobileNumber(){
        return sharedPreferences.getString(KEY_MOBILE_NUMBER,"");
    }

    /**
     * Writes under this instance's KEY_UserId, "userid" by default; a setKeyUserIdData call with
     * the key "userid" would overwrite the same entry.
     */
    public void setKeyId(String userid){
        sharedPreferences.edit().putString(KEY_UserId,userid).apply();
    }
    public String getKeyId(){
        return sharedPreferences.getString(KEY_UserId,"");
    }

    public void setKeyUsername(String username){
        sharedPreferences.edit().putString(KEY_USERNAME,username).apply();
    }
    public String getKeyUsername(){
        return sharedPreferences.getString(KEY_USERNAME,"");
    }

    /**
     * KEY_USERTOKEN lives in the main file, unlike KEY_Token below, so clearSessionData erases
     * this value but not the one from setKeyToken.
     */
    public void setKeyUserToken(String userToken){
        sharedPreferences.edit().putString(KEY_USERTOKEN,userToken).apply();
    }
    public String getKeyUserToken(){
        return sharedPreferences.getString(KEY_USERTOKEN,"");
    }


    public void setKeyFirstname(String firstname){
        sharedPreferences.edit().putString(KEY_FIRSTNAME,firstname).apply();
    }
    public String getKeyFirstname(){
        return sharedPreferences.getString(KEY_FIRSTNAME,"");
    }

    public void setKeyLastname(String lastname){
        sharedPreferences.edit().putString(KEY_LASTNAME,lastname).apply();
    }
    public String getKeyLastname(){
        return sharedPreferences.getString(KEY_LASTNAME,"");
    }


    public void setKeyEmail(String email){
        sharedPreferences.edit().putString(KEY_EMAIL,email).apply();
    }
    public String getKeyEmail(){
        return sharedPreferences.getString(KEY_EMAIL,"");
    }

    public void setKeyBirthdate(String birthdate){
        sharedPreferences.edit().putString(KEY_BIRTHDATE,birthdate).apply();
    }
    public String getKeyBirthdate(){
        return sharedPreferences.getString(KEY_BIRTHDATE,"");
    }

    public void setKeyGender(String gender){
        sharedPreferences.edit().putString(KEY_GENDER,gender).apply();
    }
    public String getKeyGender(){
        return sharedPreferences.getString(KEY_GENDER,"");
    }

    public void setKeyUserContry(String contry){
        sharedPreferences.edit().putString(KEY_COUNTRY,contry).apply();
    }
    public String getKeyUserContry(){
        return sharedPreferences.getString(KEY_COUNTRY,"");
    }

    public void setKeyUserState(String state){
        sharedPreferences.edit().putString(KEY_STATE,state).apply();
    }
    public String getKeyUserState(){
        return sharedPreferences.getString(KEY_STATE,"");
    }

    public void setKeyUserCity(String city){
        sharedPreferences.edit().putString(KEY_CITY,city).apply();
    }
    public String getKeyUserCity(){
        return sharedPreferences.getString(KEY_CITY,"");
    }

    /**
     * IDs are stored as strings, so an int id such as 12 must be passed as "12" and parsed back.
     * Integer.parseInt on the unset value "" throws NumberFormatException.
     */
    public void setKeyUserContryID(String contryid){
        sharedPreferences.edit().putString(KEY_COUNTRY_ID,contryid).apply();
    }
    public String getKeyUserContryID(){
        return sharedPreferences.getString(KEY_COUNTRY_ID,"");
    }

    public void setKeyUserStateID(String stateID){
        sharedPreferences.edit().putString(KEY_STATE_ID,stateID).apply();
    }
    public String getKeyUserStateId(){
        return sharedPreferences.getString(KEY_STATE_ID,"");
    }

    public void setKeyUserCityID(String cityID){
        sharedPreferences.edit().putString(KEY_CITY_ID,cityID).apply();
    }
    public String getKeyUserCityID(){
        return sharedPreferences.getString(KEY_CITY_ID,"");
    }

    public void setKeyUserImageUrl(String imageUrl){
        sharedPreferences.edit().putString(KEY_PROFILE_IMG_URL,imageUrl).apply();
    }
    public String getKeyUserImageUrl(){
        return sharedPreferences.getString(KEY_PROFILE_IMG_URL,"");
    }

    /**
     * Stores userIdData under the caller-chosen key; this instance's KEY_UserId is left as it is,
     * so later setKeyId and getKeyId calls are unaffected.
     */
    public void setKeyUserIdData(String str_UserId,String userIdData){
        KEY_UserIdValue=userIdData;
        sharedPreferences.edit().putString(str_UserId,KEY_UserIdValue).apply();
    }

    /**
     * The parameter shadows the KEY_UserId field, so this reads whatever key the caller passes,
     * not "userid".
     */
    public String getKeyUserIdData(String KEY_UserId){
        return sharedPreferences.getString(KEY_UserId,"");
    }

    /**
     * The value is stored as a boolean, so reading this key with getString would throw
     * ClassCastException; getNotification returns false until this is called.
     */
    public void setNotification(boolean bl_notification){
        sharedPreferences.edit().putBoolean(KEY_Notification,bl_notification).apply();
    }

    public boolean getNotification(){
        return sharedPreferences.getBoolean(KEY_Notification,false);
    }

    public void clearSessionData(){
       // Removes every key in "com.quickchat", including values from setKeyUserIdData, but not the
       // token in the separate file. commit writes synchronously and blocks the calling thread
       // until done.
       sharedPreferences.edit().clear().commit();
    }
    public void clearUserIdData(String str_UserId){
        // Removes only the given key and commits at once; removing a key that was never set leaves
        // the file unchanged.
        sharedPreferences.edit().remove(str_UserId).commit();
    }

    //UserToken
    public void setKeyToken(String token){
        // Writes to the token file, so this value survives clearSessionData; getKeyToken returns
        // "" until it is set.
        sharedPreferencesToken.edit().putString(KEY_Token,token).apply();
    }

    public String getKeyToken(){
        return sharedPreferencesToken.getString(KEY_Token,"");
    }

}
