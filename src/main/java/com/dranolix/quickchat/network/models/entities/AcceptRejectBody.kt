/*
 * Holds one sender id, which Gson reads and writes under the JSON key senderid.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class AcceptRejectBody(
    @SerializedName("senderid") val senderid: String
)
