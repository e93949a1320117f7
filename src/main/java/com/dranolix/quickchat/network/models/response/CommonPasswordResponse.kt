/*
 * Carries the outcome of a password request as read from JSON. It implements Serializable, so Java
 * serialization can write it out.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue
import java.io.Serializable

class CommonPasswordResponse : Serializable {
    /**
     * The JSON key is "success", but Kotlin code reads it as status.
     */
    @SerializedName("success")
    var status = false
        get() = field.defaultValue(false)

    @SerializedName("statusCode")
    var statusCode = 0
        get() = field.defaultValue(0)

    @SerializedName("message")
    var message: String = ""
        get() = field.defaultValue("")


}
