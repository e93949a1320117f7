/*
 * A generic reply that carries only a success flag and a message, both defaulted.
 */
package com.dranolix.quickchat.network.models.response

data class GetCommonResponse(
    val success: Boolean = false,
    val message: String = ""
)
