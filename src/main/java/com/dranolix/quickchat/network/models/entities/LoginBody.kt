/*
 * Bundles login fields for Gson; three property names differ from their JSON keys: deviceToken
 * becomes fcm_token, type becomes social_type, and referralCode becomes referralcode.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class LoginBody(
    @SerializedName("email") val email: String,
    @SerializedName("socialMediaToken") val socialMediaToken: String,
    @SerializedName("fcm_token") val deviceToken: String,
    @SerializedName("social_type") val type: String,
    @SerializedName("referralcode") val referralCode: String
)
