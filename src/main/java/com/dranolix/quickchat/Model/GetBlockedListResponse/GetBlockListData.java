/*
 * Holds the list Gson reads from the JSON key "BlockList"; because the field starts as null, the
 * getter returns null when the response lacks that key.
 */
package com.dranolix.quickchat.Model.GetBlockedListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetBlockListData {

    @SerializedName("BlockList")
    @Expose
    private ArrayList<GetBlockedList> blockList = null;

    public ArrayList<GetBlockedList> getBlockList() {
        return blockList;
    }

    public void setBlockList(ArrayList<GetBlockedList> blockList) {
        this.blockList = blockList;
    }

}
