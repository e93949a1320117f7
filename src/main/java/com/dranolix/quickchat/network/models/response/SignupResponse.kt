/*
 * Wraps a signup reply: status flag, code, message and nested AuthenticationData, each read
 * through defaultValue with a fallback.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

import java.io.Serializable

class SignupResponse : Serializable {
    /**
     * The JSON key "success" is stored under the property name status.
     */
    @SerializedName("success")
    var status: Boolean = false
        get() = field.defaultValue(false)

    @SerializedName("statusCode")
    var statusCode: Int = 0
        get() = field.defaultValue(0)

    @SerializedName("message")
    var message: String = ""
        get() = field.defaultValue("")

    @SerializedName("data")
    var data: AuthenticationData = AuthenticationData(false)
        get() = field.defaultValue(AuthenticationData(false))
}
