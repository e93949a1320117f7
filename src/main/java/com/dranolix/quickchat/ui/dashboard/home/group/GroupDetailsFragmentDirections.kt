/*
 * Lists the navigation targets reachable from the group details screen. Every method forwards its
 * arguments, in order, to the function of the same name on DashboardNavMainDirections and returns
 * that NavDirections untouched, so these signatures have to track that object's. Any optional
 * argument that is omitted becomes an empty string before forwarding.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * This class cannot be instantiated, so all calls go through the companion.
 */
public class GroupDetailsFragmentDirections private constructor() {
  public companion object {
    public fun navigateToDashboard(): NavDirections =
        DashboardNavMainDirections.navigateToDashboard()

    public fun navigateToOneToOneChat(): NavDirections =
        DashboardNavMainDirections.navigateToOneToOneChat()

    public fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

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
     * The parameter is spelled groupname, matching the property in GroupDetailsFragmentArgs and
     * unlike groupName in navigateToOneToGroupChat, so named-argument callers must use each
     * spelling as written.
     */
    public fun navigateToGroupDetails(
      groupId: String = "",
      groupname: String = "",
      groupImage: String = "",
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname,
        groupImage)

    /**
     * This is the only method here with a required parameter, because memberIdList has no default.
     */
    public fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * id and isBlock are both optional strings, and they reach DashboardNavMainDirections in that
     * order.
     */
    public fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
