/*
 * Holds a mutable list of chat messages and a mutable hasMore flag.
 */
package com.dranolix.quickchat.network.models.response

data class ChatHistory(var history: ArrayList<MessageModel>,
                       var hasMore: Boolean)
