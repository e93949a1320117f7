/*
 * Holds the OTP screen's arguments and moves them to and from a Bundle or a SavedStateHandle under
 * the keys "id", "email" and "forSignUp". forSignUp is required, while id and email fall back to
 * empty strings when their key is absent. A key that is present but holds null is rejected with
 * IllegalArgumentException rather than defaulted. The writers always store all three keys, so
 * their output reads back to equal values.
 */
package com.dranolix.quickchat.ui.auth.otp

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OTPFragmentArgs(
    val forSignUp: Boolean,
    val id: String = "",
    val email: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("email", this.email)
        result.putBoolean("forSignUp", this.forSignUp)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("email", this.email)
        result.set("forSignUp", this.forSignUp)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OTPFragmentArgs {
            bundle.setClassLoader(OTPFragmentArgs::class.java.getClassLoader())
            val __id : String
            if (bundle.containsKey("id")) {
                // Absent and null are treated differently: absent falls back to the default, null
                // throws.
                __id = bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                __id = ""
            }
            val __email : String
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                __email = ""
            }
            val __forSignUp : Boolean
            // getBoolean returns false for a missing key, so this containsKey check is what makes
            // forSignUp required instead of silently false.
            if (bundle.containsKey("forSignUp")) {
                __forSignUp = bundle.getBoolean("forSignUp")
            } else {
                throw IllegalArgumentException("Required argument \"forSignUp\" is missing and does not have an android:defaultValue")
            }
            return OTPFragmentArgs(__forSignUp, __id, __email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OTPFragmentArgs {
            val __id : String?
            if (savedStateHandle.contains("id")) {
                // An explicit null under "id" throws here instead of taking the empty-string
                // default used for a missing key.
                __id = savedStateHandle["id"] ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
            } else {
                __id = ""
            }
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"] ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
            } else {
                __email = ""
            }
            val __forSignUp : Boolean?
            if (savedStateHandle.contains("forSignUp")) {
                // The handle stores boxed values, so a null can sit under this key even though
                // Bundle.getBoolean could never return one; hence the explicit check below.
                __forSignUp = savedStateHandle["forSignUp"]
                if (__forSignUp == null) {
                    throw IllegalArgumentException("Argument \"forSignUp\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"forSignUp\" is missing and does not have an android:defaultValue")
            }
            // After the null check, __forSignUp is smart-cast to a non-null Boolean for the
            // constructor.
            return OTPFragmentArgs(__forSignUp, __id, __email)
        }
    }
}
