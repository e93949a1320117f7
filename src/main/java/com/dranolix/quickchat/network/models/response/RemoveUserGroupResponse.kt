/*
 * Pairs a required success flag with a message; both are read-only.
 */
package com.dranolix.quickchat.network.models.response

data class RemoveUserGroupResponse(
    val success: Boolean,
    val message: String
)
