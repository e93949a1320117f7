/*
 * Opens the location screen from the group chat once Dexter has finished checking the requested
 * permissions.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import androidx.navigation.fragment.findNavController

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dranolix.quickchat.DashboardNavMainDirections

class GroupLocationPermissionListener(val fragment: `OneToGroupChatFragment`) : MultiplePermissionsListener {
      
       override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            // The report is not read before navigating. The parent fragment's nav controller is
            // used, and nothing happens when there is no parent fragment.
            fragment.parentFragment?.findNavController()?.navigate(DashboardNavMainDirections.navigateToLocation())
        }

       override fun onPermissionRationaleShouldBeShown(
            permissions: MutableList<PermissionRequest>?,
            token: PermissionToken?
        ) {
            // Continuing the request lets the system permission dialog appear without a custom
            // rationale screen first.
            token?.continuePermissionRequest()
        }

}
