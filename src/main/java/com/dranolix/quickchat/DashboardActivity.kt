/*
 * Hosts the logged-in area of the app. It installs the dashboard navigation graph and, when the
 * launching intent names a destination, opens a one-to-one or group chat or the invite screen with
 * the intent's extras. It watches connectivity for as long as the activity lives, showing a
 * no-internet dialog when the connection drops and dismissing it when the connection returns.
 * logout clears the session and cache directories and can restart the app at MainActivity in a new
 * task.
 */
package com.dranolix.quickchat

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.dranolix.quickchat.databinding.ActivityDashboardBinding
import com.dranolix.quickchat.util.InternetConnectivityMonitor
import com.dranolix.quickchat.util.SessionManager
import com.dranolix.quickchat.util.showDialogMessagesInterNet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity() {
    @Inject
    lateinit var sessionManager: SessionManager
    /**
     * Assigned near the end of onCreate, so onDestroy checks isInitialized before stopping it.
     */
    private lateinit var connectivityMonitor: InternetConnectivityMonitor
    /**
     * The most recent no-internet dialog, dismissed when the connection returns and again in
     * onDestroy.
     */
    private var dialog: Dialog? = null

    private val binding by lazy { ActivityDashboardBinding.inflate(layoutInflater) }
    /**
     * Resolved on first use, after setContentView has inflated the layout that holds the host
     * fragment.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Reset on each creation. Only the group destinations in navigateToDestination set it back
        // to "groups".
        sessionManager.group = ""
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // The graph must be in place before navigateToDestination calls navigate.
        setupNavGraph()

        // For example, destination "chat" with uId, name and profile_pic opens the one-to-one chat
        // with those values.
        val destination = intent.getStringExtra("destination")
        val uId = intent.getStringExtra("uId")
        val name = intent.getStringExtra("name")
        val profilePic = intent.getStringExtra("profile_pic")

        // Handle navigation based on destination
        if (!destination.isNullOrEmpty()) {
            // Unknown destinations fall through to the empty else branch, so the screen stays at
            // fragmentDashboard.
            navigateToDestination(destination, uId, name, profilePic)
        }


        connectivityMonitor = InternetConnectivityMonitor(this)
        // The retry button only shows a toast. The dialog closes when a later callback reports
        // isConnected as true.
        connectivityMonitor.startMonitoring { isConnected ->
            if (isConnected) {
                // Internet is connected, dismiss dialog
                dialog?.dismiss()
            } else {
                // No internet, show the dialog
                dialog = showDialogMessagesInterNet(
                    "Please check your internet connection.",
                    "No Internet Connection",
                    "Retry",
                    "Cancel",
                    listener = {
                        Toast.makeText(this, "Retry clicked", Toast.LENGTH_SHORT).show()
                    }
                )
            }
        }

    }

    override fun onDestroy() {
        if (::connectivityMonitor.isInitialized) {
            connectivityMonitor.stopMonitoring()
        }
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    /**
     * Renames the extras into the argument keys the target screens read. profile_pic becomes
     * userPic for one-to-one chats and groupImage for group chats.
     */
    private fun navigateToDestination(destination: String, uId: String?, name: String?, profilePic: String?) {
        when (destination) {
            "chat" -> {
                // "chat" and "accept_request" build identical bundles and open the same one-to-one
                // chat screen.
                val chatBundle = Bundle().apply {
                    putString("uId", uId)
                    putString("name", name)
                    putString("userPic", profilePic)
                }
                navController.navigate(R.id.fragmentOneToOneChat, chatBundle)
            }
            "friend_request" -> {
                navController.navigate(R.id.fragmentInviteFriend)
            }
            "accept_request" -> {
                val bundle = Bundle().apply {
                    putString("uId", uId)
                    putString("name", name)
                    putString("userPic", profilePic)
                }
                navController.navigate(R.id.fragmentOneToOneChat,bundle)
            }
            "group_created", "group_chat" -> {
                // For group destinations, uId is passed as groupId, a null picture becomes "", and
                // the session group is set to "groups" while the bundle is built.
                val groupBundle = Bundle().apply {
                    putString("groupId", uId) // For GROUP_CREATED, uId is used as groupId
                    putString("groupName", name)
                    putString("groupImage", profilePic ?: "") // Optional profile pic
                    putString("selectedTab","groups")
                sessionManager.group = "groups"
                }
                navController.navigate(R.id.fragmentOneToGroupChat, groupBundle)
            }
            "group_detail" -> {
                // Builds the same arguments and target as the group_created and group_chat case.
                val groupBundle = Bundle().apply {
                    putString("groupId", uId) // For GROUP_CREATED, uId is used as groupId
                    putString("groupName", name)
                    putString("groupImage", profilePic ?: "") // Optional profile pic
                    putString("selectedTab","groups")
                    sessionManager.group = "groups"
                }
                navController.navigate(R.id.fragmentOneToGroupChat, groupBundle)
            }
            else -> {
            }
        }
    }

    private fun setupNavGraph() {
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.dashboard_main_nav)
        // Sets the start destination in code, so the dashboard is always the root whatever the
        // graph file declares.
        navGraph.setStartDestination(R.id.fragmentDashboard)
        navController.graph = navGraph
    }

    fun logout(autoNavigation: Boolean = true) {
        // Clears the session through a new SessionManager, which replaces the injected instance.
        sessionManager = SessionManager(this)
        sessionManager.clearSession()

        // Delete cache directories
        this.cacheDir?.deleteRecursively()
        // The external cache may be absent, so the safe call skips it when it is null.
        this.externalCacheDir?.deleteRecursively()

        // Only start MainActivity if autoNavigation is true
        if (autoNavigation) {
            // With autoNavigation false, the session and caches are still cleared but the activity
            // stays open.
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Ensure a new task is started
            }
            startActivity(intent)
            // Together with FLAG_ACTIVITY_NEW_TASK, this leaves MainActivity as the only screen,
            // so back cannot return to the dashboard.
            finishAffinity() // Close all activities of this task
        }
    }

}
