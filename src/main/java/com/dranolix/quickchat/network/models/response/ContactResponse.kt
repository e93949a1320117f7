/*
 * Wraps a contact list response: the status code, message and type, plus the ContactData entries
 * under "data". Each getter reads through defaultValue.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class ContactResponse {
    @SerializedName("statusCode")
    var statusCode = 0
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
    var data = ArrayList<ContactData>()
        get() = field.defaultValue(arrayListOf())

}
