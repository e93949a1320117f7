/*
 * One blocked user as Gson reads it, each field bound to the capitalised key it names.
 */
package com.dranolix.quickchat.Model.GetBlockedListResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one user of the "BlockList" array.
 */
public class GetBlockedList {

    /**
     * A key missing from the reply leaves its field, and its getter, null; Id stays text and is
     * never parsed.
     */
    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("ProfilePic")
    private String profilePic;

    @SerializedName("StatusMsg")
    private String statusMsg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getStatusMsg() {
        return statusMsg;
    }
}
