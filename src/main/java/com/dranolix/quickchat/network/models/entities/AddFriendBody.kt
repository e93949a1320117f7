/*
 * Wraps one receiver id, which Gson maps to the JSON key receiverid.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class AddFriendBody(
    @SerializedName("receiverid") val receiverid: String)
