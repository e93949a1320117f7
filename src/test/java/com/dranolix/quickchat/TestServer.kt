package com.dranolix.quickchat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.util.SessionManager
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * One stand-in server for the test run (stubs/server), with the app pointed at it by its one
 * setting, and the steps that put users into it through the same REST API the app calls.
 */
object TestServer {
    val server: StubServer by lazy { StubServer.start(0) }
    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()
    private var count = 0

    /** Starts the server once and points the app at it; call it before the app starts. */
    fun start(): StubServer = server.also { System.setProperty("quickchat.server", "http://127.0.0.1:${it.port}") }

    fun call(method: String, path: String, token: String?, body: Any? = null): String {
        val request = Request.Builder().url("http://127.0.0.1:${start().port}/quickchat_v2/app_api/user/$path")
            .method(method, body?.let { (it as? MultipartBody) ?: Gson().toJson(it).toRequestBody(json) })
        token?.let { request.header("Authorization", it) }
        http.newCall(request.build()).execute().use { return it.body!!.string() }
    }

    /** A verified user with names, signed in by e-mail and the code from the server's log. */
    fun newUser(first: String, last: String = "Tester"): AuthenticationResponse {
        val email = "${first.lowercase()}.${++count}.${System.nanoTime()}@example.com"
        val id = Gson().fromJson(call("POST", "signin", null, mapOf("email" to email, "social_type" to "normal")),
            AuthenticationResponse::class.java).data.ids
        val token = Gson().fromJson(call("POST", "verify-otp", null, mapOf("otp" to server.lastOtp(email).toInt(), "id" to id.toInt())),
            AuthenticationResponse::class.java).data.token
        val names = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("firstname", first).addFormDataPart("lastname", last).build()
        return Gson().fromJson(call("PATCH", "update-profile", token, names), AuthenticationResponse::class.java)
            .also { it.data.token = token }
    }

    /**
     * Saves the user as logged in, as the app does after the code is verified, on a network with
     * internet (Robolectric's default network has no such capability, and the app checks it).
     */
    fun logIn(user: AuthenticationResponse) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val session = SessionManager(context)
        session.saveAuthorizedUser(user)
        session.isLogin = true
        val network = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
    }

    /** A friend request from [from] that [to] accepts. */
    fun befriend(from: AuthenticationResponse, to: AuthenticationResponse) {
        call("POST", "invite", from.data.token, mapOf("receiverid" to to.data.id))
        call("POST", "accept-invitation", to.data.token, mapOf("senderid" to from.data.id))
    }

    /** Runs the main looper until [condition] holds, failing after 8 s. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
