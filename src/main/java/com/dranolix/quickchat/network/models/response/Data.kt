/*
 * Holds a user's email, full name, id and profile picture as Gson reads them. The properties keep
 * the capitalised names of the JSON keys.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class Data {
    @SerializedName("Email")
    var Email: String = ""
        get() = field.defaultValue("")

    @SerializedName("FullName")
    var FullName: String = ""
        get() = field.defaultValue("")

    /**
     * Id is read as a String here, unlike the Int ids in ContactData and CommonGroupsData.
     */
    @SerializedName("Id")
    var Id: String = ""
        get() = field.defaultValue("")

    @SerializedName("ProfilePic")
    var ProfilePic: String = ""
        get() = field.defaultValue("")
}
