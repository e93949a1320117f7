/*
 * Describes one contact as Gson reads it from JSON. Each property is bound to a capitalised or
 * camel-case key by SerializedName, and each getter passes the stored value through defaultValue
 * with an empty or zero fallback. ContactResponse holds a list of these.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class ContactData {
    @SerializedName("Id")
    var id = 0
        get() = field.defaultValue(0)

    /**
     * Enable arrives as a number rather than a Boolean and starts at 0, so checks on it compare an
     * Int.
     */
    @SerializedName("Enable")
    var enable = 0
        get() = field.defaultValue(0)

    @SerializedName("isBlocked")
    var isBlocked = false
        get() = field.defaultValue(false)

    /**
     * isSelected is bound to a JSON key too, so a response can set it as well as local code.
     */
    @SerializedName("isSelected")
    var isSelected = false
        get() = field.defaultValue(false)

    @SerializedName("Email")
    var email: String = ""
        get() = field.defaultValue("")

    @SerializedName("FirstName")
    var firstname: String = ""
        get() = field.defaultValue("")

    @SerializedName("LastName")
    var lastname: String = ""
        get() = field.defaultValue("")

    @SerializedName("StatusMsg")
    var statusMsg: String = ""
        get() = field.defaultValue("")

    @SerializedName("ProfilePic")
    var profile_pic: String = ""
        get() = field.defaultValue("")

    /**
     * LastLogin and Birthdate stay raw strings; no date parsing happens here.
     */
    @SerializedName("LastLogin")
    var last_login: String = ""
        get() = field.defaultValue("")

    @SerializedName("Birthdate")
    var birthdate: String = ""
        get() = field.defaultValue("")


}
