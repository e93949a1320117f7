/*
 * Forwards each navigation request from the login screens to the matching MainNavDirections
 * factory and returns its NavDirections unchanged, so callers here do not depend on the shared
 * graph directions directly. The private constructor leaves the companion functions as the only
 * way in.
 */
package com.dranolix.quickchat.ui.auth.login

import androidx.navigation.NavDirections
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.network.models.response.AuthenticationResponse

class LoginFragmentDirections private constructor() {
  companion object {
    fun navigateToGetStarted(): NavDirections = MainNavDirections.navigateToGetStarted()

    fun navigateToLogin(): NavDirections = MainNavDirections.navigateToLogin()

    fun navigateToName(authData: AuthenticationResponse): NavDirections =
        MainNavDirections.navigateToName(authData)

    fun navigateToSignup(): NavDirections = MainNavDirections.navigateToSignup()

    fun navigateToForgot(): NavDirections = MainNavDirections.navigateToForgot()

    /**
     * Callers that only need forSignUp can leave out id and email; whatever values they hold are
     * forwarded as given.
     */
    fun navigateToOtp(
      forSignUp: Boolean,
      id: String = "",
      email: String = "",
    ): NavDirections = MainNavDirections.navigateToOtp(forSignUp, id, email)

    fun navigateToResetPassword(isFrom: String = "", id: String = ""): NavDirections =
        MainNavDirections.navigateToResetPassword(isFrom, id)

    fun navigateToChangePasswordSuccess(): NavDirections =
        MainNavDirections.navigateToChangePasswordSuccess()
  }
}
