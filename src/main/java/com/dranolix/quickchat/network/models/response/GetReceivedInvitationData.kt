/*
 * Maps one received invitation from JSON with Gson: receiver and sender ids, a numeric
 * RequestStatus and the sender's SenderData. @SerializedName keeps the server's capitalised keys,
 * and each getter sends its field and a fallback through defaultValue.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class GetReceivedInvitationData {
    @SerializedName("ReceiverId")
    var ReceiverId: Int = 0
        get() {
            return defaultValue(field, 0)
        }

    @SerializedName("RequestStatus")
    var RequestStatus: Int = 0
        get() {
            return defaultValue(field, 0)
        }

    @SerializedName("SenderId")
    var SenderId: Int = 0
        get() {
            return defaultValue(field, 0)
        }

    @SerializedName("sender")
    var sender: SenderData = SenderData()
        get() {
            return defaultValue(field, SenderData())
        }
}
