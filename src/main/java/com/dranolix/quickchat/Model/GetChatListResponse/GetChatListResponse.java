/*
 * Gson maps the chat-list reply onto four fields: success and msg as strings, the nested
 * GetChatListData under "data", and the "TotalUnread" count.
 */
package com.dranolix.quickchat.Model.GetChatListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetChatListResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private GetChatListData data;
    /**
     * This is a boxed Integer rather than an int, so a reply without "TotalUnread" leaves it null,
     * and unboxing getTotalUnread into an int then throws NullPointerException.
     */
    @SerializedName("TotalUnread")
    @Expose
    private Integer totalUnread;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GetChatListData getData() {
        return data;
    }

    public void setData(GetChatListData data) {
        this.data = data;
    }

    public Integer getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(Integer totalUnread) {
        this.totalUnread = totalUnread;
    }


}
