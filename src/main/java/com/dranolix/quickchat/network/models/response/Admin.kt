/*
 * Holds an admin's first name, last name and profile picture, each defaulting to an empty string.
 */
package com.dranolix.quickchat.network.models.response

data class Admin(
        val firstName: String = "",
        val lastName: String = "",
        val profilePic: String = ""
)
