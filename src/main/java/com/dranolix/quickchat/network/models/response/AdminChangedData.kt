/*
 * Pairs a group id with a new admin id; with no annotations, Gson uses the snake_case property
 * names as JSON keys.
 */
package com.dranolix.quickchat.network.models.response

data class AdminChangedData(
        val group_id: String,
        val new_admin_id: String
)
