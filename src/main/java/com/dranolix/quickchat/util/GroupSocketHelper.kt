/*
 * Keeps one Socket.IO client for group chat in a single process-wide object. connectSocket creates
 * and connects the client. Every other method either emits a named event with a JSON payload and
 * an acknowledgement callback, or registers a handler for an event the server pushes. Each payload
 * arrives as args[0], is turned into a string, parsed by Gson into a response model and passed to
 * a GroupListener. Most methods do nothing while isConnect is false, so connectSocket must run and
 * the connection must be up before they take effect.
 */
package com.dranolix.quickchat.util

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranolix.quickchat.network.models.response.ClearChatGroupResponse
import com.dranolix.quickchat.network.models.response.DeleteGroupResponse
import com.dranolix.quickchat.network.models.response.GetDeleteMessageResponse
import com.dranolix.quickchat.network.models.response.GetRemovedStatus
import com.dranolix.quickchat.network.models.response.GroupFile
import com.dranolix.quickchat.network.models.response.GroupListResponse
import com.dranolix.quickchat.network.models.response.GroupLocation
import com.dranolix.quickchat.network.models.response.GroupMessage
import com.dranolix.quickchat.network.models.response.GroupUser
import com.dranolix.quickchat.network.models.response.GroupUserListResponse
import com.dranolix.quickchat.network.models.response.RemoveUserGroupResponse
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object GroupSocketHelper {
    private val TAG = GroupSocketHelper::class.java.simpleName
    private val gson = Gson()
    /**
     * Stays null until connectSocket runs, and each later connectSocket call overwrites it with a
     * newly built client.
     */
    private var socket: io.socket.client.Socket? = null
    /**
     * Used by the connect, history, removal, group-list and incoming-message callbacks. It is read
     * when each callback fires, not when the callback is registered, so swapping it redirects the
     * results of requests already sent.
     */
    private var listener: GroupListener? = null
    /**
     * Holds the handler that setGlobalListener attached, so the next call can remove exactly that
     * handler with off(event, listener) and leave the one from setGetMessageOn, which listens to
     * the same event, in place.
     */
    private var globalMessagesListener: Emitter.Listener? = null
    /**
     * Plays the same role for setGetMessageOn. Both handlers can be attached to
     * "get-group-messages" at once, so one pushed message can reach both
     * onGroupMessageListReceived and onGroupMessageReceived.
     */
    private var groupMessagesListener: Emitter.Listener? = null
    /**
     * Built once in init and reused for every client that connectSocket creates.
     */
    private val options: IO.Options
    /**
     * Reads false when no socket exists yet, as well as when the socket is disconnected.
     */
    val isConnect: Boolean
        get() = socket?.connected() ?: false

    init {
        options = IO.Options()
        // Limits the client to the WebSocket transport, so it never falls back to HTTP
        // long-polling.
        options.transports = arrayOf("websocket")
        // Passes the Engine.IO protocol revision as a query parameter; the server must accept that
        // revision.
        options.query = "EIO=3"

    }

    fun setListener(listener: GroupListener) {
        this.listener = listener
    }

    /**
     * Unlike setListener this accepts null, which detaches the receiver. Later callbacks are then
     * dropped, because each one is called through listener?.
     */
    fun updateListener(mListener: GroupListener?) {
        listener = mListener
    }

    fun connectSocket() {
        try {
            // IO.socket only builds the client and the network connection starts at connect(). A
            // malformed URL is caught below and only logged, which leaves socket holding its
            // previous value.
            socket = IO.socket(serverUrl("http://socket-host.example:1000/"), options)
            if (socket != null) {
                // The handler is attached before connect() so the first connect event is not
                // missed.
                socket!!.on(Socket.EVENT_CONNECT, onConnect)
                socket!!.connect()
            }
        } catch (e: URISyntaxException) {
            Log.e("URISyntaxException", e.message.toString())
        }
    }

    private val onConnect = Emitter.Listener {
        // Runs on the Socket.IO event thread, not on the main thread.
        listener?.onConnect(socket!!.connected())
    }


    /**
     * Requests a group's history. The ack's first argument is a JSON array of messages, and the
     * list is reversed before delivery: if the server sends [m1, m2, m3], the listener gets [m3,
     * m2, m1].
     */
    fun setGroupChatHistory(groupId: Int, userId: Int) {
        if (isConnect && socket != null)
            socket?.emit("group-chat-history", JSONObject().apply {
                put("groupId", groupId)
                put("userId", userId)
            }, Ack {
                val getMessage = TAG + "Message List :" + it[0]
                println(getMessage)
                val chatHistoryType =
                    object : TypeToken<ArrayList<GroupMessage>>() {}.type
                val chatHistoryList: ArrayList<GroupMessage> =
                    Gson().fromJson(it[0].toString(), chatHistoryType)
                chatHistoryList.reverse()
                listener?.onGroupChatHistoryReceived(chatHistoryList)
            })
    }

    /**
     * Registers the handler for the server's push telling the current user they were removed from
     * a group.
     */
    fun getIsRemoved() {
        try {
            if (isConnect && GroupSocketHelper.socket != null) {
                // Replaces the handler of a group chat opened before
                socket!!.off("user-removed")
                socket!!.on("user-removed") { args: Array<Any> ->
                    Log.e("Removed", "Removed Group-> " + args[0])
                    val getRemovedStatus =
                        Gson().fromJson<GetRemovedStatus>(
                            args[0].toString(),
                            object : TypeToken<GetRemovedStatus>() {}.type
                        )
                    // Resolves to the GetRemovedStatus overload of onRemovedFromGroup, not the
                    // (groupId, message) one.
                    listener?.onRemovedFromGroup(getRemovedStatus)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards every pushed message to onGroupMessageListReceived whatever its group, unlike the
     * filtered handler in setGetMessageOn.
     */
    fun setGlobalListener() {
        if (isConnect && socket != null) {
            globalMessagesListener?.let { socket?.off("get-group-messages", it) }
            val messagesListener = Emitter.Listener { args ->
                Log.e("setGlobalListener", "Received Message-> " + args[0])
                // Any exception, from parsing or from the listener, is printed and swallowed. If
                // the listener throws on one array element, the elements after it are not
                // delivered.
                try {
                    // The payload can be one object or an array, and its first non-blank character
                    // decides which. "[{…},{…}]" gives two callbacks and "{…}" gives one.
                    if (args[0].toString().trim().startsWith("[")) {
                        val response = Gson().fromJson<List<GroupMessage>>(
                            args[0].toString(),
                            object : TypeToken<List<GroupMessage>>() {}.type
                        )
                        for (i in response!!) {
                            listener?.onGroupMessageListReceived(i)
                        }
                    } else {
                        val getMessageResponse =
                            Gson().fromJson(args[0].toString(), GroupMessage::class.java)
                        listener?.onGroupMessageListReceived(getMessageResponse)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            globalMessagesListener = messagesListener
            socket?.on("get-group-messages", messagesListener)
        }
    }


    /**
     * The handler captures groupId at registration. Calling this again for another chat drops the
     * earlier filter.
     */
    fun setGetMessageOn(groupId: Int) {
        if (isConnect && socket != null) {
            // Replaces the handler of a group chat opened before
            groupMessagesListener?.let { socket?.off("get-group-messages", it) }
            val messagesListener = Emitter.Listener { args: Array<Any> ->
                try {
                    if (args[0].toString().trim().startsWith("[")) {
                        val response = Gson().fromJson<List<GroupMessage>>(
                            args[0].toString(),
                            object : TypeToken<List<GroupMessage>>() {}.type
                        )
                        for (i in response!!) {
                            // Messages for other groups are skipped here, though the global
                            // handler may still deliver them.
                            if (i.group_id == groupId) {
                                listener?.onGroupMessageReceived(i)
                            }
                        }
                    } else {
                        val getMessageResponse = Gson().fromJson(
                            args[0].toString(),
                            GroupMessage::class.java
                        )
                        Log.e("groupId ", getMessageResponse.group_id.toString())

                        if (getMessageResponse.group_id == groupId) {
                            listener?.onGroupMessageReceived(getMessageResponse)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            groupMessagesListener = messagesListener
            socket?.on("get-group-messages", messagesListener)
        }
    }

    /**
     * The caller's mListener is notified only when the ack reports success. A failed delete raises
     * no callback.
     */
    fun setDeleteMessage(json: JSONObject, mListener: GroupListener) {
        // This try covers only the emit call. The ack runs later on the socket thread, so
        // exceptions thrown inside it are not caught here.
        try {
            if (isConnect && socket != null) {
                socket?.emit("delete-group-messages", json, Ack {
                    Log.e(TAG, "Delete-Message Ack " + it[0])
                    val getDeleteMessageResponse: GetDeleteMessageResponse?
                    getDeleteMessageResponse = Gson().fromJson<GetDeleteMessageResponse>(
                        it[0].toString(),
                        object : TypeToken<GetDeleteMessageResponse?>() {}.type
                    )

                    if (getDeleteMessageResponse!!.success) {
                        mListener.onDeleteSingleMessage()
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending read all event: ${e.message}")
        }
    }


    /**
     * Has no isConnect check: with a null socket the emit is skipped through ?. but nothing is
     * logged. userId must be a decimal integer: "42" is sent as 42, while "abc" throws
     * NumberFormatException before anything is emitted.
     */
    fun getGroupList(userId: String, context: Context) {
        JSONObject().apply {
            put("userId", userId.toInt())
            Log.i(TAG, "obj : $this")
            // Inside apply, this is the JSONObject being built, so it is the payload itself.
            socket?.emit("group-list", this, io.socket.client.Ack {
                val getMessage = TAG + "Group List :" + it[0]
                println(getMessage)
                val responseJson: GroupListResponse = gson.fromJson(
                    it[0].toString(),
                    object : TypeToken<GroupListResponse>() {}.type
                )
                if (responseJson.success) {
                    listener?.onGroupListReceived(responseJson)
                } else {
                    // The ack runs off the main thread and a Toast must be shown on the main
                    // thread, so the failure message is posted to Dispatchers.Main. The new scope
                    // is tied to no lifecycle and keeps the context until it runs.
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(context, responseJson.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    /**
     * Empty strings skip the emit, non-numeric strings throw, and there is no isConnect check. The
     * ack is only logged and no listener is told.
     */
    fun joinGroup(groupId: String, userId: String) {
        if (groupId.isNotEmpty() && userId.isNotEmpty()) {

            val obj = JSONObject()
            obj.put("groupId", groupId.toInt())
            obj.put("userId", userId.toInt())
            Log.e("join-group", obj.toString())
            socket?.emit("join-group", obj, Ack {
                Log.e(TAG, "join-group Ack : ${it[0]}")
            })
        }
    }

    fun sendLocation(json: JSONObject, mListener: GroupListener) {
        try {
            if (isConnect && socket != null) {
                // The ack is parsed as a GroupMessage and sent to onGroupSentMessage, the same
                // callback that sendGroupMessage uses.
                socket?.emit("send-group-location", json, Ack {
                    Log.e(TAG, "Group Send Location Ack ${it[0]}")
                    val responseJson: GroupMessage?
                    responseJson = Gson().fromJson<GroupMessage>(
                        it[0].toString(),
                        object : TypeToken<GroupMessage?>() {}.type
                    )

                    if (responseJson!!.success) {
                        mListener.onGroupSentMessage(responseJson)
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending media file: ${e.message}")
        }
    }


    fun leaveGroup(json: JSONObject, mListener: GroupListener) {
        try {
            if (isConnect && socket != null) {
                // On success the ack goes to onExitGroup as a DeleteGroupResponse.
                socket?.emit("leave-group", json, Ack {
                    Log.e(TAG, "Group Send Location Ack ${it[0]}")
                    val responseJson: DeleteGroupResponse?
                    responseJson = Gson().fromJson<DeleteGroupResponse>(
                        it[0].toString(),
                        object : TypeToken<DeleteGroupResponse?>() {}.type
                    )

                    if (responseJson!!.success) {
                        mListener.onExitGroup(responseJson)
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending media file: ${e.message}")
        }
    }

    fun clearGroupChat(json: JSONObject, mListener: GroupListener) {
        try {
            if (isConnect && socket != null) {
                // On success onClearChatGroup receives the parsed ClearChatGroupResponse; any
                // other ack is ignored.
                socket?.emit("clear-group-chat", json, Ack {
                    Log.e(TAG, "Group Clear Ack ${it[0]}")
                    val responseJson: ClearChatGroupResponse?
                    responseJson = Gson().fromJson<ClearChatGroupResponse>(
                        it[0].toString(),
                        object : TypeToken<ClearChatGroupResponse?>() {}.type
                    )

                    if (responseJson!!.success) {
                        mListener.onClearChatGroup(responseJson)
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending media file: ${e.message}")
        }
    }


    /**
     * pos is not sent to the server. It is returned unchanged with the result, so pos 3 leads to
     * onRemoveUserGroup(response, 3), letting the caller find the row it acted on.
     */
    fun removeGroupUser(json: JSONObject, pos: Int, mListener: GroupListener) {
        try {
            if (isConnect && socket != null) {
                Log.e("remove json", json.toString())
                socket?.emit("remove-group-user", json, Ack {
                    Log.e(TAG, "Remove Group User Ack ${it[0]}")
                    val responseJson: RemoveUserGroupResponse?
                    responseJson = Gson().fromJson<RemoveUserGroupResponse>(
                        it[0].toString(),
                        object : TypeToken<RemoveUserGroupResponse?>() {}.type
                    )

                    if (responseJson!!.success) {
                        mListener.onRemoveUserGroup(responseJson, pos)
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending media file: ${e.message}")
        }
    }

    /**
     * Does not check success: every ack is passed to onGroupUserDetails.
     */
    fun getUserListGroup(json: JSONObject, mListener: GroupListener) {
        try {
            if (isConnect) {
                val startTime = System.nanoTime()
                socket?.emit("get-group-profile", json, Ack {
                    Log.e(TAG, "Group User List Ack ${it[0]}")
                    val responseJson: GroupUserListResponse?
                    responseJson = Gson().fromJson<GroupUserListResponse>(
                        it[0].toString(),
                        object : TypeToken<GroupUserListResponse?>() {}.type
                    )

                    val endTime = System.nanoTime()
                    // Measures from just before the emit to just after parsing the ack. Readings
                    // 120,000,000 ns apart print "120 ms"; toMillis truncates, so 1,999,999 ns
                    // prints 1 ms.
                    val getTime = "Response time for: " + TimeUnit.NANOSECONDS.toMillis(endTime - startTime) + " ms"
                    println(getTime)

                    mListener.onGroupUserDetails(responseJson!!)
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending media file: ${e.message}")
        }
    }


    /**
     * The ack is only logged, so callers get no confirmation that messages were marked as read.
     */
    fun sendReadAllEvent(userId: Int, groupId: Int) {
        try {
            if (isConnect) {
                val data = JSONObject()
                data.put("userId", userId)
                data.put("groupId", groupId)
                socket?.emit("mark-group-messages-as-read", data,
                    Ack { args: Array<Any> ->
                        Log.e(TAG, "mark_group_messages_read Ack ${args[0]}")
                    })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending read all event: ${e.message}")
        }
    }

    /**
     * Both IDs must parse as Int and the message text is sent unchanged. It is the only sender
     * that logs when the socket is offline.
     */
    fun sendGroupMessage(groupId: String, senderId: String, message: String, mListener: GroupListener) {
        if (socket != null && isConnect) {
            val obj = JSONObject()
            obj.put("groupId", groupId.toInt())
            obj.put("senderId", senderId.toInt())
            obj.put("message", message)
            Log.e("obj", obj.toString())
            socket?.emit("sent-group-message", obj, Ack {
                Log.e(TAG, "sent-group-message Ack : ${it[0]}")
                val responseJson: GroupMessage?
                responseJson = Gson().fromJson<GroupMessage>(
                    it[0].toString(),
                    object : TypeToken<GroupMessage?>() {}.type
                )

                if (responseJson!!.success) {
                    mListener.onGroupSentMessage(responseJson)
                }
            })
        } else {
            Log.e(TAG, "Socket is disconnected")
        }
    }


    /**
     * The ack must be a JSON array. The whole list goes to onGroupSentMediaMessage with no success
     * check.
     */
    fun sendGroupMediaFile(json: JSONObject, mListener: GroupListener) {
        try {
            if (isConnect) {
                socket?.emit("sent-group-files", json, Ack {
                    Log.e(TAG, "sent-group-files Ack ${it[0]}")
                    val responseJson: ArrayList<GroupMessage>
                    responseJson = Gson().fromJson<ArrayList<GroupMessage>>(
                        it[0].toString(),
                        object : TypeToken<ArrayList<GroupMessage>?>() {}.type
                    )

                    mListener.onGroupSentMediaMessage(responseJson)
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending media file: ${e.message}")
        }
    }

    /**
     * The helper invokes these callbacks from Socket.IO threads, so implementations that touch
     * views must switch to the main thread themselves.
     */
    interface GroupListener {
        fun onConnect(isConnect: Boolean)

        fun onGroupMessageReceived(message: GroupMessage)

        fun onGroupMessageListReceived(message: GroupMessage)

        fun onGroupFilesReceived(fileInfo: GroupFile)

        fun onGroupUserListReceived(userList: ArrayList<GroupUser>)

        fun onGroupAdminChanged(groupId: String, newAdminId: String)

        fun onGroupListReceived(groupList: GroupListResponse)

        fun onGroupChatHistoryReceived(history: ArrayList<GroupMessage>)

        fun onJoinGroupCallback(success: Boolean, message: String, room: String)

        fun onRemovedFromGroup(groupId: String, message: String)

        fun onUserRemoved(groupId: String, removedUserId: String)

        fun onGroupSentMessage(obj: GroupMessage)

        fun onGroupSentMediaMessage(obj: ArrayList<GroupMessage>)

        fun onGroupUserDetails(obj: GroupUserListResponse)

        fun onGroupLocationReceived(location: GroupLocation)

        fun onDeleteSingleMessage()

        fun onExitGroup(obj: DeleteGroupResponse)

        fun onClearChatGroup(obj: ClearChatGroupResponse)

        fun onRemoveUserGroup(obj: RemoveUserGroupResponse, pos: Int)

        /**
         * The helper's removal push handler calls this overload. The onRemovedFromGroup(groupId,
         * message) overload declared above is a separate method that implementers must also
         * provide.
         */
        fun onRemovedFromGroup(obj: GetRemovedStatus)

    }
}
