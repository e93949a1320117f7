/*
 * Exposes the main graph's shared navigation actions under this fragment's name. Each function
 * passes its arguments to the MainNavDirections function of the same name and returns the
 * NavDirections it builds. The private constructor leaves the companion functions as the only way
 * in.
 */
package com.dranolix.quickchat.ui.auth.forgotpassword

import androidx.navigation.NavDirections
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.network.models.response.AuthenticationResponse

@Suppress("NAME_SHADOWING", "ClassName")
class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    fun navigateToGetStarted(): NavDirections = MainNavDirections.navigateToGetStarted()

    fun navigateToLogin(): NavDirections = MainNavDirections.navigateToLogin()

    fun navigateToName(authData: AuthenticationResponse): NavDirections =
        MainNavDirections.navigateToName(authData)

    fun navigateToSignup(): NavDirections = MainNavDirections.navigateToSignup()

    fun navigateToForgot(): NavDirections = MainNavDirections.navigateToForgot()

    /**
     * id and email default to empty strings, so callers that only set forSignUp can leave them
     * out; the forgot-password screen passes both.
     */
    fun navigateToOtp(forSignUp: Boolean, id: String = "", email: String = ""): NavDirections =
        MainNavDirections.navigateToOtp(forSignUp, id, email)

    fun navigateToResetPassword(isFrom: String = "", id: String = ""): NavDirections =
        MainNavDirections.navigateToResetPassword(isFrom, id)

    fun navigateToChangePasswordSuccess(): NavDirections =
        MainNavDirections.navigateToChangePasswordSuccess()
  }
}
