/*
 * Gathers sign-up fields for Gson; firstname, lastname, email and password keep their names as
 * keys, while deviceType maps to device_type and deviceToken to fcm_token.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class SignupBody(
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("device_type") val deviceType: String,
    @SerializedName("fcm_token") val deviceToken: String
)
