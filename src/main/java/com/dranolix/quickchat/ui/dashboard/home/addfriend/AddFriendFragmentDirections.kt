/*
 * Gives the add-friend screen a single access point to the dashboard's shared navigation actions.
 * Each companion function forwards its arguments unchanged, in the same order, to the matching
 * DashboardNavMainDirections function and returns the NavDirections that function builds. No
 * function holds state or checks its arguments.
 */
package com.dranolix.quickchat.ui.dashboard.home.addfriend

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * The private constructor blocks instances, so callers reach these actions only through the
 * companion object.
 */
class AddFriendFragmentDirections private constructor() {
  companion object {
    fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()

    fun navigateToOneToOneChat(): NavDirections = DashboardNavMainDirections.navigateToOneToOneChat()

    fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * Every group argument defaults to an empty string, so a caller may pass only some of them and
     * the rest still go through as empty values.
     */
    fun navigateToOneToGroupChat(
      groupId: String = "",
      groupName: String = "",
      groupImage: String = "",
    ): NavDirections = DashboardNavMainDirections.navigateToOneToGroupChat( groupId,  groupName,  groupImage)

    fun navigateToSetting(): NavDirections = DashboardNavMainDirections.navigateToSetting()

    fun navigateToProfile(): NavDirections = DashboardNavMainDirections.navigateToProfile()

    fun navigateToPolicy(): NavDirections = DashboardNavMainDirections.navigateToPolicy()

    fun navigateToAddFriend(): NavDirections = DashboardNavMainDirections.navigateToAddFriend()

    /**
     * When isFrom is omitted, an empty string is passed on as its value.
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
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails( groupId,  groupname,  groupImage)

    /**
     * The only function here with no default, so every caller must supply memberIdList.
     */
    fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * id and isBlock both default to empty strings and are forwarded in that order.
     */
    fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
