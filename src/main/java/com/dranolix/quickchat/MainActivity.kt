/*
 * Entry activity that shows its layout, waits one second, and then either hands off to
 * DashboardActivity when the session reports a logged-in user, or installs the main navigation
 * graph starting at the get started screen.
 */
package com.dranolix.quickchat

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dranolix.quickchat.databinding.ActivityMainBinding
import com.dranolix.quickchat.util.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Lazy so the lookup happens after setContentView, because the NavHostFragment lives inside
     * that layout.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController
    }

    //--------------------------------------------------------------------------------------------//
    //region Lifecycles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Wait a moment before choosing where to go, then switch to the main thread
        this.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            // startActivity and graph changes touch the UI, so they must run on the main thread.
            launch(Dispatchers.Main) { setupNavGraph() }
        }
    }

    //endregion

    //--------------------------------------------------------------------------------------------//
    //region User functions

    /**
     *  Opens the dashboard when logged in, otherwise sets the NavGraph starting at get started.
     */
    private fun setupNavGraph() {
        if (sessionManager.isLogin) {
            startActivity(Intent(this, DashboardActivity::class.java))
            // finish removes this activity, so pressing back from the dashboard does not return
            // here.
            finish()
        } else {
            with(navController){
                // The graph is set in code so the start destination is chosen here; assigning
                // graph shows that start destination.
                navInflater.inflate(R.navigation.main_nav).apply {
                    setStartDestination(R.id.fragmentGetStarted)
                }.also { graph = it }
            }
        }
    }

    //endregion

}
