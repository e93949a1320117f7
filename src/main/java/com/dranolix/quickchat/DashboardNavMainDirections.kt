/*
 * Builds the NavDirections objects used to move between screens. Actions without arguments wrap
 * only their action id in ActionOnlyNavDirections. Actions with arguments use private data classes
 * that hold String values and copy them into a Bundle under fixed keys, which the receiving
 * destination reads back by those same names. Callers only reach these types through the companion
 * functions, so each returned object pairs one action id with its argument keys.
 */
package com.dranolix.quickchat

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only way in; each returns a
 * NavDirections ready for a NavController to navigate with.
 */
public class DashboardNavMainDirections private constructor() {
  /**
   * The empty-string default means isFrom is always written to the bundle, even when the caller
   * passes nothing.
   */
  private data class NavigateToChangePassword(
    public val isFrom: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToChangePassword

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing one returned bundle does
        // not affect later reads or this object's values.
        val result = Bundle()
        result.putString("isFrom", this.isFrom)
        return result
      }
  }

  /**
   * The key here is "groupname" in lower case, while NavigateToOneToGroupChat uses "groupName";
   * the receiving screen must read the exact spelling its action writes.
   */
  private data class NavigateToGroupDetails(
    public val groupId: String = "",
    public val groupname: String = "",
    public val groupImage: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToGroupDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("groupId", this.groupId)
        result.putString("groupname", this.groupname)
        result.putString("groupImage", this.groupImage)
        return result
      }
  }

  private data class NavigateToOneToGroupChat(
    public val groupId: String = "",
    public val groupName: String = "",
    public val groupImage: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToOneToGroupChat

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("groupId", this.groupId)
        result.putString("groupName", this.groupName)
        result.putString("groupImage", this.groupImage)
        return result
      }
  }

  /**
   * isBlock travels as a String rather than a Boolean. For example, id "42" with no isBlock gives
   * a bundle of id="42" and isBlock="".
   */
  private data class NavigateToOtherUserProfile(
    public val id: String = "",
    public val isBlock: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToOtherUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("isBlock", this.isBlock)
        return result
      }
  }

  /**
   * This is the only argument class without a default, so callers must supply memberIdList; it is
   * carried as a single String.
   */
  private data class NavigateToUserList(
    public val memberIdList: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToUserList

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("memberIdList", this.memberIdList)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument bundle.
     */
    public fun navigateToDashboard(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToDashboard)

    public fun navigateToOneToOneChat(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToOneToOneChat)

    public fun navigateToLocation(): NavDirections = ActionOnlyNavDirections(R.id.navigateToLocation)

    /**
     * For example, navigateToOneToGroupChat("g1", "Team") yields a bundle of groupId="g1",
     * groupName="Team" and groupImage="".
     */
    public fun navigateToOneToGroupChat(
      groupId: String = "",
      groupName: String = "",
      groupImage: String = "",
    ): NavDirections = NavigateToOneToGroupChat(groupId, groupName, groupImage)

    public fun navigateToSetting(): NavDirections = ActionOnlyNavDirections(R.id.navigateToSetting)

    public fun navigateToProfile(): NavDirections = ActionOnlyNavDirections(R.id.navigateToProfile)

    public fun navigateToPolicy(): NavDirections = ActionOnlyNavDirections(R.id.navigateToPolicy)

    public fun navigateToAddFriend(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToAddFriend)

    public fun navigateToChangePassword(isFrom: String = ""): NavDirections =
        NavigateToChangePassword(isFrom)

    public fun navigateToInviteFriend(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToInviteFriend)

    public fun navigateToBlockUser(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToBlockUser)

    public fun navigateToContactList(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToContactList)

    public fun navigateToCreateGroup(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToCreateGroup)

    public fun navigateToGroupDetails(
      groupId: String = "",
      groupname: String = "",
      groupImage: String = "",
    ): NavDirections = NavigateToGroupDetails(groupId, groupname, groupImage)

    public fun navigateToUserList(memberIdList: String): NavDirections =
        NavigateToUserList(memberIdList)

    public fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        NavigateToOtherUserProfile(id, isBlock)
  }
}
