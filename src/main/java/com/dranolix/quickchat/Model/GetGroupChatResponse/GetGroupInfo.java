/*
 * Describes one group as Gson reads it: id, name, image and creation time as strings, admins as a
 * list of integer ids, and an isUserAdmin flag kept as a string. @Expose only filters fields when
 * Gson is built with excludeFieldsWithoutExposeAnnotation, and @SerializedName gives the exact
 * JSON key.
 */
package com.dranolix.quickchat.Model.GetGroupChatResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetGroupInfo {
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("GroupName")
    @Expose
    private String groupName;
    /**
     * Admin ids are Integer while getId returns a String, so comparing the two needs a conversion;
     * the list is null when "AdminId" is missing.
     */
    @SerializedName("AdminId")
    @Expose
    private ArrayList<Integer> adminId = null;
    @SerializedName("GroupImage")
    @Expose
    private String groupImage;
    /**
     * This is kept as the raw string from the reply, so any check on it compares text rather than
     * reading a boolean.
     */
    @SerializedName("isUserAdmin")
    @Expose
    private String isUserAdmin;
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<Integer> getAdminId() {
        return adminId;
    }

    public void setAdminId(ArrayList<Integer> adminId) {
        this.adminId = adminId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getIsUserAdmin() {
        return isUserAdmin;
    }

    public void setIsUserAdmin(String isUserAdmin) {
        this.isUserAdmin = isUserAdmin;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
