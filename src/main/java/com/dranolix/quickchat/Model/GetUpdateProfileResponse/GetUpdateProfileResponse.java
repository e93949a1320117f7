package com.dranolix.quickchat.Model.GetUpdateProfileResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for updating the profile; "imgname" names the new picture when one was sent.
 */
public class GetUpdateProfileResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    @SerializedName("imgname")
    private String imgname;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getImgname() {
        return imgname;
    }
}
