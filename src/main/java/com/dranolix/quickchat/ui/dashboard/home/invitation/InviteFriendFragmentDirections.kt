/*
 * Gives navigation targets reachable from the invitation screen. Each function forwards to the
 * matching global action in DashboardNavMainDirections and returns its NavDirections unchanged. No
 * routing logic lives here, and each call is a pure delegation with its arguments passed through.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * The private constructor stops instantiation, so callers use only the companion functions.
 */
class InviteFriendFragmentDirections private constructor() {
  companion object {
    fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()

    fun navigateToOneToOneChat(): NavDirections =
        DashboardNavMainDirections.navigateToOneToOneChat()

    fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * Each group argument defaults to an empty string and is forwarded as is. Calling with no
     * arguments therefore passes three empty strings.
     */
    fun navigateToOneToGroupChat(
      groupId: String = "",
      groupName: String = "",
      groupImage: String = "",
    ): NavDirections = DashboardNavMainDirections.navigateToOneToGroupChat(groupId, groupName,
        groupImage)

    fun navigateToSetting(): NavDirections = DashboardNavMainDirections.navigateToSetting()

    fun navigateToProfile(): NavDirections = DashboardNavMainDirections.navigateToProfile()

    fun navigateToPolicy(): NavDirections = DashboardNavMainDirections.navigateToPolicy()

    fun navigateToAddFriend(): NavDirections = DashboardNavMainDirections.navigateToAddFriend()

    /**
     * isFrom is passed straight through to the change-password action. It defaults to an empty
     * string when omitted.
     */
    fun navigateToChangePassword(isFrom: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToChangePassword(isFrom)

    fun navigateToInviteFriend(): NavDirections = DashboardNavMainDirections.navigateToInviteFriend()

    fun navigateToBlockUser(): NavDirections = DashboardNavMainDirections.navigateToBlockUser()

    fun navigateToContactList(): NavDirections = DashboardNavMainDirections.navigateToContactList()

    fun navigateToCreateGroup(): NavDirections = DashboardNavMainDirections.navigateToCreateGroup()

    fun navigateToGroupDetails(
      groupId: String = "",
      groupname: String = "",
      groupImage: String = "",
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname,
        groupImage)

    /**
     * memberIdList has no default, so callers must always supply it. It is forwarded as a single
     * String.
     */
    fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * Both the user id and the block flag travel as strings. Either defaults to empty when
     * omitted.
     */
    fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
