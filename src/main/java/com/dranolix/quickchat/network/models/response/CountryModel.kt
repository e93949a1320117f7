/*
 * Wraps the country list response: the success flag, status code and message, plus the CountryData
 * entries under "data".
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class CountryModel {
    @SerializedName("success")
    var status = false
        get() = field.defaultValue(false)

    @SerializedName("statusCode")
    var statusCode = 0
        get() = field.defaultValue(0)

    @SerializedName("message")
    var message = ""
        get() = field.defaultValue("")


    /**
     * Declared val, so Kotlin code can change the list's contents but cannot assign a new list.
     * The getter passes the list to defaultValue with a fresh empty list as the fallback.
     */
    @SerializedName("data")
    val data = ArrayList<CountryData>()
        get() = field.defaultValue(arrayListOf())

}
