/*
 * Wraps the sent-invitation list from JSON: statusCode, message, type, and data holding the
 * invitations.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue
import java.util.ArrayList

class GetSendInvitationResponse {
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

    /**
     * Gson reads the field's generic element type through reflection, so each entry of the JSON
     * data array becomes a GetSendInvitationData. The getter passes a new empty list as the
     * fallback.
     */
    @SerializedName("data")
    var data: ArrayList<GetSendInvitationData> = ArrayList()
        get() {
            return defaultValue(field, arrayListOf())
        }
}
