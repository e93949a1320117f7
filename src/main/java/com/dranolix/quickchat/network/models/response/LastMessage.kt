/*
 * Holds one message's sender details, status, media paths, coordinates, timestamp and body as an
 * immutable value.
 */
package com.dranolix.quickchat.network.models.response

/**
 * Each field defaults to an empty string or zero, so no arguments are required.
 */
data class LastMessage(
    val sender_id: String = "",
    val sender_name: String = "",
    val sender_profile: String = "",
    val message_id: Int = 0,
    val status: Int = 0,
    val media_type: String = "",
    val image_path: String = "",
    val video_path: String = "",
    val audio_path: String = "",
    val document_path: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val created_at: String = "",
    val body: String = ""
)
