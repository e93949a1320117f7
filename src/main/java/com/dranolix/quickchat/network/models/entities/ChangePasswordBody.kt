/*
 * Carries old, new and confirmation passwords under three Gson JSON keys; nothing here checks that
 * the new and confirmation values match.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class ChangePasswordBody(
    @SerializedName("oldPassword") val oldPassword: String,
    @SerializedName("newPassword") val newPassword: String,
    @SerializedName("confirmPassword") val confirmPassword: String
)
