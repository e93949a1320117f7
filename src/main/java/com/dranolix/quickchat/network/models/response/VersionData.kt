/*
 * Holds app version info from JSON: a force-update flag, version name and description, each read
 * through defaultValue with a fallback.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

import java.io.Serializable

class VersionData(
    var intialize: Boolean = true
) : Serializable {
    @SerializedName("isForceUpdate")
    var isForceUpdate: Boolean = false
        get() = field.defaultValue(false)

    @SerializedName("versionName")
    var versionName: String = ""
        get() = field.defaultValue("")

    /**
     * This key is capitalised, unlike the camelCase keys above it.
     */
    @SerializedName("Description")
    var description: String = ""
        get() = field.defaultValue("")

}
