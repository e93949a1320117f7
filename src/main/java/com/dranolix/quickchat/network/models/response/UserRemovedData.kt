/*
 * Pairs a group id with an optional removed-user id, which may be null.
 */
package com.dranolix.quickchat.network.models.response

data class UserRemovedData(
    val groupId: String,
    val removedUserId: String?
)
