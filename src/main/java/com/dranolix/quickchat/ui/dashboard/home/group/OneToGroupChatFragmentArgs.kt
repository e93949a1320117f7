/*
 * Carries a group chat's id, name and image as navigation arguments. The arguments can be written
 * to a Bundle or a SavedStateHandle and read back from either one under the same three keys. Each
 * argument defaults to "" when its key is missing. A key that is present but holds null makes the
 * readers throw IllegalArgumentException.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class OneToGroupChatFragmentArgs(
    public val groupId: String = "",
    public val groupName: String = "",
    public val groupImage: String = "",
) : NavArgs {
    /**
     * The keys written here must match the keys fromBundle reads, or a round trip would fall back
     * to the defaults.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("groupId", this.groupId)
        result.putString("groupName", this.groupName)
        result.putString("groupImage", this.groupImage)
        return result
    }

    /**
     * Uses the same keys as toBundle so that fromSavedStateHandle can read these values back.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["groupId"] = this.groupId
        result["groupName"] = this.groupName
        result["groupImage"] = this.groupImage
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OneToGroupChatFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its contents, before any key
            // is read.
            bundle.setClassLoader(OneToGroupChatFragmentArgs::class.java.classLoader)
            val __groupId : String
            if (bundle.containsKey("groupId")) {
                // Bundle.getString also returns null when the stored value is not a String, so a
                // wrongly typed value throws here as well. Example: a bundle holding only groupId
                // "g1" yields ("g1", "", "").
                __groupId = bundle.getString("groupId") ?: throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
            } else {
                // An absent key is allowed and falls back to the same default as the constructor.
                __groupId = ""
            }
            val __groupName : String
            if (bundle.containsKey("groupName")) {
                __groupName = bundle.getString("groupName") ?: throw IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.")
            } else {
                __groupName = ""
            }
            val __groupImage : String
            if (bundle.containsKey("groupImage")) {
                __groupImage = bundle.getString("groupImage") ?: throw IllegalArgumentException("Argument \"groupImage\" is marked as non-null but was passed a null value.")
            } else {
                __groupImage = ""
            }
            return OneToGroupChatFragmentArgs(__groupId, __groupName, __groupImage)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OneToGroupChatFragmentArgs {
            val __groupId : String?
            if (savedStateHandle.contains("groupId")) {
                // A key that was stored with a null value passes the contains check and is then
                // rejected below.
                __groupId = savedStateHandle["groupId"]
                if (__groupId == null) {
                    throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value")
                }
            } else {
                // As in fromBundle, an absent key falls back to "".
                __groupId = ""
            }
            val __groupName : String?
            if (savedStateHandle.contains("groupName")) {
                __groupName = savedStateHandle["groupName"]
                if (__groupName == null) {
                    throw IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value")
                }
            } else {
                __groupName = ""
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
            return OneToGroupChatFragmentArgs(__groupId, __groupName, __groupImage)
        }
    }
}
