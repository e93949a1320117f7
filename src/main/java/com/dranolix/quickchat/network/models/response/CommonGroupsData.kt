/*
 * Holds one group entry read from JSON; Gson binds each property to its key and each getter reads
 * the stored field through defaultValue.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class CommonGroupsData {
    @SerializedName("Id")
    var id: Int = 0
        get() = field.defaultValue(0)

    @SerializedName("GroupName")
    var groupname: String = ""
        get() = field.defaultValue("")

    @SerializedName("GroupImage")
    var groupImage: String = ""
        get() = field.defaultValue("")
}
