/*
 * Holds a block-user reply with success flag, message and isAvailable, all defaulted.
 */
package com.dranolix.quickchat.network.models.response

data class GetBlockUserResponse(
    val success: Boolean = false,
    val message: String = "",
    val isAvailable: Boolean = false
)
