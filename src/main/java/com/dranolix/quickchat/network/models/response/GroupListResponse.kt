/*
 * Wraps a success flag, optional message text and the group entries.
 */
package com.dranolix.quickchat.network.models.response

import java.util.ArrayList

data class GroupListResponse(
    val success: Boolean,
    val message: String = "",
    val groupList: ArrayList<GroupList>
)
