/*
 * Holds the sending user's name, picture and id from JSON, each read through defaultValue with a
 * fallback.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class SenderData {
    @SerializedName("FirstName")
    var first_name : String = ""
        get() = field.defaultValue("")

    @SerializedName("LastName")
    var last_name : String = ""
        get() = field.defaultValue("")

    @SerializedName("ProfilePic")
    var profilePic : String = ""
        get() = field.defaultValue("")

    /**
     * Uses the same "Id" key and String type as ReceiverData.
     */
    @SerializedName("Id")
    var Id : String = ""
        get() = field.defaultValue("")
}
