/*
 * Pairs the Int otp with an Int id, which Gson maps to the keys otp and id.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class OTPBody(
    @SerializedName("otp") val otp: Int,
    @SerializedName("id") val id: Int
)
