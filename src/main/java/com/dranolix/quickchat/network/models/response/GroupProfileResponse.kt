/*
 * Wraps a group profile reply: status code, success flag, type and message, with the group's
 * details in data.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class GroupProfileResponse {
    @SerializedName("statusCode")

    var statusCode: Int = 0
        get() = defaultValue(field, 0)

    @SerializedName("success")
    var success: Boolean = false
        get() = defaultValue(field, false)

    @SerializedName("type")
    var type: String = ""
        get() = defaultValue(field, "")

    @SerializedName("message")
    var message: String = ""
        get() = defaultValue(field, "")

    /**
     * Both the initial value and the getter's fallback build a new, empty GroupProfileData rather
     * than reusing one.
     */
    @SerializedName("data")
    var data: GroupProfileData = GroupProfileData()
        get() = defaultValue(field, GroupProfileData())

}
