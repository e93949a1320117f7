/*
 * Holds another user's profile and the groups shared with them, read from JSON. Every getter
 * passes its field through defaultValue with a fallback.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

import java.io.Serializable
import java.util.ArrayList

/**
 * Because the only constructor parameter has a default, a no-arg constructor also exists.
 */
class UserData(
    var intialize: Boolean = true
) : Serializable {
    @SerializedName("Id")
    var Id: String = ""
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
    var profilePic: String = ""
        get() = field.defaultValue("")

    /**
     * Each JSON element maps to CommonGroupsData.
     */
    @SerializedName("CommonGroups")
    var commonGroupsData:ArrayList<CommonGroupsData> = ArrayList()
        get() = field.defaultValue(ArrayList())

}
