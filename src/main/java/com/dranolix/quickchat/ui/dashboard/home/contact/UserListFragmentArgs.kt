/*
 * Carries the single required memberIdList string between screens, converting it to and from a
 * Bundle or a SavedStateHandle under the same key. Both factories reject a missing key and a key
 * holding null with IllegalArgumentException, so every instance they build holds a non-null
 * string. The to* methods always write the key, so fromBundle can read back what toBundle
 * produced.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UserListFragmentArgs(
  val memberIdList: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("memberIdList", this.memberIdList)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("memberIdList", this.memberIdList)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UserListFragmentArgs {
      // Sets this class's loader on the bundle before reading, so its stored values are
      // unparcelled with that loader.
      bundle.setClassLoader(UserListFragmentArgs::class.java.classLoader)
      val __memberIdList : String?
      if (bundle.containsKey("memberIdList")) {
        __memberIdList = bundle.getString("memberIdList")
        // containsKey passes for a key that maps to null, so null gets its own check and error.
        if (__memberIdList == null) {
          throw IllegalArgumentException("Argument \"memberIdList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"memberIdList\" is missing and does not have an android:defaultValue")
      }
      return UserListFragmentArgs(__memberIdList)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserListFragmentArgs {
      val __memberIdList : String?
      if (savedStateHandle.contains("memberIdList")) {
        // The stored value comes back untyped and is read as a nullable String, so the null check
        // below still applies.
        __memberIdList = savedStateHandle["memberIdList"]
        if (__memberIdList == null) {
          throw IllegalArgumentException("Argument \"memberIdList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"memberIdList\" is missing and does not have an android:defaultValue")
      }
      return UserListFragmentArgs(__memberIdList)
    }
  }
}
