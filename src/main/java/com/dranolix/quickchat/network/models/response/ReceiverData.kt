/*
 * Holds the receiving user's profile fields from JSON; each getter passes its backing field
 * through defaultValue with a fallback.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class ReceiverData {

    /**
     * Enable arrives as an Int, not a Boolean, so callers compare against numbers.
     */
    @SerializedName("Enable")
    var enable : Int = 0
        get() = field.defaultValue(0)

    @SerializedName("FirstName")
    var first_name : String = ""
        get() = field.defaultValue("")

    @SerializedName("LastName")
    var last_name : String = ""
        get() = field.defaultValue("")

    /**
     * The id is kept as a String here, while Participant stores its id as an Int.
     */
    @SerializedName("Id")
    var Id : String = ""
        get() = field.defaultValue("")

    @SerializedName("ProfilePic")
    var profilePic : String = ""
        get() = field.defaultValue("")
}
