/*
 * Reply model holding a status code, a message, a type string and a list of Data entries, each
 * read through a defaultValue getter.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class BlockUserListResponse {
    @SerializedName("statusCode")
    var statusCode: Int = 0
        get() = field.defaultValue(0)

    @SerializedName("message")
    var message = ""
        get() = field.defaultValue("")

    @SerializedName("type")
    var type = ""
        get() = field.defaultValue("")

    /**
     * The fallback is a new empty ArrayList built on every getter call.
     */
    @SerializedName("data")
    var data = ArrayList<Data>()
        get() = field.defaultValue(ArrayList<Data>())


}
