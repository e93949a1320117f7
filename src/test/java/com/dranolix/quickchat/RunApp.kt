package com.dranolix.quickchat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (left out of the test run): the stand-in server starts, the app is
 * pointed at it, and Robolectric, the app's host here, creates App and launches MainActivity.
 * Prints the screen it shows.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun start() {
        val server = TestServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController
        TestServer.waitUntil("the first screen") { nav.currentDestination != null }
        println("QuickChat is running against the stand-in server at http://127.0.0.1:${server.port}/")
        println("Screen: " + activity.resources.getResourceEntryName(nav.currentDestination!!.id))
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
