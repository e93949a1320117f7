/*
 * Holds the two string navigation arguments of the reset-password screen and converts them to and
 * from a Bundle or SavedStateHandle under the keys "isFrom" and "id". The to* methods write both
 * keys; the from* readers treat a missing key and a null value differently. A round trip through
 * either container gives back the same two strings.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ResetPasswordFragmentArgs(
  val isFrom: String = "",
  val id: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("isFrom", this.isFrom)
    result.putString("id", this.id)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isFrom", this.isFrom)
    result.set("id", this.id)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
      bundle.setClassLoader(ResetPasswordFragmentArgs::class.java.classLoader)
      val __isFrom : String?
      if (bundle.containsKey("isFrom")) {
        __isFrom = bundle.getString("isFrom")
        if (__isFrom == null) {
          throw IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        __isFrom = ""
      }
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        __id = ""
      }
      return ResetPasswordFragmentArgs(__isFrom, __id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResetPasswordFragmentArgs {
      val __isFrom : String?
      if (savedStateHandle.contains("isFrom")) {
        __isFrom = savedStateHandle["isFrom"]
        if (__isFrom == null) {
          throw IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value")
        }
      } else {
        __isFrom = ""
      }
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        __id = ""
      }
      return ResetPasswordFragmentArgs(__isFrom, __id)
    }
  }
}
