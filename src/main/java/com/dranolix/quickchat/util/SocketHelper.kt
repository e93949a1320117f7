/*
 * Wraps one shared Socket.IO connection for the chat screens. connectSocket builds and connects
 * the socket, and every other method either emits an event with a JSON payload and parses the
 * acknowledgement with Gson, or registers a handler for an event the server pushes. Results reach
 * the UI through an OnMessageReceiveListener, either the one stored by updateListener or one
 * passed straight into the call. Most emitting methods silently skip their work unless the socket
 * exists and is connected, so connectSocket has to run first and its connect callback should
 * arrive before rooms or listeners are set up. Handlers are removed with off before being added
 * again, so repeated setup calls replace them instead of stacking copies.
 */
package com.dranolix.quickchat.util

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranolix.quickchat.network.models.response.ChatHistory
import com.dranolix.quickchat.network.models.response.GetBlockStatus
import com.dranolix.quickchat.network.models.response.GetBlockUserResponse
import com.dranolix.quickchat.network.models.response.GetCommonResponse
import com.dranolix.quickchat.network.models.response.GetDeleteMessageResponse
import com.dranolix.quickchat.network.models.response.GetOnline
import com.dranolix.quickchat.network.models.response.GetRemovedContactStatus
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.network.models.response.MesseageListModel
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object SocketHelper {
    /**
     * Default log tag used by most error and acknowledgement logs; a few calls log under their own
     * literal tags instead.
     */
    private val TAG = SocketHelper::class.java.simpleName
    /**
     * Listener for push handlers and for the acks of getAllConversation, setChatHistory,
     * getNotificationCount and markInvitationsAsRead; while it is null those results are dropped.
     */
    private var mListener: OnMessageReceiveListener? = null
    /**
     * Null until connectSocket succeeds, so every socket?. call made earlier does nothing and
     * isConnect reports false.
     */
    private var socket: Socket? = null
    /**
     * Remembers the get-messages handler from setListenEvents so the next call can remove exactly
     * that handler and leave the one from setGlobalListener in place.
     */
    private var chatMessagesListener: Emitter.Listener? = null
    /**
     * Counterpart of chatMessagesListener for setGlobalListener; the two are tracked separately,
     * so both get-messages handlers can be registered at the same time.
     */
    private var globalMessagesListener: Emitter.Listener? = null
    /**
     * Restricts the client to the websocket transport and adds a fixed query parameter; these
     * options are applied to every socket built by connectSocket.
     */
    private val options = IO.Options().apply {
        transports = arrayOf("websocket")
        query = "EIO=3"
    }

    /**
     * Every result this helper delivers arrives through this interface, from socket callbacks and
     * acknowledgements.
     */
    interface OnMessageReceiveListener {
        fun onConnect(isConnect: Boolean)
        fun onUserListing(messeageList: ArrayList<MesseageListModel>)
        /**
         * page_block receives the hasMore flag of a chat-history reply, and page echoes the page
         * that was requested.
         */
        fun onReceive(messages: ArrayList<MessageModel>, page_block: Boolean, page: Int)
        fun onTyping(isTyping: Boolean)
        fun onSentMessage(message: MessageModel)
        fun onSentMedia(medialist: ArrayList<MessageModel>)
        fun onMessageDelivered(message_id: String)
        fun onUserStatus(isOnline: Boolean)
        fun onReceiveSingleMessage(messageModel: MessageModel)
        fun blockUser()
        fun onMessageDeleted(message_id: String)
        fun onDeleteSingleMessage()
        fun removeUser(message: String)
        fun clearChat()
        fun onReceiveListSingleMessage(message: MessageModel)
        fun onRemovedContact(eventData: GetRemovedContactStatus)
        fun onBlockStatusChanged(eventData: GetBlockStatus)
        fun onInvitationCountUpdated(count: Int)
        fun onNotificationCountListen(count: Int)
        fun onAcceptRequest(messages: ArrayList<MessageModel>)
        fun onRequestNotification(messages: ArrayList<MessageModel>)
        fun onUnreadMsgCount(unreadCount : Int)
    }

    /**
     * Reports the live connected() state instead of a constant true; it is registered only for the
     * connect event.
     */
    private val onConnect = Emitter.Listener {
        socket?.let { s -> mListener?.onConnect(s.connected()) }
    }

    /**
     * Each call builds a new socket and replaces the field, so handlers registered on an earlier
     * socket are not moved to the new one and setup must run again.
     */
    fun connectSocket() {
        try {
            Log.e("SOCKET_URL:- ", "http://chat-server.example:1000/")
            socket = IO.socket(serverUrl("http://chat-server.example:1000/"), options)
            socket?.let { socket ->
                socket.on(Socket.EVENT_CONNECT, onConnect)
                socket.connect()
            }
        } catch (e: URISyntaxException) {
            // If the URI cannot be parsed, the assignment never happens and the field keeps its
            // previous value, which is null on a first call.
            Log.e("URISyntaxException", e.message.toString())
        }
    }

    /**
     * Announces this user to the server under userConnected; the ack is only logged, and nothing
     * is sent while disconnected.
     */
    fun joinRoom(userID: Int) {
        try {
            if (isConnect()) {
                val args = JSONObject()
                args.put("senderId", userID)
                socket?.emit("userConnected", arrayOf(args)) { data ->
                    Log.e("joinRoom", data[0].toString())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error joining room: ${e.message}")
        }
    }

    /**
     * Passing null detaches the stored listener, so later pushes and stored-listener acks are
     * ignored.
     */
    fun updateListener(mListener: OnMessageReceiveListener?) {
        SocketHelper.mListener = mListener
    }

    fun isConnect(): Boolean = socket?.connected() ?: false

    /**
     * hideProgress runs on every failure path: not connected, a bad ack payload, a non-numeric
     * senderId, or a null socket, whose !! throws into the outer catch. On success it is not
     * called, so the caller must hide progress from onUserListing.
     */
    fun getAllConversation(senderId: String, hideProgress: () -> Unit) {
        try {
            Log.e("socket connected ", socket!!.connected().toString())
            if (socket!!.connected()) {
                val data = JSONObject()
                data.put("id", senderId.toInt())
                Log.e("conversation_users", "Message List>>>>>>>>>> :" + data)
                socket!!.emit("user-list", arrayOf(data)) { args ->
                    Log.e("conversation_users", "Message List>>>>>>>>>> :" + args[0].toString())
                    try {
                        // For a List type token Gson builds an ArrayList, which matches the
                        // declared ArrayList type.
                        val messeageList = Gson().fromJson<ArrayList<MesseageListModel>>(
                            args[0].toString(),
                            object : TypeToken<List<MesseageListModel>>() {}.type
                        )
                        mListener?.onUserListing(messeageList)
                    } catch (e: Exception) {
                        hideProgress()
                        e.printStackTrace()
                    }
                }
            } else {
                hideProgress()
            }
        } catch (e: Exception) {
            hideProgress()
            e.printStackTrace()
        }
    }

    /**
     * Requests one page of history between the two users. The reply's history goes to onReceive
     * together with hasMore and the requested page, and then a delivered receipt is emitted for
     * each message. A page of 20 messages therefore produces 20 mark_messages_delivered emits.
     */
    fun setChatHistory(senderId: Int, receiverId: Int, page: Int) {
        socket?.let { s ->
            if (isConnect()) {
                val data = JSONObject()
                data.put("senderId", senderId)
                data.put("receiverId", receiverId)
                data.put("page", page)
                s.emit("chat-history", arrayOf(data)) { args ->
                    Log.e("chat history", args[0].toString())
                    try {
                        val messeageList = Gson().fromJson<ChatHistory>(
                            args[0].toString(),
                            object : TypeToken<ChatHistory>() {}.type
                        )
                        mListener?.onReceive(messeageList.history, messeageList.hasMore, page)
                        messeageList.history.forEach {
                            sendDeliveredEvent(senderId, receiverId, it.message_id)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Registers the handlers for an open conversation and filters every event by direction. With
     * senderId 5 and receiverId 9, a typing event with sender_id 9 and receiver_id 5 passes, while
     * one from user 7 is ignored. Delivery receipts pass only for messages going from 5 to 9, that
     * is, our own messages.
     */
    fun setListenEvents(senderId: Int, receiverId: Int) {
        socket?.let { s ->
            if (isConnect()) {
                // off with only an event name removes every handler for that event, including any
                // registered elsewhere, before the fresh one is added.
                s.off("typing")
                s.off("message_delivered")
                s.on("typing") { args ->
                    val data = JSONObject(args[0].toString())
                    if (data.getInt("sender_id") == receiverId && data.getInt("receiver_id") == senderId) {
                        mListener?.onTyping(data.getBoolean("typingStatus"))
                    }
                }
                s.on("message_delivered") { args ->
                    val data = JSONObject(args[0].toString())
                    if (data.getInt("sender_id") == senderId && data.getInt("receiver_id") == receiverId) {
                        mListener?.onMessageDelivered(data.getString("message_id"))
                    }
                }
                // Removes only this method's previous get-messages handler, so the global one
                // keeps working.
                chatMessagesListener?.let { s.off("get-messages", it) }
                val listener = Emitter.Listener { args ->
                    try {
                        val rawData = args[0].toString()
                        Log.e("rawData", rawData)
                        // The payload is either a single message or an array of messages
                        val list: List<MessageModel> = if (rawData.trim().startsWith("[")) {
                            Gson().fromJson(rawData, object : TypeToken<List<MessageModel>>() {}.type)
                        } else {
                            listOf(Gson().fromJson(rawData, MessageModel::class.java))
                        }
                        list.forEach { msg ->
                            sendDeliveredEvent(msg.senderId, msg.receiverId, msg.message_id)
                            if (msg.senderId == receiverId) mListener?.onReceiveSingleMessage(msg)
                        }
                    } catch (e: Exception) {
                        // A malformed payload is logged and dropped, and no receipt is sent for
                        // it.
                        Log.e(TAG, "Error in get-messages: ${e.message}")
                    }
                }
                chatMessagesListener = listener
                s.on("get-messages", listener)
            }
        }
    }

    /**
     * Conversation-list counterpart of setListenEvents. Every incoming message is acknowledged as
     * delivered and forwarded to onReceiveListSingleMessage with no peer filter.
     */
    fun setGlobalListener() {
        socket?.let { s ->
            if (isConnect()) {
                globalMessagesListener?.let { s.off("get-messages", it) }
                val listener = Emitter.Listener { args ->
                    try {
                        val rawData = args[0].toString()
                        val list: List<MessageModel> = if (rawData.trim().startsWith("[")) {
                            Gson().fromJson(rawData, object : TypeToken<List<MessageModel>>() {}.type)
                        } else {
                            listOf(Gson().fromJson(rawData, MessageModel::class.java))
                        }
                        list.forEach { msg ->
                            sendDeliveredEvent(msg.senderId, msg.receiverId, msg.message_id)
                            mListener?.onReceiveListSingleMessage(msg)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error in setGlobalListener: ${e.message}")
                    }
                }
                globalMessagesListener = listener
                s.on("get-messages", listener)
            }
        }
    }

    /**
     * Replaces any earlier block-status-changed handler. There is no connection check, so a call
     * made before connectSocket registers nothing.
     */
    fun checkBlockStatus() {
        socket?.off("block-status-changed")
        socket?.on("block-status-changed") { args ->
            val response = Gson().fromJson(args[0].toString(), GetBlockStatus::class.java)
            mListener?.onBlockStatusChanged(response)
        }
    }

    /**
     * The callback gets true only when success is true and the message text matches the exact
     * expected string. If the socket is null or no ack arrives, the callback never runs.
     */
    fun getAuthorization(token: String, callback: (Boolean) -> Unit) {
        val data = JSONObject().apply {
            put("token", token)
        }
        socket?.emit("verify-authorization", arrayOf(data)) { args ->
            val response = Gson().fromJson(args[0].toString(), GetCommonResponse::class.java)
            callback(response.message == "Authorization verified successfully" && response.success)
        }
    }

    /**
     * The ids are sent as separate positional arguments with the peer first, which is the reverse
     * of the parameter order.
     */
    fun sendReadAllEvent(senderId: Int, receiverId: Int) {
        socket?.let { s ->
            if (isConnect()) {
                s.emit("mark_messages_read", arrayOf(receiverId, senderId)) { args ->
                    Log.e(TAG, "mark_messages_read Ack: ${args[0]}")
                }
            }
        }
    }

    /**
     * Uses the same peer-first argument order as sendReadAllEvent, followed by the message id. A
     * message from 9 to 5 with id 42 emits (5, 9, 42).
     */
    private fun sendDeliveredEvent(senderId: Int, receiverId: Int, id: Int) {
        socket?.let { s ->
            if (isConnect()) {
                s.emit("mark_messages_delivered", arrayOf(receiverId, senderId, id)) { args ->
                    Log.e(TAG, "mark_messages_delivered Ack: ${args[0]}")
                }
            }
        }
    }

    /**
     * The snake_case keys match what setListenEvents reads, so on the peer's side sender_id equals
     * our id and the filter lets the event through.
     */
    fun sendTypingEvent(senderId: Int, receiverId: Int, status: Boolean) {
        val args = JSONObject().apply {
            put("sender_id", senderId)
            put("receiver_id", receiverId)
            put("typingStatus", status)
        }
        try {
            if (isConnect()) {
                socket?.emit("typing", arrayOf(args)) { data ->
                    Log.e(TAG, "sendTypingEvent Ack : ${data[0]}")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending typing event: ${e.message}")
        }
    }

    /**
     * Uses the listener passed in, not the stored one. A successful ack goes to onSentMessage and
     * a failed ack shows a toast, and a disconnected socket only logs.
     */
    fun sendMessage(context: Context, senderId: Int, receiverId: Int, message: String, mediaType: String, mListener: OnMessageReceiveListener) {
        if (socket != null && isConnect()) {
            val args = JSONObject().apply {
                put("senderId", senderId)
                put("receiverId", receiverId)
                put("body", message)
                put("media_type", mediaType)
            }
            try {
                Log.e(TAG, "Send Message Ack Event")
                socket?.emit("sent-message", arrayOf(args)) { data ->
                    Log.e(TAG, "Send Message Ack${data[0]}")
                    val messages = Gson().fromJson<MessageModel>(
                        data[0].toString(),
                        object : TypeToken<MessageModel>() {}.type
                    )
                    if (messages.success)
                        mListener.onSentMessage(messages)
                    else
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, "Please ask your friend to update Quick Chat", Toast.LENGTH_SHORT).show()
                        }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error sending message: ${e.message}")
            }
        } else {
            Log.e(TAG, "Socket is disconnected")
        }
    }

    /**
     * The caller builds the whole payload. The ack is read as a list of messages and passed on
     * without checking a success flag.
     */
    fun sendSingleMediaFile(args: JSONObject, mListener: OnMessageReceiveListener) {
        try {
            if (isConnect()) {
                socket?.emit("sent-files", arrayOf(args)) { data ->
                    val messeageList = Gson().fromJson<ArrayList<MessageModel>>(
                        data[0].toString(),
                        object : TypeToken<ArrayList<MessageModel>>() {}.type
                    )
                    mListener.onSentMedia(messeageList)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending media file: ${e.message}")
        }
    }

    /**
     * Follows the same ack handling as sendMessage: success goes to onSentMessage and failure
     * shows the update toast.
     */
    fun sendLocation(context: Context, args: JSONObject, mListener: OnMessageReceiveListener) {
        try {
            if (isConnect()) {
                socket?.emit("send-location", arrayOf(args)) { data ->
                    Log.e("Location ", "${data[0]}")
                    val messeageList = Gson().fromJson<MessageModel>(
                        data[0].toString(),
                        object : TypeToken<MessageModel>() {}.type
                    )
                    if (messeageList.success)
                        mListener.onSentMessage(messeageList)
                    else
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, "Please ask your friend to update Quick Chat", Toast.LENGTH_SHORT).show()
                        }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending media file: ${e.message}")
        }
    }

    /**
     * Emits this user's own online flag under update-user-status. The ack is ignored, and there is
     * no connection check.
     */
    fun listenForUserStatusUpdate(userId: String, isOnline: Boolean) {
        val obj = JSONObject()
        obj.put("userId", userId)
        obj.put("isOnline", isOnline)
        socket?.emit("update-user-status", arrayOf(obj)) { data ->
        }
    }

    /**
     * Registers a user-status-changed handler and also asks once with get-user-status, so the
     * listener receives the current state from the ack and later changes from pushes. The pushed
     * isOnline value is passed on as received.
     */
    fun getUserStatusUpdate(userId: Int, mListener: OnMessageReceiveListener) {
        val obj = JSONObject()
        obj.put("userId", userId)
        socket?.apply {
            // Removes the earlier status handler so that repeated calls do not report each change
            // more than once.
            off("user-status-changed")
            on("user-status-changed") { dataOnline ->
                Log.e(TAG, "user-status-changed ${dataOnline[0]}")
                mListener.onUserStatus(
                    Gson().fromJson<GetOnline>(
                        dataOnline[0].toString(), object : TypeToken<GetOnline>() {}.type
                    ).isOnline
                )
            }
            emit("get-user-status", arrayOf(obj)) { data ->
                Log.e(TAG, "get-user-status Ack ${data[0]}")
                mListener.onUserStatus(
                    Gson().fromJson<GetOnline>(
                        data[0].toString(), object : TypeToken<GetOnline>() {}.type
                    ).isOnline
                )
            }
        }
    }

    /**
     * Only a successful ack triggers blockUser; a failed one is silent.
     */
    fun setBlockEvent(args: JSONObject, mListener: OnMessageReceiveListener) {
        try {
            if (isConnect()) {
                socket?.emit("block-user", arrayOf(args)) { data ->
                    Log.e(TAG, "block-user Ack ${data[0]}")
                    val fromJson = Gson().fromJson<GetBlockUserResponse>(
                        data[0].toString(),
                        object : TypeToken<GetBlockUserResponse>() {}.type
                    )
                    if (fromJson.success) mListener.blockUser()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending read all event: ${e.message}")
        }
    }

    /**
     * onDeleteSingleMessage takes no id, so the caller has to know which message it asked to
     * delete.
     */
    fun setDeleteMessage(args: JSONObject, mListener: OnMessageReceiveListener) {
        try {
            if (isConnect()) {
                socket?.emit("delete-message", arrayOf(args)) { data ->
                    Log.e(TAG, "Delete-Message Ack ${data[0]}")
                    val fromJson = Gson().fromJson<GetDeleteMessageResponse>(
                        data[0].toString(),
                        object : TypeToken<GetDeleteMessageResponse>() {}.type
                    )
                    if (fromJson.success) mListener.onDeleteSingleMessage()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending read all event: ${e.message}")
        }
    }

    /**
     * A successful unblock also calls blockUser, the same callback as blocking, so the callback
     * alone does not tell which of the two happened.
     */
    fun setUnBlockEvent(args: JSONObject, mListener: OnMessageReceiveListener) {
        try {
            if (isConnect()) {
                socket?.emit("unblock-users", arrayOf(args)) { data ->
                    Log.e(TAG, "un-block-user Ack ${data[0]}")
                    val fromJson = Gson().fromJson<GetBlockUserResponse>(
                        data[0].toString(),
                        object : TypeToken<GetBlockUserResponse>() {}.type
                    )
                    if (fromJson.success) mListener.blockUser()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending read all event: ${e.message}")
        }
    }

    /**
     * The server's message text is passed to removeUser as received.
     */
    fun removeUser(args: JSONObject, mListener: OnMessageReceiveListener) {
        try {
            if (isConnect()) {
                socket?.emit("remove-user", arrayOf(args)) { data ->
                    Log.e(TAG, "remove-user Ack ${data[0]}")
                    val fromJson = Gson().fromJson<GetBlockUserResponse>(
                        data[0].toString(),
                        object : TypeToken<GetBlockUserResponse>() {}.type
                    )
                    if (fromJson.success) mListener.removeUser(fromJson.message)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending read all event: ${e.message}")
        }
    }

    /**
     * Parses the ack with the same response model as block and remove, and calls clearChat only on
     * success.
     */
    fun setClearChat(args: JSONObject, mListener: OnMessageReceiveListener) {
        try {
            if (isConnect()) {
                socket?.emit("clear-chat", arrayOf(args)) { data ->
                    Log.e(TAG, "clear-chat Ack ${data[0]}")
                    val fromJson = Gson().fromJson<GetBlockUserResponse>(
                        data[0].toString(),
                        object : TypeToken<GetBlockUserResponse>() {}.type
                    )
                    if (fromJson.success) mListener.clearChat()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending read all event: ${e.message}")
        }
    }

    /**
     * Unlike the Int-based calls, the ids are put into the JSON as strings. The callback answers
     * false when disconnected, when the ack reports failure, on a parse error, or when emitting
     * throws. A success ack answers with isAvailable.
     */
    fun getIsBlock(senderId: String, receiverId: String, callback: (Boolean) -> Unit) {
        val json = JSONObject().apply {
            put("senderId", senderId)
            put("receiverId", receiverId)
        }
        try {
            if (isConnect()) {
                socket?.emit("available-to-chat", arrayOf(json)) { data ->
                    Log.e("args", "${data[0]}")
                    try {
                        val response = Gson().fromJson<GetBlockUserResponse>(
                            data[0].toString(),
                            object : TypeToken<GetBlockUserResponse>() {}.type
                        )
                        if (response.success) {
                            Log.e("blockUser isAvailable", "${response.isAvailable}")
                            callback(response.isAvailable)
                        } else {
                            callback(false)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing response: ${e.message}")
                        callback(false)
                    }
                }
            } else {
                callback(false)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending available-to-chat event: ${e.message}")
            callback(false)
        }
    }

    /**
     * Uses the lowercase key userid. A missing count reads as 0, and an empty ack does nothing.
     */
    fun getNotificationCount(userId: Int) {
        val json = JSONObject().apply {
            put("userid", userId)
        }
        socket?.emit("get-homepage-data", arrayOf(json)) { response ->
            if (response.isNotEmpty()) {
                val data = JSONObject(response[0].toString())
                val count = data.optInt("invitationReadCount", 0)
                Log.e("InvitationCount15641", "Received invitation count: $count")
                mListener?.onInvitationCountUpdated(count)
            }
        }
    }

    /**
     * Any ack resets the count to 0 through the stored listener, whatever the ack contains.
     */
    fun markInvitationsAsRead(userId: Int) {
        val json = JSONObject().apply {
            put("userid", userId)
        }
        socket?.emit("mark-invitation-request-as-read", arrayOf(json)) { response ->
            Log.e("Socket","Invitations marked as read")
            mListener?.onInvitationCountUpdated(0)
        }
    }

    /**
     * Pushed counts go to onNotificationCountListen, not onInvitationCountUpdated, so the two
     * sources reach the UI through different callbacks. A missing field reads as 0.
     */
    fun listenNotificationCount() {
        socket?.let { s ->
            if (isConnect()) {
                s.off("update-invitation-request-count")
                s.on("update-invitation-request-count") { args ->
                    try {
                        val data = JSONObject(args[0].toString())
                        val count = data.optInt("invitationReadCount")
                        Log.e("InvitationCountlisten", "Received invitation count: $count")
                        mListener?.onNotificationCountListen(count)
                    } catch (e: Exception) {
                        Log.e(TAG, "Error in invitation-count listener: ${e.message}")
                    }
                }
            }
        }
    }
}
