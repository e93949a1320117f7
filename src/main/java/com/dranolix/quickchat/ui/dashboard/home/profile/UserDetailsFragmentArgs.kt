/*
 * Holds the id and isBlock string arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "id" and "isBlock". Both readers give "" for a missing key but
 * throw IllegalArgumentException when the key is present with a null value. Since the writers
 * always store both keys with non-null strings, toBundle followed by fromBundle returns an equal
 * instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class UserDetailsFragmentArgs(
  public val `id`: String = "",
  public val isBlock: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    // Both keys are written even when their value is "", so a reader always finds them present.
    val result = Bundle()
    result.putString("id", this.`id`)
    result.putString("isBlock", this.isBlock)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.`id`)
    result.set("isBlock", this.isBlock)
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): UserDetailsFragmentArgs {
      // Sets the class loader before any read so the bundle unparcels with this class's loader.
      bundle.setClassLoader(UserDetailsFragmentArgs::class.java.classLoader)
      val __id : String
      // containsKey separates an absent key, which falls back to "", from a present null, which
      // throws; a bundle without "id" and with isBlock "1" yields ("", "1").
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id") ?:
            throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
      } else {
        __id = ""
      }
      val __isBlock : String
      if (bundle.containsKey("isBlock")) {
        __isBlock = bundle.getString("isBlock") ?:
            throw IllegalArgumentException("Argument \"isBlock\" is marked as non-null but was passed a null value.")
      } else {
        __isBlock = ""
      }
      return UserDetailsFragmentArgs(__id, __isBlock)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserDetailsFragmentArgs {
      // Declared nullable because the handle's getter returns a nullable value; the throw on null
      // lets it reach the constructor as a non-null String.
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        // An absent key falls back to "", matching the constructor default.
        __id = ""
      }
      val __isBlock : String?
      if (savedStateHandle.contains("isBlock")) {
        __isBlock = savedStateHandle["isBlock"]
        if (__isBlock == null) {
          throw IllegalArgumentException("Argument \"isBlock\" is marked as non-null but was passed a null value")
        }
      } else {
        __isBlock = ""
      }
      return UserDetailsFragmentArgs(__id, __isBlock)
    }
  }
}
