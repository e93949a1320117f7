/*
 * Exposes the navigation actions reachable from the one-to-one chat screen as companion factory
 * calls. Each call forwards its arguments unchanged to the same-named action on the dashboard
 * graph's shared directions, so every destination and argument is defined there.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * The private constructor leaves the companion as the only way in; instances are never needed.
 */
class OneToOneChatFragmentDirections private constructor() {
  companion object {
    fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()

    fun navigateToOneToOneChat(): NavDirections =
        DashboardNavMainDirections.navigateToOneToOneChat()

    fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * Each argument defaults to an empty string, so callers may omit any of them.
     */
    fun navigateToOneToGroupChat(
      groupId: String = "",
      groupName: String = "",
      groupImage: String = ""
    ): NavDirections = DashboardNavMainDirections.navigateToOneToGroupChat(groupId, groupName,
        groupImage)

    fun navigateToSetting(): NavDirections = DashboardNavMainDirections.navigateToSetting()

    fun navigateToProfile(): NavDirections = DashboardNavMainDirections.navigateToProfile()

    fun navigateToPolicy(): NavDirections = DashboardNavMainDirections.navigateToPolicy()

    fun navigateToAddFriend(): NavDirections = DashboardNavMainDirections.navigateToAddFriend()

    fun navigateToChangePassword(isFrom: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToChangePassword(isFrom)

    fun navigateToInviteFriend(): NavDirections = DashboardNavMainDirections.navigateToInviteFriend()

    fun navigateToBlockUser(): NavDirections = DashboardNavMainDirections.navigateToBlockUser()

    fun navigateToContactList(): NavDirections = DashboardNavMainDirections.navigateToContactList()

    fun navigateToCreateGroup(): NavDirections = DashboardNavMainDirections.navigateToCreateGroup()

    fun navigateToGroupDetails(
      groupId: String = "",
      groupname: String = "",
      groupImage: String = ""
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname,
        groupImage)

    /**
     * Unlike the others, the member id list has no default and must be supplied.
     */
    fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * Both arguments are strings, including the block flag, and both default to empty.
     */
    fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
