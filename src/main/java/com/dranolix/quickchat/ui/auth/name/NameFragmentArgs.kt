/*
 * Carries the one authentication payload passed to the name screen and moves it to and from a
 * Bundle or a SavedStateHandle under the key "authData". Each conversion checks at runtime which
 * interface AuthenticationResponse implements. Parcelable is tried first, then Serializable, and
 * neither throws UnsupportedOperationException. The readers require the key and reject a null
 * value, so a NameFragmentArgs never holds a null payload.
 */
package com.dranolix.quickchat.ui.auth.name

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import java.io.Serializable

data class NameFragmentArgs(
    val authData: AuthenticationResponse
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is always stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
            // The cast only runs after the assignability check above, so it cannot fail for a
            // non-null value.
            result.putParcelable("authData", this.authData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
            result.putSerializable("authData", this.authData as Serializable)
        } else {
            // Failing here stops a payload that neither storage form can hold from being silently
            // dropped.
            throw UnsupportedOperationException(AuthenticationResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
            // The same key as toBundle is used, so the readers below find the value in either
            // container.
            result.set("authData", this.authData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
            result.set("authData", this.authData as Serializable)
        } else {
            throw UnsupportedOperationException(AuthenticationResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NameFragmentArgs {
            // Setting this class's loader lets the Bundle unmarshal app classes such as
            // AuthenticationResponse, which the default loader may not see.
            bundle.setClassLoader(NameFragmentArgs::class.java.classLoader)
            val __authData : AuthenticationResponse?
            if (bundle.containsKey("authData")) {
                if (Parcelable::class.java.isAssignableFrom(AuthenticationResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
                    // Both storage forms are read back through the same untyped get and a cast; it
                    // is the write side that differs.
                    __authData = bundle.get("authData") as AuthenticationResponse?
                } else {
                    throw UnsupportedOperationException(AuthenticationResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key is not enough: a key explicitly holding null is rejected rather
                // than accepted.
                if (__authData == null) {
                    throw IllegalArgumentException("Argument \"authData\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so an absent key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"authData\" is missing and does not have an android:defaultValue")
            }
            return NameFragmentArgs(__authData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NameFragmentArgs {
            val __authData : AuthenticationResponse?
            if (savedStateHandle.contains("authData")) {
                if (Parcelable::class.java.isAssignableFrom(AuthenticationResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
                    __authData = savedStateHandle.get<AuthenticationResponse?>("authData")
                } else {
                    throw UnsupportedOperationException(AuthenticationResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__authData == null) {
                    throw IllegalArgumentException("Argument \"authData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authData\" is missing and does not have an android:defaultValue")
            }
            return NameFragmentArgs(__authData)
        }
    }
}
