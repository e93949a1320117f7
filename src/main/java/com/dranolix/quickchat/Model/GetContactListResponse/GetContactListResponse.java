/*
 * Contact list reply: success and msg as text, with the contacts nested in a GetContactListData
 * object under data.
 */
package com.dranolix.quickchat.Model.GetContactListResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the contact list.
 */
public class GetContactListResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the key is missing, so check it before reading.
     */
    @SerializedName("data")
    private GetContactListData data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public GetContactListData getData() {
        return data;
    }
}
