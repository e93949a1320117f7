/*
 * Lists the navigation actions available from the group chat screen. Each method forwards to the
 * matching action in DashboardNavMainDirections, so this class adds no logic of its own.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import androidx.navigation.NavDirections

import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * With a private constructor, only the companion methods can be used.
 */
public class OneToGroupChatFragmentDirections private constructor() {
  public companion object {
    public fun navigateToDashboard(): NavDirections =
        DashboardNavMainDirections.navigateToDashboard()

    public fun navigateToOneToOneChat(): NavDirections =
        DashboardNavMainDirections.navigateToOneToOneChat()

    public fun navigateToLocation(): NavDirections =
        DashboardNavMainDirections.navigateToLocation()

    /**
     * The "" defaults match the defaults in OneToGroupChatFragmentArgs, so an omitted value reads
     * back as "".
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

    public fun navigateToAddFriend(): NavDirections =
        DashboardNavMainDirections.navigateToAddFriend()

    /**
     * isFrom defaults to "" when the caller leaves it out.
     */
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
     * The parameter here is spelled groupname and is passed on by position, not by name.
     */
    public fun navigateToGroupDetails(
        groupId: String = "",
        groupname: String = "",
        groupImage: String = "",
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname,
        groupImage)

    /**
     * memberIdList is the only argument in this list with no default, so every caller must supply
     * it.
     */
    public fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * Both id and isBlock are passed on as strings and default to "".
     */
    public fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
