/*
 * Wraps a paged user list. limit, page, totalPages and totalRecords describe the paging.
 * statusCode, message and type describe the reply, and data holds the GetAllUserData entries.
 * Every count starts at 0, and the getters read through defaultValue.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class GetAllUserResponse {
    @SerializedName("limit")
    var limit = 0
        get() = field.defaultValue(0)

    @SerializedName("page")
    var page = 0
        get() = field.defaultValue(0)

    @SerializedName("statusCode")
    var statusCode = 0
        get() = field.defaultValue(0)

    @SerializedName("totalPages")
    var totalPages = 0
        get() = field.defaultValue(0)

    @SerializedName("totalRecords")
    var totalRecords = 0
        get() = field.defaultValue(0)
    @SerializedName("message")
    var message: String = ""
        get() = field.defaultValue("")

    @SerializedName("type")
    var type: String = ""
        get() = field.defaultValue("")

    /**
     * Starts as an empty list, so a response with no data key leaves this list empty.
     */
    @SerializedName("data")
    var data = ArrayList<GetAllUserData>()
        get() = field.defaultValue(arrayListOf())

}
