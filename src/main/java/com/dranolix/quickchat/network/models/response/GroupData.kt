/*
 * Holds one group as Gson reads it from JSON, with each field bound to the exact key in its
 * annotation, including the lowercase "participants".
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and keys missing
 * from the JSON keep these default values.
 */
data class GroupData(
    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("GroupName")
    var groupName: String = "",
    @SerializedName("ParticipantsId")
    var participantsId: String = "",
    @SerializedName("AdminId")
    var adminId: Int = 0,
    @SerializedName("GroupImage")
    var groupImage: String = "",
    @SerializedName("CreatedAt")
    var createdAt: String = "",
    @SerializedName("UpdatedAt")
    var updatedAt: String = "",
    @SerializedName("participants")
    var participants: ArrayList<Participant> = ArrayList()
)
