/*
 * Carries the reply to a forgot-password request: an Int data value plus success, status code and
 * message. It implements Serializable.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue
import java.io.Serializable

class ForgotPasswordResponse : Serializable {

    /**
     * The "data" key is bound as an Int, so a non-numeric value in the JSON makes Gson fail to
     * parse it.
     */
    @SerializedName("data")
    var data = 0
        get() = field.defaultValue(0)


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
