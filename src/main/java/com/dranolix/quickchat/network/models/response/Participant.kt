/*
 * Holds one chat participant's profile and relationship flags as read from JSON; every parameter
 * has a default, so Kotlin also generates a no-arg constructor.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName

data class Participant(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("FirstName") var firstName: String = "",
    @SerializedName("LastName") var lastName: String = "",
    @SerializedName("ProfilePic") var profilePic: String? = "",
    @SerializedName("StatusMsg") var statusMsg: String = "",
    @SerializedName("isAdmin") var isAdmin: Boolean = false,
    @SerializedName("isFriend") var isFriend: Boolean = false,
)
