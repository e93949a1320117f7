/*
 * Relays a yes/no permission decision to whatever handler its owner sets, and records the latest
 * activity result as state.
 */
package com.dranolix.quickchat.util

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class PermissionViewModel @Inject constructor() : ViewModel() {

    private var permissionState = MutableStateFlow<PermissionState>(PermissionState.Idle)
    /**
     * Defaults to a no-op, so allowPermission has no effect until a handler is assigned; a new
     * assignment replaces the old one.
     */
    var onAllowPermission: (Boolean) -> Unit = {}
    fun allowPermission(isAllow:Boolean) {
       return onAllowPermission.invoke(isAllow)
    }

    // Call this to handle activity result
    fun onActivityResult(activityResult: ActivityResult) {
        permissionState.value = PermissionState.OnActivityResult(activityResult)
    }
    sealed class PermissionState {
        data object Idle : PermissionState()
        data class OnActivityResult(val activityResult: ActivityResult) : PermissionState()
    }

}
