/*
 * Reports a member removed from a group: groupId, removedUserId and message, defaulting to zero or
 * empty.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName

data class GetRemovedStatus(
    @SerializedName("groupId")
    var groupId: Int = 0,
    @SerializedName("removedUserId")
    var removedUserId: Int = 0,
    @SerializedName("message")
    var message: String = "",
)
