/*
 * Exposes the navigation actions that the change-password screen can take, as calls on a companion
 * object. Each one passes its arguments unchanged to the function of the same name on
 * DashboardNavMainDirections and returns that NavDirections. No state is kept, so the calls can be
 * made in any order.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * The private constructor means the class is never instantiated; only the companion functions are
 * used.
 */
class ChangePasswordFragmentDirections private constructor() {
  companion object {
    fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()

    fun navigateToOneToOneChat(): NavDirections = DashboardNavMainDirections.navigateToOneToOneChat()

    fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * Each of the three group arguments defaults to an empty string when left out, and they are
     * passed on in the order they are declared.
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
     * Unlike the other actions here that take arguments, memberIdList has no default, so every
     * caller must supply it.
     */
    fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
