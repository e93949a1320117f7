package com.dranolix.quickchat.firebase

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by App for the activities' lifecycle. Push suppression needs only which chat screen
 * is open, and the screens keep that in [ChatStateManager] from their own onResume and onPause,
 * so no activity event has anything more to record.
 */
object AppLifecycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
