/*
 * Wraps a group member list reply: a success flag, a message and the group's data, each with a
 * default when built without arguments.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName

data class GroupUserListResponse(
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("groupData")
    var groupData: GroupData = GroupData()
)
