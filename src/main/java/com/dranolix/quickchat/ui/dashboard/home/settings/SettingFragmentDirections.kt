/*
 * Offers the settings screen the dashboard graph's global actions; every function here passes its
 * arguments straight to DashboardNavMainDirections and returns the resulting NavDirections.
 */
package com.dranolix.quickchat.ui.dashboard.home.settings

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * No instance can be built from outside; callers use the companion functions directly, such as
 * SettingFragmentDirections.navigateToPolicy().
 */
class SettingFragmentDirections private constructor() {
  companion object {
    fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()

    fun navigateToOneToOneChat(): NavDirections =
        DashboardNavMainDirections.navigateToOneToOneChat()

    fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    fun navigateToOneToGroupChat(
      groupId: String = "",
      groupName: String = "",
      groupImage: String = "",
    ): NavDirections =
        DashboardNavMainDirections.navigateToOneToGroupChat(groupId, groupName, groupImage)

    fun navigateToSetting(): NavDirections = DashboardNavMainDirections.navigateToSetting()

    fun navigateToProfile(): NavDirections = DashboardNavMainDirections.navigateToProfile()

    fun navigateToPolicy(): NavDirections = DashboardNavMainDirections.navigateToPolicy()

    fun navigateToAddFriend(): NavDirections = DashboardNavMainDirections.navigateToAddFriend()

    /**
     * Omitting isFrom sends an empty string for it to the change-password action.
     */
    fun navigateToChangePassword(isFrom: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToChangePassword(isFrom)

    fun navigateToInviteFriend(): NavDirections = DashboardNavMainDirections.navigateToInviteFriend()

    fun navigateToBlockUser(): NavDirections = DashboardNavMainDirections.navigateToBlockUser()

    fun navigateToContactList(): NavDirections = DashboardNavMainDirections.navigateToContactList()

    fun navigateToCreateGroup(): NavDirections = DashboardNavMainDirections.navigateToCreateGroup()

    /**
     * Its middle parameter is spelled groupname, not groupName as in navigateToOneToGroupChat,
     * which matters to callers passing named arguments.
     */
    fun navigateToGroupDetails(
      groupId: String = "",
      groupname: String = "",
      groupImage: String = "",
    ): NavDirections =
        DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname, groupImage)

    /**
     * This is the only argument-taking action without a default, so a call must supply
     * memberIdList.
     */
    fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * Both id and isBlock are Strings defaulting to empty, so isBlock is passed as text, not a
     * Boolean.
     */
    fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
