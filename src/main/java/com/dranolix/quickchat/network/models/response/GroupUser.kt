/*
 * Describes one group member: id, first and last name, profile picture.
 */
package com.dranolix.quickchat.network.models.response

data class GroupUser(
        val Id: String,
        val FirstName: String,
        val LastName: String,
        val ProfilePic: String
)
