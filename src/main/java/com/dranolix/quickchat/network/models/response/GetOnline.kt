/*
 * Holds an online-status reply; unlike its sibling models, both Booleans need values.
 */
package com.dranolix.quickchat.network.models.response

data class GetOnline(
    val success: Boolean,
    val isOnline: Boolean
)
