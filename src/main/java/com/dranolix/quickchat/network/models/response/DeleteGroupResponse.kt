/*
 * Result of deleting a group: a success flag, a message and admin_id, with no defaults.
 */
package com.dranolix.quickchat.network.models.response

data class DeleteGroupResponse(
    val success: Boolean,
    val message: String,
    val admin_id: Int
)
