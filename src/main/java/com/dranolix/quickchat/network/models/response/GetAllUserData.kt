/*
 * Describes one user entry from the all-users response. Gson binds each property to its JSON key,
 * and each getter reads through defaultValue with an empty or zero fallback. GetAllUserResponse
 * holds a page of these.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class GetAllUserData {
        /**
         * Enable is an Int flag that starts at 0; it is not a Boolean.
         */
        @SerializedName("Enable")
        var enable = 0
            get() = field.defaultValue(0)

        @SerializedName("Email")
        var email: String = ""
            get() = field.defaultValue("")

        @SerializedName("FirstName")
        var firstname: String = ""
            get() = field.defaultValue("")

        @SerializedName("LastLogin")
        var last_login: String = ""
            get() = field.defaultValue("")

        @SerializedName("LastName")
        var lastname: String = ""
            get() = field.defaultValue("")

        /**
         * Id is a String here, while ContactData reads the same key as an Int. Ids from the two
         * responses must be converted before they are compared.
         */
        @SerializedName("Id")
        var id: String = ""
            get() = field.defaultValue("")

        @SerializedName("ProfilePic")
        var profilepic: String = ""
            get() = field.defaultValue("")

    }
