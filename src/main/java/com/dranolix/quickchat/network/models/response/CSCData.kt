/*
 * An id and name pair read from the JSON keys "id" and "name". It is Serializable so it can be
 * serialized inside AuthenticationData.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue
import java.io.Serializable

class CSCData(var intialize: Boolean = true) : Serializable {
    @SerializedName("id")
    var id: Int = 0
        get() = field.defaultValue(0)

    @SerializedName("name")
    var name: String = ""
        get() = field.defaultValue("")
}
