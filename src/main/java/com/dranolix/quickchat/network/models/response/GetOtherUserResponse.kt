/*
 * Maps another user's lookup reply from JSON with Gson: statusCode, message, type and a UserData
 * payload. Each getter passes its stored field and a fallback to defaultValue, because Gson writes
 * fields reflectively rather than through setters.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class GetOtherUserResponse {
    @SerializedName("statusCode")
    var statusCode: Int = 0
        get() {
            return defaultValue(field, 0)
        }

    @SerializedName("message")
    var message: String = ""
        get() {
            return defaultValue(field, "")
        }

    @SerializedName("type")
    var type: String = ""
        get() {
            return defaultValue(field, "")
        }

    @SerializedName("data")
    var data: UserData = UserData(false)
        get() {
            return defaultValue(field, UserData(false))
        }

}
