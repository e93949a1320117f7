/*
 * Receives Firebase Cloud Messaging data payloads and turns each one into a tappable system
 * notification. onMessageReceived reads the "type" key and routes the payload to one of four
 * handlers. Each handler takes the title, text and picture from the payload keys. The one-to-one
 * and group message handlers first check ChatStateManager and drop the message if its screen is
 * open. Every handler then passes the result to NotificationHelper with a PendingIntent that opens
 * DashboardActivity and carries the destination and target id as extras.
 */
package com.dranolix.quickchat.firebase

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.util.SessionManager

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private lateinit var session: SessionManager

    /**
     * Called when Firebase issues or rotates this device's token; the new value goes into
     * SessionManager as deviceToken.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The lateinit field is first given a value here, so nothing may read it before a token
        // callback has run.
        session = SessionManager(applicationContext)
        session.deviceToken = token
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Only the data map is read, and all of its values are strings; a missing key comes back
        // as null.
        val data = message.data
        val type = data["type"]
        Log.e("Notification Data", data.toString())

        // Types map to destinations as follows: "friend_request" and "accept_request" pass the raw
        // type, one-to-one chat types pass "chat", group create and update pass "group_detail",
        // and group messages pass "group_chat". A null or unknown type is only logged.
        when (type) {
            "friend_request" -> handleNotification(data, "Friend Request")
            "accept_request" -> handleNotification(data, "Request Accepted")

            "new_message", "sent_file", "shared_location" -> handleChatNotification(data)

            "create_group" -> handleGroupNotification(data, "Group Created")
            "update_group" -> handleGroupNotification(data, "Group Updated")

            "group_new_message", "sent_group_file", "sent_group_location" ->
                handleGroupMessageNotification(data)

            else -> Log.w("Notification", "Unknown notification type: $type")
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun handleNotification(data: Map<String, String>, titleSuffix: String) {
        // For example, a suffix of "Friend Request" gives the title "<app name> • Friend Request".
        val title = "${getString(R.string.app_name)} • $titleSuffix"
        val message = data["message"].orEmpty()
        val profilePic = data["profile_pic"].orEmpty()

        // The destination here is the payload's own type string, such as "accept_request", and the
        // uId extra comes from "userId".
        NotificationHelper.showNotification(
            context = applicationContext,
            packageName = packageName,
            title = title,
            message = message,
            imageUrl = profilePic,
            pendingIntent = createPendingIntent(
                destination = data["type"].orEmpty(),
                id = data["userId"],
                name = data["name"],
                profilePic = profilePic
            )
        )
    }

    private fun handleChatNotification(data: Map<String, String>) {
        // Without a userId the message is dropped, since both the open-chat check and the intent's
        // id depend on it.
        val userId = data["userId"] ?: return
        val name = data["name"]
        val profilePic = data["profile_pic"]
        val message = data["message"].orEmpty()

        // Suppress if the chat is currently open
        if (isChatOpen(userId)) return

        // The title names the sender, and tapping opens the "chat" destination for that userId.
        NotificationHelper.showNotification(
            context = applicationContext,
            packageName = packageName,
            title = "${getString(R.string.app_name)} • $name",
            message = message,
            imageUrl = profilePic.orEmpty(),
            pendingIntent = createPendingIntent("chat", userId, name, profilePic)
        )
    }

    /**
     * titlePrefix is "Group Created" or "Group Updated", so a group named "Team" gives "Group
     * Created: Team".
     */
    private fun handleGroupNotification(data: Map<String, String>, titlePrefix: String) {
        // A payload without groupId posts nothing.
        val groupId = data["groupId"] ?: return
        val groupName = data["groupName"]
        val message = data["message"].orEmpty()
        val groupProfile = data["groupProfile"]

        NotificationHelper.showNotification(
            context = applicationContext,
            packageName = packageName,
            title = "$titlePrefix: $groupName",
            message = message,
            imageUrl = groupProfile.orEmpty(),
            pendingIntent = createPendingIntent("group_detail", groupId, groupName, groupProfile)
        )
    }

    /**
     * The title pairs group and sender, e.g. "Team • Alice".
     */
    private fun handleGroupMessageNotification(data: Map<String, String>) {
        val groupId = data["groupId"] ?: return
        val senderName = data["senderName"]
        val groupName = data["groupName"]
        val message = data["message"].orEmpty()
        val groupProfile = data["groupProfile"]

        // Suppress if the group chat is currently open
        if (isGroupChatOpen(groupId)) return

        NotificationHelper.showNotification(
            context = applicationContext,
            packageName = packageName,
            title = "$groupName • $senderName",
            message = message,
            imageUrl = groupProfile.orEmpty(),
            pendingIntent = createPendingIntent("group_chat", groupId, groupName, groupProfile)
        )
    }

    /**
     * The extra keys "destination", "name", "profile_pic" and "uId" are what the opened activity
     * receives. A null id or name is stored as a null extra.
     */
    private fun createPendingIntent(
        destination: String,
        id: String?,
        name: String?,
        profilePic: String?
    ): PendingIntent {
        val intent = Intent(applicationContext, DashboardActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("destination", destination)
            putExtra("name", name)
            putExtra("profile_pic", profilePic)
            putExtra("uId", id)
        }
        // The request code is the hash of destination and id, so each chat, group or sender keeps
        // its own PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of that one only.
        return PendingIntent.getActivity(
            applicationContext,
            (destination + id).hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * A non-blank chat-list marker suppresses every one-to-one notification, whatever the sender.
     * Otherwise, only an exact id match suppresses it: with currentOpenChatId "42", a message from
     * "42" is hidden and one from "7" is shown.
     */
    private fun isChatOpen(userId: String): Boolean =
        !ChatStateManager.currentOpenChatList.isNullOrBlank() ||
                ChatStateManager.currentOpenChatId == userId

    /**
     * This uses the same rule as isChatOpen, applied to the group-list marker and the open group
     * id.
     */
    private fun isGroupChatOpen(groupId: String): Boolean =
        !ChatStateManager.currentOpenGroupList.isNullOrBlank() ||
                ChatStateManager.currentOpenGroupId == groupId
}
