/*
 * Launches MainActivity under Robolectric and checks where its start-up choice leads. With no
 * saved login it shows the get-started screen, whose button navigates to login; with
 * SessionManager.isLogin set it starts DashboardActivity and finishes itself. Both tests go
 * through launchAndWait, which lets the delay pass in real time and then drains the main looper so
 * the posted choice runs.
 */
package com.dranolix.quickchat

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start as the host does it: App created, MainActivity launched, its 1 s choice made. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launchAndWait(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Real time, 300 ms past the 1 s start-up delay; the idle below then runs whatever that
        // delay posted to the main thread.
        Thread.sleep(1300)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    @Test
    fun getStartedShowsAfterTheDelayAndItsButtonOpensLogin() {
        val activity = launchAndWait()
        assertEquals(R.id.fragmentGetStarted, activity.navController().currentDestination?.id)
        activity.findViewById<android.view.View>(R.id.textStarted).performClick()
        // The click only queues the navigation; draining the looper applies it before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragmentLogin, activity.navController().currentDestination?.id)
    }

    @Test
    fun savedLoginOpensTheDashboard() {
        // Set before the launch, because the start-up choice reads the flag when it runs.
        SessionManager(ApplicationProvider.getApplicationContext<Context>()).isLogin = true
        val activity = launchAndWait()
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // the dashboard takes this screen's place, so back leaves the app
        assertTrue(activity.isFinishing)
    }
}
