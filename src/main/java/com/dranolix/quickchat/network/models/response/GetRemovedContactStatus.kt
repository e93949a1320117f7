/*
 * Reports a removed contact: affected user_id, remover's removed_by id and message, defaulting to
 * zero or empty.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName

data class GetRemovedContactStatus(
    @SerializedName("user_id")
    var user_id: Int = 0,
    @SerializedName("removed_by")
    var removed_by: Int = 0,
    @SerializedName("message")
    var message: String = "",
)
