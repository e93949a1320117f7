/*
 * Pairs a password string with an Int id under the Gson keys password and id.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class ResetPasswordBody(
    @SerializedName("password") val password: String,
    @SerializedName("id") val id: Int
)
