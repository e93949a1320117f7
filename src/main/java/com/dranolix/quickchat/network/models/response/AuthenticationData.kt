/*
 * Gson-mapped user and session data from an authentication reply. Each property has its own JSON
 * key. Its getter passes the stored value through defaultValue, with a fallback equal to the
 * property's initial value. Country, state and city are nested CSCData objects, which must also be
 * Serializable for Java serialization of this class to succeed.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue
import java.io.Serializable

class AuthenticationData(var intialize: Boolean = true) : Serializable {
    @SerializedName("Is_user_exist")
    var isUserExist: Int = 0
        get() = field.defaultValue(0)

    /**
     * Gson matches keys case-sensitively, so "Id" and "id" are separate keys that fill id and ids.
     */
    @SerializedName("Id")
    var id: String = ""
        get() = field.defaultValue("")

    @SerializedName("id")
    var ids: String = ""
        get() = field.defaultValue("")

    @SerializedName("device_type")
    var deviceType: String = ""
        get() = field.defaultValue("")

    @SerializedName("email")
    var email: String = ""
        get() = field.defaultValue("")

    @SerializedName("birthdate")
    var birthdate: String = ""
        get() = field.defaultValue("")

    @SerializedName("password")
    var password: String = ""
        get() = field.defaultValue("")

    /**
     * Capitalised keys (FirstName, LastName) and snake_case keys (first_name, last_name) map to
     * separate properties, and neither is copied into the other.
     */
    @SerializedName("FirstName")
    var firstName: String = ""
        get() = field.defaultValue("")

    @SerializedName("LastName")
    var lastName = ""
        get() = field.defaultValue("")

    @SerializedName("first_name")
    var first_name = ""
        get() = field.defaultValue("")

    @SerializedName("last_name")
    var last_name = ""
        get() = field.defaultValue("")

    @SerializedName("birth_date")
    var birth_date = ""
        get() = field.defaultValue("")

    @SerializedName("gender")
    var gender = ""
        get() = field.defaultValue("")

    @SerializedName("status_msg")
    var status_msg = ""
        get() = field.defaultValue("")

    @SerializedName("profile_pic")
    var profile_pic = ""
        get() = field.defaultValue("")

    @SerializedName("Token")
    var token: String = ""
        get() = field.defaultValue("")

    @SerializedName("fcm_token")
    var fcm_token: String = ""
        get() = field.defaultValue("")

    @SerializedName("is_email_verified")
    var is_email_verified = ""
        get() = field.defaultValue("")

    /**
     * The fallback argument builds a new CSCData(false) on every getter call rather than sharing
     * one instance.
     */
    @SerializedName("country")
    var country = CSCData(false)
        get() = field.defaultValue(CSCData(false))

    @SerializedName("state")
    var state = CSCData(false)
        get() = field.defaultValue(CSCData(false))

    @SerializedName("city")
    var city = CSCData(false)
        get() = field.defaultValue(CSCData(false))

}
