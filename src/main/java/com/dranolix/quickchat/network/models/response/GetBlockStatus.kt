/*
 * Block state for one user, read from the is_blocked and user_id keys.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. Gson can use it, and
 * absent keys keep false and "".
 */
data class GetBlockStatus (
    @SerializedName("is_blocked")
    var isBlocked: Boolean=false,
    @SerializedName("user_id")
    var userId: String=""
)
