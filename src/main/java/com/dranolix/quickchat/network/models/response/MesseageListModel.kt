/*
 * Response model for one entry in a conversation list, holding its latest message as a
 * MessageModel.
 */
package com.dranolix.quickchat.network.models.response

/**
 * Nullable fields default to null; unread_count is read-only and the rest are mutable.
 */
data class MesseageListModel(
    val unread_count: Int = 0,
    var id: String? = null,
    var last_message_id: Int = 0,
    var role_id: Int = 0,
    var profile_pic: String? = null,
    var name: String? = null,
    var last_message: MessageModel? = null,
    var created_at: String? = null,
    var is_blocked: Boolean = false
)
