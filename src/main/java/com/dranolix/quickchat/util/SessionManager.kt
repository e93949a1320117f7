/*
 * Stores session state in a private SharedPreferences file named AppSession. Each property reads
 * its key with a fallback default and writes through an editor with apply, so the new value is
 * visible to later reads at once while the disk write happens in the background. The signed-in
 * user is kept as a single Gson JSON string and is parsed again on every read. clearSession
 * removes every key, so afterwards each property returns its default.
 */
package com.dranolix.quickchat.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import javax.inject.Inject

class SessionManager @Inject constructor(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("AppSession", Context.MODE_PRIVATE)
    fun clearSession() {
        preferences.edit().clear().apply()
    }

    /**
     * These JvmName annotations make Java callers see getIsLogin and setIsLogin instead of the
     * default accessor names.
     */
    @get:JvmName("getIsLogin")
    @set:JvmName("setIsLogin")
    var isLogin: Boolean
        get() = preferences.getBoolean(KEY_IS_LOGIN, false)
        set(loggedIn) = preferences.edit().run {
            putBoolean(KEY_IS_LOGIN, loggedIn)
            apply()
        }
    var deviceToken: String
        get() = preferences.getString(KEY_DEVICE_TOKEN, "")!!
        set(token) = preferences.edit().run {
            putString(KEY_DEVICE_TOKEN, token)
            apply()
        }
    var group: String
        get() = preferences.getString(KEY_GROUP, "")!!
        set(token) = preferences.edit().run {
            putString(KEY_GROUP, token)
            apply()
        }


    /**
     * Serializes the whole response to JSON so that it is stored as one string entry and survives
     * restarts.
     */
    fun saveAuthorizedUser(authorizedUser: AuthenticationResponse) {
        val userJSON = Gson().toJson(authorizedUser)
        preferences.edit().run {
            putString(KEY_AUTHORIZED_USER, userJSON)
            apply()
        }
    }

    /**
     * Rebuilds the user from the JSON written by saveAuthorizedUser, creating a new object on
     * every call; null while no user is saved.
     */
    fun getAuthorizedUser(): AuthenticationResponse? {
        return Gson().fromJson(
            preferences.getString(KEY_AUTHORIZED_USER, ""),
            AuthenticationResponse::class.java
        )
    }

    var referrerCode: String
        get() = preferences.getString(KEY_REFERRER_CODE, "")!!
        set(code) = preferences.edit().run {
            putString(KEY_REFERRER_CODE, code)
            apply()
        }

    /**
     * Unlike the other flags, this one reads as true until it has been written.
     */
    var exitCall: Boolean
        get() = preferences.getBoolean(KEY_EXIT_CALL, true)
        set(exit) = preferences.edit().run {
            putBoolean(KEY_EXIT_CALL, exit)
            apply()
        }

    companion object {
        private const val KEY_IS_LOGIN = "KEY_IS_LOGIN"
        private const val KEY_GROUP = "selectedTab"
        private const val KEY_DEVICE_TOKEN = ""
        private const val KEY_AUTHORIZED_USER = "KEY_AUTHORIZED_USER"
        private const val KEY_REFERRER_CODE = "referrerCode"
        private const val KEY_EXIT_CALL = "exitCall"
    }
}
