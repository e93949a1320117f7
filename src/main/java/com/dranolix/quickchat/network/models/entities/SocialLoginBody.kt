/*
 * Request body for a social-media login. Gson writes each property under its @SerializedName key,
 * so deviceToken is sent as fcm_token.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class SocialLoginBody(
        @SerializedName("socialMediaToken")
        val socialMediaToken: String,
        @SerializedName("fcm_token")
        val deviceToken: String,
        @SerializedName("social_type")
        val type: String,
        @SerializedName("referralcode")
        val referralCode: String
)
