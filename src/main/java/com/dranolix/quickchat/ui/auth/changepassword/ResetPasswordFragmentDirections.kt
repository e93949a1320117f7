/*
 * Lists the navigation actions available from the reset-password screen, and each one passes its
 * arguments straight to MainNavDirections. The private constructor leaves the companion functions
 * as the only entry point.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import androidx.navigation.NavDirections
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.network.models.response.AuthenticationResponse

public class ResetPasswordFragmentDirections private constructor() {
  public companion object {
    public fun navigateToGetStarted(): NavDirections = MainNavDirections.navigateToGetStarted()

    public fun navigateToLogin(): NavDirections = MainNavDirections.navigateToLogin()

    public fun navigateToName(authData: AuthenticationResponse): NavDirections =
        MainNavDirections.navigateToName(authData)

    public fun navigateToSignup(): NavDirections = MainNavDirections.navigateToSignup()

    public fun navigateToForgot(): NavDirections = MainNavDirections.navigateToForgot()

    /**
     * forSignUp has no default, so every caller must pass it, while id and email default to "".
     */
    public fun navigateToOtp(
      forSignUp: Boolean,
      id: String = "",
      email: String = "",
    ): NavDirections = MainNavDirections.navigateToOtp(forSignUp, id, email)

    /**
     * These "" defaults match the values ResetPasswordFragmentArgs falls back to when a key is
     * absent.
     */
    public fun navigateToResetPassword(isFrom: String = "", id: String = ""): NavDirections =
        MainNavDirections.navigateToResetPassword(isFrom, id)

    public fun navigateToChangePasswordSuccess(): NavDirections =
        MainNavDirections.navigateToChangePasswordSuccess()
  }
}
