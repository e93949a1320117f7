/*
 * Exposes the navigation targets reachable from the create-group screen through a companion
 * object. Each method builds nothing itself: it forwards its arguments unchanged to the function
 * of the same name on DashboardNavMainDirections and returns that NavDirections. Changing a
 * destination's arguments there therefore means changing the matching signature here.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * The private constructor means no instance can exist, so every call goes through the companion.
 */
public class CreateGroupFragmentDirections private constructor() {
  public companion object {
    public fun navigateToDashboard(): NavDirections =
        DashboardNavMainDirections.navigateToDashboard()

    public fun navigateToOneToOneChat(): NavDirections =
        DashboardNavMainDirections.navigateToOneToOneChat()

    public fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * Arguments are forwarded in the order groupId, groupName, groupImage, and any one that is
     * omitted is an empty string.
     */
    public fun navigateToOneToGroupChat(
      groupId: String = "",
      groupName: String = "",
      groupImage: String = "",
    ): NavDirections = DashboardNavMainDirections.navigateToOneToGroupChat(groupId, groupName,
        groupImage)

    public fun navigateToSetting(): NavDirections = DashboardNavMainDirections.navigateToSetting()

    public fun navigateToProfile(): NavDirections = DashboardNavMainDirections.navigateToProfile()

    public fun navigateToPolicy(): NavDirections = DashboardNavMainDirections.navigateToPolicy()

    public fun navigateToAddFriend(): NavDirections = DashboardNavMainDirections.navigateToAddFriend()

    public fun navigateToChangePassword(isFrom: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToChangePassword(isFrom)

    public fun navigateToInviteFriend(): NavDirections =
        DashboardNavMainDirections.navigateToInviteFriend()

    public fun navigateToBlockUser(): NavDirections = DashboardNavMainDirections.navigateToBlockUser()

    public fun navigateToContactList(): NavDirections =
        DashboardNavMainDirections.navigateToContactList()

    public fun navigateToCreateGroup(): NavDirections =
        DashboardNavMainDirections.navigateToCreateGroup()

    /**
     * The second parameter is spelled groupname here, unlike groupName in
     * navigateToOneToGroupChat, so named-argument callers must match each spelling exactly.
     */
    public fun navigateToGroupDetails(
      groupId: String = "",
      groupname: String = "",
      groupImage: String = "",
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname,
        groupImage)

    /**
     * memberIdList has no default, so every caller must supply it.
     */
    public fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    public fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
