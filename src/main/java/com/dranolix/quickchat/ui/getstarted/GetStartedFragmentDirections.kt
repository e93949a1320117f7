/*
 * Gives the get-started screen its navigation actions by forwarding each call to
 * MainNavDirections, so destinations and arguments are defined in one place. The private
 * constructor prevents instances; callers use the companion functions.
 */
package com.dranolix.quickchat.ui.getstarted

import androidx.navigation.NavDirections

import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.network.models.response.AuthenticationResponse

class GetStartedFragmentDirections private constructor() {
  companion object {
    fun navigateToGetStarted(): NavDirections = MainNavDirections.navigateToGetStarted()

    fun navigateToLogin(): NavDirections = MainNavDirections.navigateToLogin()

    fun navigateToName(authData: AuthenticationResponse): NavDirections =
        MainNavDirections.navigateToName(authData)

    fun navigateToSignup(): NavDirections = MainNavDirections.navigateToSignup()

    fun navigateToForgot(): NavDirections = MainNavDirections.navigateToForgot()

    /**
     * id and email default to empty strings and are passed on unchanged, so callers may omit them.
     * The same holds for isFrom and id in navigateToResetPassword.
     */
    fun navigateToOtp(forSignUp: Boolean, id: String = "", email: String = ""): NavDirections =
        MainNavDirections.navigateToOtp(forSignUp, id, email)

    fun navigateToResetPassword(isFrom: String = "", id: String = ""): NavDirections =
        MainNavDirections.navigateToResetPassword(isFrom, id)

    fun navigateToChangePasswordSuccess(): NavDirections =
        MainNavDirections.navigateToChangePasswordSuccess()
  }
}
