/*
 * Carries three string arguments for the group details screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both writers store every field under a key equal to its property
 * name, and both readers look up those same keys, so a written value reads back unchanged. A
 * missing key falls back to an empty string, while a key that is present but holds null is
 * rejected with IllegalArgumentException.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class GroupDetailsFragmentArgs(
  public val groupId: String = "",
  public val groupname: String = "",
  public val groupImage: String = "",
) : NavArgs {
  /**
   * All three keys are written even when a value is empty, so a round trip never takes the
   * missing-key branch.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("groupId", this.groupId)
    result.putString("groupname", this.groupname)
    result.putString("groupImage", this.groupImage)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("groupId", this.groupId)
    result.set("groupname", this.groupname)
    result.set("groupImage", this.groupImage)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GroupDetailsFragmentArgs {
      // Sets the class loader the bundle uses when it unparcels its contents, before any value is
      // read.
      bundle.setClassLoader(GroupDetailsFragmentArgs::class.java.classLoader)
      val __groupId : String
      // Example: a bundle holding only groupId = "g1" yields groupId "g1" with groupname and
      // groupImage empty, while a bundle with groupId mapped to null throws instead.
      if (bundle.containsKey("groupId")) {
        __groupId = bundle.getString("groupId") ?:
            throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
      } else {
        __groupId = ""
      }
      val __groupname : String
      if (bundle.containsKey("groupname")) {
        __groupname = bundle.getString("groupname") ?:
            throw IllegalArgumentException("Argument \"groupname\" is marked as non-null but was passed a null value.")
      } else {
        __groupname = ""
      }
      val __groupImage : String
      if (bundle.containsKey("groupImage")) {
        __groupImage = bundle.getString("groupImage") ?:
            throw IllegalArgumentException("Argument \"groupImage\" is marked as non-null but was passed a null value.")
      } else {
        __groupImage = ""
      }
      return GroupDetailsFragmentArgs(__groupId, __groupname, __groupImage)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GroupDetailsFragmentArgs {
      // The same rules as fromBundle apply here to a SavedStateHandle; the value is held as
      // nullable first so that the null check can raise the error.
      val __groupId : String?
      if (savedStateHandle.contains("groupId")) {
        __groupId = savedStateHandle["groupId"]
        if (__groupId == null) {
          throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value")
        }
      } else {
        __groupId = ""
      }
      val __groupname : String?
      if (savedStateHandle.contains("groupname")) {
        __groupname = savedStateHandle["groupname"]
        if (__groupname == null) {
          throw IllegalArgumentException("Argument \"groupname\" is marked as non-null but was passed a null value")
        }
      } else {
        __groupname = ""
      }
      val __groupImage : String?
      if (savedStateHandle.contains("groupImage")) {
        __groupImage = savedStateHandle["groupImage"]
        if (__groupImage == null) {
          throw IllegalArgumentException("Argument \"groupImage\" is marked as non-null but was passed a null value")
        }
      } else {
        __groupImage = ""
      }
      return GroupDetailsFragmentArgs(__groupId, __groupname, __groupImage)
    }
  }
}
