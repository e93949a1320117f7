/*
 * Blocked users reply: success and msg as text, with the payload nested in a GetBlockListData
 * object under data.
 */
package com.dranolix.quickchat.Model.GetBlockedListResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the blocked users list.
 */
public class GetBlockedListResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the reply has no data key, so check it before reading.
     */
    @SerializedName("data")
    private GetBlockListData data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public GetBlockListData getData() {
        return data;
    }
}
