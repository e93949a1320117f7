package com.dranolix.quickchat.ui.auth.login

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.databinding.FragmentSplashBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {
  override fun setup() {
    // This scope is tied to the fragment lifecycle, so the navigation is cancelled if the fragment
    // is destroyed during the one-second delay.
    lifecycleScope.launch {
      delay(1000)
      // A stored login skips onboarding and opens the dashboard activity directly.
      if (sessionManager.isLogin) {
        startActivity(Intent(requireActivity(), DashboardActivity::class.java))
      } else {
        findNavController().navigate(MainNavDirections.navigateToGetStarted())
      }
    }
  }
}
