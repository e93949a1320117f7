package com.dranolix.quickchat.firebase

/**
 * Tracks which chat / group-chat screen is currently open so
 * [MyFirebaseMessagingService] can suppress notifications for the active screen.
 */
object ChatStateManager {
    /**
     * Set while a one-to-one chat screen is open and cleared on leaving; a stale value keeps
     * suppressing that sender's notifications.
     */
    var currentOpenChatId: String? = null
    var currentOpenChatList: String? = null
    var currentOpenGroupId: String? = null
    var currentOpenGroupList: String? = null
}
