/*
 * Top-level authentication reply holding a success flag, a status code, a message and a nested
 * AuthenticationData, all read through defaultValue getters.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue
import java.io.Serializable

class AuthenticationResponse : Serializable {
    /**
     * The JSON key "success" is stored in the property named status.
     */
    @SerializedName("success")
    var status: Boolean = false
        get() = field.defaultValue(false)

    @SerializedName("statusCode")
    var statusCode: Int = 0
        get() = field.defaultValue(0)


    @SerializedName("message")
    var message = ""
        get() = field.defaultValue("")

    @SerializedName("data")
    var data = AuthenticationData(false)
        get() = field.defaultValue(AuthenticationData(false))

}
