/*
 * Gson-mapped response model holding a success flag, a status code, a message and a list of
 * VersionData entries. Each private field is bound to its JSON key by @SerializedName and reached
 * through a getter and setter pair. Each getter passes its field and a fallback to defaultValue.
 * The class implements Serializable so an instance can go wherever Java serialization is needed.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

import java.io.Serializable

class VersionResponse : Serializable {
    /**
     * The JSON key "success" fills the field named status, so callers read it through getStatus.
     */
    @SerializedName("success")
    private var status: Boolean = false

    fun getStatus(): Boolean {
        return defaultValue(status, false)
    }

    fun setStatus(status: Boolean) {
        this.status = status
    }

    @SerializedName("statusCode")
    private var statusCode: Int = 0

    fun getStatusCode(): Int {
        return defaultValue(statusCode, 0)
    }

    fun setStatusCode(statusCode: Int) {
        this.statusCode = statusCode
    }

    @SerializedName("message")
    private var message: String = ""

    fun getMessage(): String {
        return defaultValue(message, "")
    }

    fun setMessage(message: String) {
        this.message = message
    }


    @SerializedName("data")
    private var data: java.util.ArrayList<VersionData> = arrayListOf()

    fun getData(): java.util.ArrayList<VersionData> {
        return defaultValue(data, arrayListOf())
    }

    fun setData(data: java.util.ArrayList<VersionData>) {
        this.data = data
    }

}
