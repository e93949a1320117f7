/*
 * Shared helpers for the people and profile tests, built on Robolectric's main-looper shadow.
 * dashboard() logs a user in and starts DashboardActivity; open(), click() and idle() each run the
 * main looper after acting, so the next line sees the settled UI. The nav helpers find the
 * NavHostFragment by its container id and read its controller and primary fragment. rows() forces
 * a RecyclerView to lay out before reading its children, and rest(), ids() and requests() read
 * JSON replies and the server's request log.
 */
package com.dranolix.quickchat.people

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The logged-in app of [user] on its dashboard and the steps the people tests share. */
fun dashboard(user: AuthenticationResponse): DashboardActivity {
    // The user is logged in first, so the session already exists when DashboardActivity is
    // created.
    TestServer.logIn(user)
    return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
}

/**
 * Advances the main looper clock by ms and runs the tasks due in that span; the default 0 runs
 * only what is due now.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Throws if the activity has no fragment in mainNavigationHost or it is not a NavHostFragment.
 */
private fun FragmentActivity.host() = supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment

fun FragmentActivity.nav() = host().navController

/**
 * True only when the current destination has this id; false when there is no current destination.
 */
fun FragmentActivity.at(id: Int) = nav().currentDestination?.id == id

/** The fragment the nav host shows now. */
fun FragmentActivity.screen(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

fun FragmentActivity.open(directions: NavDirections): View {
    nav().navigate(directions)
    idle()
    // The idle after navigate lets the new fragment be created, so requireView() returns its view
    // instead of throwing.
    return screen().requireView()
}

fun View.click() {
    // Runs the click's tasks right away, so callers can read the result on the next line.
    performClick()
    idle()
}

/**
 * The view type T comes from the caller and is not checked here; a wrong type fails where the view
 * is used.
 */
fun <T : View> View.view(id: Int): T = findViewById(id)

/**
 * Reads the text of the TextView with this id under this view.
 */
fun View.text(id: Int) = view<TextView>(id).text.toString()

/** The row views of a list, laid out first. */
fun RecyclerView.rows(): List<View> {
    // The size is at least 480 by 800 pixels, exact, so a list that has not been given a size yet
    // still gets one and creates row views.
    measure(View.MeasureSpec.makeMeasureSpec(width.coerceAtLeast(480), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height.coerceAtLeast(800), View.MeasureSpec.EXACTLY))
    // After layout only the rows that fit in the measured height exist as children, so lists
    // longer than one screen return only their first rows.
    layout(left, top, right, top + measuredHeight)
    return (0 until childCount).map { getChildAt(it) }
}

/**
 * Names are read from tvUserName in every row, so rows without that view fail here.
 */
fun RecyclerView.names() = rows().map { it.text(R.id.tvUserName) }

/**
 * Throws if no laid-out row has exactly that name.
 */
fun RecyclerView.row(name: String) = rows().first { it.text(R.id.tvUserName) == name }

/** The text of the app's error toast (showError), or of a plain toast. */
fun lastError() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTextView)?.text?.toString()

/**
 * Reads the text of the latest plain toast, or null when none has been shown.
 */
fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** A REST call as [user], answered as JSON. */
fun rest(method: String, path: String, user: AuthenticationResponse, body: Any? = if (method == "GET") null else mapOf<String, Any>()): JsonObject =
    JsonParser.parseString(TestServer.call(method, path, user.data.token, body)).asJsonObject

/**
 * Reads the string value of key, Id by default, from each object in the data array; the reply must
 * have a data array.
 */
fun ids(rows: JsonObject, key: String = "Id") = rows["data"].asJsonArray.map { it.asJsonObject[key].asString }

/**
 * Counts log lines of POST or GET requests to exactly this path; the space after the path keeps a
 * longer path that starts with it from counting.
 */
fun requests(path: String) = TestServer.server.log().count { it.startsWith("POST /quickchat_v2/app_api/user/$path ") || it.startsWith("GET /quickchat_v2/app_api/user/$path ") }
