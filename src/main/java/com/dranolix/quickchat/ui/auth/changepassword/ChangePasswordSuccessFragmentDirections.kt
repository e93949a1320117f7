/*
 * Gives the change-password success screen the navigation actions of the main graph. Each one
 * passes its arguments to the matching MainNavDirections function and returns the result
 * unchanged.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import androidx.navigation.NavDirections
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.network.models.response.AuthenticationResponse

class ChangePasswordSuccessFragmentDirections private constructor() {
  companion object {
    fun navigateToGetStarted(): NavDirections = MainNavDirections.navigateToGetStarted()

    fun navigateToLogin(): NavDirections = MainNavDirections.navigateToLogin()

    /**
     * authData is non-null and has no default, so a response object must be supplied to build this
     * action.
     */
    fun navigateToName(authData: AuthenticationResponse): NavDirections =
        MainNavDirections.navigateToName(authData)

    fun navigateToSignup(): NavDirections = MainNavDirections.navigateToSignup()

    fun navigateToForgot(): NavDirections = MainNavDirections.navigateToForgot()

    /**
     * forSignUp is required, while id and email default to empty strings.
     */
    fun navigateToOtp(
      forSignUp: Boolean,
      id: String = "",
      email: String = ""
    ): NavDirections = MainNavDirections.navigateToOtp(forSignUp, id, email)

    fun navigateToResetPassword(isFrom: String = "", id: String = ""): NavDirections =
        MainNavDirections.navigateToResetPassword(isFrom, id)

    fun navigateToChangePasswordSuccess(): NavDirections =
        MainNavDirections.navigateToChangePasswordSuccess()
  }
}
