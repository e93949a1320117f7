/*
 * Carries the single optional string argument isFrom for the change-password screen, and converts
 * it to and from a Bundle or a SavedStateHandle under the key "isFrom". Both readers follow the
 * same rule. A missing key yields an empty string, while a key that is present with a null value
 * throws IllegalArgumentException, so a value written by either writer reads back unchanged.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChangePasswordFragmentArgs(
  val isFrom: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("isFrom", this.isFrom)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("isFrom", this.isFrom)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs {
      bundle.setClassLoader(ChangePasswordFragmentArgs::class.java.classLoader)
      val __isFrom : String
      // A key that is present but holds null is rejected rather than defaulted, unlike a key that
      // is absent.
      if (bundle.containsKey("isFrom")) {
        __isFrom = bundle.getString("isFrom") ?:
            throw IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.")
      } else {
        __isFrom = ""
      }
      return ChangePasswordFragmentArgs(__isFrom)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangePasswordFragmentArgs {
      val __isFrom : String?
      if (savedStateHandle.contains("isFrom")) {
        __isFrom = savedStateHandle["isFrom"]
        if (__isFrom == null) {
          throw IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value")
        }
      } else {
        __isFrom = ""
      }
      return ChangePasswordFragmentArgs(__isFrom)
    }
  }
}
