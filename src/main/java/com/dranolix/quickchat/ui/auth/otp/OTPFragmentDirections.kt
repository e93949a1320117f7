/*
 * Lets the OTP screen reach every destination of the shared navigation graph by forwarding each
 * call unchanged to MainNavDirections. No function adds logic or changes arguments, so behaviour
 * and argument keys come entirely from MainNavDirections.
 */
package com.dranolix.quickchat.ui.auth.otp

import androidx.navigation.NavDirections
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.network.models.response.AuthenticationResponse

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
public class OTPFragmentDirections private constructor() {
  public companion object {
    public fun navigateToGetStarted(): NavDirections =
        MainNavDirections.navigateToGetStarted()

    public fun navigateToLogin(): NavDirections = MainNavDirections.navigateToLogin()

    public fun navigateToName(authData: AuthenticationResponse): NavDirections =
        MainNavDirections.navigateToName(authData)

    public fun navigateToSignup(): NavDirections = MainNavDirections.navigateToSignup()

    public fun navigateToForgot(): NavDirections = MainNavDirections.navigateToForgot()

    /**
     * The OTP screen can also navigate to itself; the empty-string defaults match those
     * OTPFragmentArgs applies to a missing id or email.
     */
    public fun navigateToOtp(forSignUp: Boolean, id: String = "", email: String = ""): NavDirections
        = MainNavDirections.navigateToOtp(forSignUp, id, email)

    public fun navigateToResetPassword(isFrom: String = "", id: String = ""): NavDirections =
        MainNavDirections.navigateToResetPassword(isFrom, id)

    public fun navigateToChangePasswordSuccess(): NavDirections =
        MainNavDirections.navigateToChangePasswordSuccess()
  }
}
