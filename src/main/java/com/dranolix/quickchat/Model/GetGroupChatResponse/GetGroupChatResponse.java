/*
 * Gson fills this group-chat reply with its two status strings, the "data" array of
 * GetGroupChatDetail items, the "user" array of GetGroupUsersDetail items, and a single
 * GetGroupInfo under "group".
 */
package com.dranolix.quickchat.Model.GetGroupChatResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetGroupChatResponse {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Both lists start null and stay null when their key is absent from the reply, so getData and
     * getUser can return null rather than an empty list.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<GetGroupChatDetail> data = null;
    @SerializedName("user")
    @Expose
    private ArrayList<GetGroupUsersDetail> user = null;
    @SerializedName("group")
    @Expose
    private GetGroupInfo group;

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

    public ArrayList<GetGroupChatDetail> getData() {
        return data;
    }

    public void setData(ArrayList<GetGroupChatDetail> data) {
        this.data = data;
    }

    public ArrayList<GetGroupUsersDetail> getUser() {
        return user;
    }

    public void setUser(ArrayList<GetGroupUsersDetail> user) {
        this.user = user;
    }

    public GetGroupInfo getGroup() {
        return group;
    }

    public void setGroup(GetGroupInfo group) {
        this.group = group;
    }

}
