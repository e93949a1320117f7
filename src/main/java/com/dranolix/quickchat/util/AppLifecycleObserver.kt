/*
 * Reports the logged-in user's online status over the socket as the observed lifecycle moves
 * between started and stopped: true on start, false on stop. Both reports first check
 * sessionManager.isLogin, so nothing is sent while logged out.
 */
package com.dranolix.quickchat.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppLifecycleObserver(
    private val socketManager: SocketHelper,
    private val sessionManager: SessionManager
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // App is in the foreground
        if(sessionManager.isLogin){
            // Whenever isLogin is true, getAuthorizedUser() must return a user with data, or the
            // !! throws.
            socketManager.listenForUserStatusUpdate(sessionManager.getAuthorizedUser()?.data!!.id, true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // App is in the background
        CoroutineScope(Dispatchers.IO).launch {
            if(sessionManager.isLogin){
                socketManager.listenForUserStatusUpdate(sessionManager.getAuthorizedUser()?.data!!.id, false)
            }
        }
    }

}
