/*
 * Maps one sent invitation from JSON with Gson: receiver and sender ids, a numeric RequestStatus
 * and the receiver's ReceiverData. @SerializedName keeps the server's capitalised keys, and each
 * getter sends its field and a fallback through defaultValue.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

class GetSendInvitationData {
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

    @SerializedName("receiver")
    var receiver: ReceiverData = ReceiverData()
        get() {
            return defaultValue(field, ReceiverData())
        }
}
