/*
 * Holds one group chat message as read from a response: the text plus sender, group, media paths,
 * coordinates, time and an encryption flag.
 */
package com.dranolix.quickchat.network.models.response

/**
 * Every parameter has a default, so Kotlin also builds a no-argument constructor; only
 * is_encrypted is a var and can change later.
 */
data class GroupMessage(
    val sender_id: String = "",
    val sender_name: String = "",
    val group_id: Int = 0,
    val sender_profile: String = "",
    val message_id: Int = 0,
    val message: String = "",
    val status: Int = 0,
    val success: Boolean = true,
    val media_type: String = "",
    val image_path: String = "",
    val video_path: String = "",
    val audio_path: String = "",
    val document_path: String = "",
    val body: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val created_at: String = "",
    var is_encrypted: Int = 0
)
