/*
 * Holds a delete-message reply with success flag and message, both defaulted.
 */
package com.dranolix.quickchat.network.models.response

data class GetDeleteMessageResponse(
    val success: Boolean = false,
    val message: String = ""
)
