/*
 * Shows the main dashboard screen, binds its bottom navigation to a nested navigation host and
 * checks whether a newer app version exists. Setup sends a dashboard request to the view model and
 * collects its state flow. A success state carries version records, which are reduced to the
 * highest version and compared with the local version. When the local version is older, an update
 * dialog opens. The latest version and its force flag stay in fields, so the store-return callback
 * can compare again and reopen the dialog.
 */
package com.dranolix.quickchat.ui.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentDashboardBinding
import com.dranolix.quickchat.network.models.response.VersionData
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.showError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DashboardFragment :
    Hilt_DashboardFragment<FragmentDashboardBinding>(FragmentDashboardBinding::inflate) {
    private val viewModel: DashboardViewModel by viewModels()
    /**
     * Lazy, so the controller is looked up only once the binding exists; it is first read inside
     * the posted block in setup.
     */
    private val navChildController by lazy { binding.dashboardNavigationHost.findNavController() }

    var versionName = "1.4.4"
    /**
     * Cleaned highest server version from the last success; while empty, compareVersions sees an
     * empty list and treats it as older.
     */
    private var latestVersion = ""

    /**
     * Force flag of the highest server record; decides whether the dialog can be dismissed.
     */
    private var isUpdateDialogForce = false

    override fun setup() {
        lifecycleScope.launch {
            viewModel.dashboardIntent.send(DashboardViewModel.DashboardIntent.DashboardRequest)
        }

        observer()
        // Posted so the nested host's controller is ready before the bottom bar is bound to it.
        binding.dashboardNavigationHost.post {
            // A null tint keeps the icons' own colours, and a null ripple removes the press
            // ripple.
            binding.bottomNavigation.itemIconTintList = null
            binding.bottomNavigation.itemRippleColor = null
            binding.bottomNavigation.setupWithNavController(navChildController)
        }

        // The groups tab opens once, then the flag is cleared so later setups use the default tab.
        if (sessionManager.group=="groups"){

            binding.bottomNavigation.post {
                binding.bottomNavigation.selectedItemId = R.id.fragmentGroup
                // Index 1 is also checked so the highlighted item matches the selected
                // destination.
                binding.bottomNavigation.menu.getItem(1).isChecked = true
                sessionManager.group=""
            }



        }

    }

    override fun onResume() {
        super.onResume()
        versionName = "1.4.4"
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    private fun observer() {
        lifecycleScope.launch {
            viewModel.stateFlow.collect {
                when (it) {
                    DashboardViewModel.DashboardState.Idle -> {}
                    DashboardViewModel.DashboardState.Loading -> {}
                    is DashboardViewModel.DashboardState.DashboardSuccess -> {
                        hideLoader()
                        // The data may be null; checkForLatestVersion then does nothing.
                        checkForLatestVersion(versionName, it.response.getData())
                    }

                    is DashboardViewModel.DashboardState.Error -> {
                        hideLoader()
                        requireActivity().apiError(it.requestError)
                    }

                    is DashboardViewModel.DashboardState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(it.message)
                    }
                }
            }
        }
    }

    private val updateDialogResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs when the user comes back from the store page; if still older, the dialog
            // reappears with the same force flag.
            if (compareVersions(versionName, latestVersion) == -1) {
                showUpdateDialog(isUpdateDialogForce)
            } else {
                println("$latestVersion is equal to $versionName")
            }
        }

    private fun extractVersionNames(version: String): String {
        // Removes every character that is not a digit or dot, e.g. "v1.4.4-beta" becomes "1.4.4".
        val pattern = "[^0-9.]"
        val regex = Regex(pattern)
        return regex.replace(version, "")
    }

    fun checkForLatestVersion(versionName: String, responseItems: List<VersionData>?) {
        if (responseItems != null) {
            // An empty list yields null, so no dialog is shown.
            val maxVersionData = responseItems.maxWithOrNull { current, item ->
                Log.e("versionName ", current.versionName)
                Log.e("versionName ", item.versionName)
                compareVersions(
                    extractVersionNames(current.versionName),
                    extractVersionNames(item.versionName)
                )
            }

            if (maxVersionData != null) {
                latestVersion = extractVersionNames(maxVersionData.versionName)
                isUpdateDialogForce = maxVersionData.isForceUpdate
                //comparing version
                val compareResult = compareVersions(versionName, latestVersion)
                when (compareResult) {
                    1 -> {
                        println("$latestVersion is less than $versionName")
                    }
                    -1 -> {
                        println("$latestVersion is greater than $versionName")
                        showUpdateDialog(isUpdateDialogForce)
                    }
                    0 -> {
                        println("$latestVersion is equal to $versionName")
                    }
                }
            }
        }
    }

    private fun compareVersions(version1: String, version2: String): Int {
        // Empty or non-numeric segments are dropped, so "1..4" gives [1, 4].
        val v1 = version1.split(".").mapNotNull { it.toIntOrNull() }
        val v2 = version2.split(".").mapNotNull { it.toIntOrNull() }

        // Compares only up to the shorter length: "1.4.4" vs "1.5" stops at 4 vs 5 and returns -1.
        val firstDifference = v1.zip(v2).firstOrNull { (a, b) -> a != b }

        return firstDifference?.let { (a, b) ->
            a.compareTo(b)
        } ?: v1.size.compareTo(v2.size)
    }

    private fun showUpdateDialog(isForce: Boolean) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Update Quick Chat?")
        builder.setMessage("Quick Chat recommends that you update to the latest version")
        builder.setPositiveButton("Update") { dialog, _ ->
            dialog.dismiss()
            // Launching through the result launcher, not startActivity, is what triggers the
            // recheck on return.
            updateDialogResultLauncher.launch(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.dranolix.quickchat&hl=en")
                )
            )
        }
        // A forced update has no negative button, so only Update remains.
        if (!isForce) {
            builder.setNegativeButton("No thanks") { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        // A forced dialog cannot be closed with back, and touching outside never closes it.
        dialog.setCancelable(!isForce)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

}
