/*
 * Pairs a group id with a message; both are non-null and read-only.
 */
package com.dranolix.quickchat.network.models.response

data class RemovedFromGroupData (
    val groupId: String,
    val message: String
)
