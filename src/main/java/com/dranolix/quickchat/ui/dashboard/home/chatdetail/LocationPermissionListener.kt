package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import androidx.navigation.fragment.findNavController
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * Opens the location screen once Dexter has checked the requested permissions.
 */
internal class LocationPermissionListener(private val fragment: OneToOneChatFragment) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // Navigation goes through the parent fragment's controller and runs only when every
        // requested permission was granted. It is skipped when there is no parent.
        if (report.areAllPermissionsGranted()) {
            fragment.parentFragment?.findNavController()?.navigate(DashboardNavMainDirections.navigateToLocation())
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Continues the request rather than showing any rationale of its own.
        token?.continuePermissionRequest()
    }
}
