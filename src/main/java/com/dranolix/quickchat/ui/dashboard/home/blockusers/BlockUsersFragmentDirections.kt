/*
 * Gives the block-users screen its navigation actions, each passing straight through to the
 * function of the same name on DashboardNavMainDirections, so this screen can reach the dashboard
 * graph's shared destinations. The class holds no state, and any argument left out is sent on as
 * an empty string.
 */
package com.dranolix.quickchat.ui.dashboard.home.blockusers

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * The private constructor stops anyone creating an instance, so every call goes through the
 * companion object.
 */
public class BlockUsersFragmentDirections private constructor() {
  public companion object {
    public fun navigateToDashboard(): NavDirections =
        DashboardNavMainDirections.navigateToDashboard()

    public fun navigateToOneToOneChat(): NavDirections =
        DashboardNavMainDirections.navigateToOneToOneChat()

    public fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * Arguments are passed on in the order id, name, image; leaving one out sends an empty string
     * for it.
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

    public fun navigateToBlockUser(): NavDirections =
        DashboardNavMainDirections.navigateToBlockUser()

    public fun navigateToContactList(): NavDirections =
        DashboardNavMainDirections.navigateToContactList()

    public fun navigateToCreateGroup(): NavDirections =
        DashboardNavMainDirections.navigateToCreateGroup()

    public fun navigateToGroupDetails(
      groupId: String = "",
      groupname: String = "",
      groupImage: String = "",
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname,
        groupImage)

    /**
     * This is the only action here whose argument has no default, so every caller must supply
     * memberIdList.
     */
    public fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * Both values go on unchanged, so omitting either one sends an empty string.
     */
    public fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
