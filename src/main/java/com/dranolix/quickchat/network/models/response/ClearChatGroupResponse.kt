/*
 * Immutable reply holding a success flag and a message string.
 */
package com.dranolix.quickchat.network.models.response

data class ClearChatGroupResponse(
        val success: Boolean,
        val message: String
)
