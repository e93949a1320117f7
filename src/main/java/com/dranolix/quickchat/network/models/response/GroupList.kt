/*
 * Describes one group list entry; admin and lastMessage have no defaults, so Kotlin code
 * constructing it must pass both.
 */
package com.dranolix.quickchat.network.models.response

data class GroupList(
    val groupId: Int = 0,
    val groupName: String = "",
    val groupImage: String? = "",
    val adminId: Int = 0,
    val unreadMessage: Int = 0,
    val admin: Admin,
    val lastMessage: LastMessage
)
