/*
 * Holds an id from the lowercase "id" JSON key; the class implements Serializable.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

import java.io.Serializable

/**
 * Because the only constructor parameter has a default, a no-arg constructor also exists.
 */
class SignupData(
    var intialize: Boolean = true
) : Serializable {
    @SerializedName("id")
    var id: String = ""
        get() = field.defaultValue("")
}
