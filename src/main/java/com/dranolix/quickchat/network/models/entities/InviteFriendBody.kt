/*
 * Holds one receiver email address, which Gson serializes under the key receiveremail.
 */
package com.dranolix.quickchat.network.models.entities

import com.google.gson.annotations.SerializedName

data class InviteFriendBody(@SerializedName("receiveremail") val receiveremail: String)
