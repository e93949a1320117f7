/*
 * Builds the navigation requests for this graph's actions. The companion's factory methods return
 * a plain ActionOnlyNavDirections when an action takes no arguments. Otherwise they return a
 * private data class whose arguments getter packs its fields into a new Bundle under fixed string
 * keys each time it is read.
 */
package com.dranolix.quickchat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import java.io.Serializable

class MainNavDirections private constructor() {
  private data class NavigateToName(
    public val authData: AuthenticationResponse
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToName

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The class is checked at runtime, first for Parcelable and then for Serializable. If
        // AuthenticationResponse is neither, the exception is thrown when arguments is read, not
        // when the object is built.
        if (Parcelable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
          result.putParcelable("authData", this.authData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
          result.putSerializable("authData", this.authData as Serializable)
        } else {
          throw UnsupportedOperationException(AuthenticationResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The "" defaults mean id and email are always written to the Bundle. A destination receives an
   * empty string rather than a missing key.
   */
  private data class NavigateToOtp(
    public val forSignUp: Boolean,
    public val id: String = "",
    public val email: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToOtp

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("email", this.email)
        result.putBoolean("forSignUp", this.forSignUp)
        return result
      }
  }

  /**
   * isFrom and id follow the same rule and are always present in the Bundle, empty when not
   * supplied.
   */
  private data class NavigateToResetPassword(
    public val isFrom: String = "",
    public val id: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToResetPassword

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("isFrom", this.isFrom)
        result.putString("id", this.id)
        return result
      }
  }

  public companion object {
    public fun navigateToGetStarted(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToGetStarted)

    public fun navigateToLogin(): NavDirections = ActionOnlyNavDirections(R.id.navigateToLogin)

    public fun navigateToName(authData: AuthenticationResponse): NavDirections =
        NavigateToName(authData)

    public fun navigateToSignup(): NavDirections = ActionOnlyNavDirections(R.id.navigateToSignup)

    public fun navigateToForgot(): NavDirections = ActionOnlyNavDirections(R.id.navigateToForgot)

    /**
     * The defaults here match NavigateToOtp's, so navigateToOtp(true) yields a Bundle with
     * forSignUp true, id "" and email "".
     */
    public fun navigateToOtp(
      forSignUp: Boolean,
      id: String = "",
      email: String = ""
    ): NavDirections = NavigateToOtp(forSignUp, id, email)

    public fun navigateToResetPassword(isFrom: String = "", id: String = ""): NavDirections =
        NavigateToResetPassword(isFrom, id)

    public fun navigateToChangePasswordSuccess(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToChangePasswordSuccess)
  }
}
