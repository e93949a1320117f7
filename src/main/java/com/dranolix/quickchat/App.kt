/*
 * Sets up process-wide services at application start: a session store, an activity lifecycle
 * observer, a notification channel, Firebase, and a process lifecycle observer.
 */
package com.dranolix.quickchat

import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.dranolix.quickchat.firebase.AppLifecycleObserver
import com.dranolix.quickchat.firebase.NotificationHelper
import com.dranolix.quickchat.util.SessionManager
import com.dranolix.quickchat.util.SocketHelper
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {
    lateinit var sessionManager: SessionManager

    override fun onCreate() {
        super.onCreate()
        sessionManager = SessionManager(applicationContext)
        registerActivityLifecycleCallbacks(AppLifecycleObserver)
        NotificationHelper.createNotificationChannel(applicationContext)
        FirebaseApp.initializeApp(applicationContext)
        // Must run after sessionManager is assigned, because the process observer receives that
        // same instance along with SocketHelper.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            com.dranolix.quickchat.util.AppLifecycleObserver(
                SocketHelper, sessionManager
            )
        )
    }
}
