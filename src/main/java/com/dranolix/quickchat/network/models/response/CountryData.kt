/*
 * Describes one country entry from JSON by its Id, phonecode, sortname and Name keys. CountryModel
 * lists these.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue
import java.io.Serializable

class CountryData @JvmOverloads constructor(var intialize:Boolean = true): Serializable {
    @SerializedName("Id")
    var mId = 0
        get() = field.defaultValue(0)

    @SerializedName("phonecode")
    var phonecode = 0
        get() = field.defaultValue(0)

    @SerializedName("sortname")
    var sortname = ""
        get() = field.defaultValue("")

    @SerializedName("Name")
    var mName = ""
        get() = field.defaultValue("")

}
