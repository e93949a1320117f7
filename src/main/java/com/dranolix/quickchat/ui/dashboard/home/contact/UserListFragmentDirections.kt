/*
 * Gives the user list screen navigation actions to the dashboard graph's shared destinations, each
 * as a companion function. Every function passes its arguments unchanged to
 * DashboardNavMainDirections and returns the NavDirections built there. The class holds no state,
 * and its private constructor means it is used only through the companion.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

class UserListFragmentDirections private constructor() {
  companion object {
    fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()

    fun navigateToOneToOneChat(): NavDirections = DashboardNavMainDirections.navigateToOneToOneChat()

    fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * Each argument defaults to an empty string, so a call with no arguments forwards three empty
     * strings.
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

    /**
     * isFrom defaults to an empty string when the caller leaves it out.
     */
    fun navigateToChangePassword(isFrom: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToChangePassword(isFrom)

    fun navigateToInviteFriend(): NavDirections = DashboardNavMainDirections.navigateToInviteFriend()

    fun navigateToBlockUser(): NavDirections = DashboardNavMainDirections.navigateToBlockUser()

    fun navigateToContactList(): NavDirections = DashboardNavMainDirections.navigateToContactList()

    fun navigateToCreateGroup(): NavDirections = DashboardNavMainDirections.navigateToCreateGroup()

    /**
     * Like the group chat action, all three arguments default to empty strings, so a call with no
     * arguments forwards three empty strings.
     */
    fun navigateToGroupDetails(
      groupId: String = "",
      groupname: String = "",
      groupImage: String = ""
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname,
        groupImage)

    /**
     * memberIdList has no default, so every caller must supply it; it has the same name as the
     * required argument that UserListFragmentArgs reads.
     */
    fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
