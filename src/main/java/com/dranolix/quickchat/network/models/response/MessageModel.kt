/*
 * Response model for one chat message: text, sender and receiver ids, media paths, location and
 * display flags.
 */
package com.dranolix.quickchat.network.models.response

/**
 * Every property has a default, so it can be built with no arguments; generated equality and copy
 * cover all fields, including isHighlighted and isDate.
 */
data class MessageModel(

    var body: String = "",
    var receiverId: Int = 0,
    var senderId: Int = 0,
    var success: Boolean = true,
    var message: String = "",
    var message_id: Int = 0,
    var media_type: String = "",
    var isDate: Boolean = false,
    var media_path: String = "",
    var image_path: String = "",
    var audio_path: String = "",
    var video_path: String = "",
    var document_path: String = "",
    var created_at: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var isHighlighted: Boolean = false,
    var is_encrypted: Int = 0

)
