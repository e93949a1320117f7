/*
 * Gives the user details screen its navigation actions, each building a NavDirections by
 * delegating to DashboardNavMainDirections with the same arguments and defaults. The set mirrors
 * ProfileFragmentDirections one for one, so changes to an action's parameters in the shared
 * delegate affect both screens alike. The private constructor leaves only the companion functions,
 * whose results are passed to a NavController.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

public class UserDetailsFragmentDirections private constructor() {
  public companion object {
    public
        fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()

    public
        fun navigateToOneToOneChat(): NavDirections = DashboardNavMainDirections.navigateToOneToOneChat()

    public fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * All three group values default to "" and are forwarded in the same order.
     */
    public fun navigateToOneToGroupChat(groupId: String = "", groupName: String = "",
            groupImage: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOneToGroupChat(groupId, groupName, groupImage)

    public fun navigateToSetting(): NavDirections = DashboardNavMainDirections.navigateToSetting()

    public fun navigateToProfile(): NavDirections = DashboardNavMainDirections.navigateToProfile()

    public fun navigateToPolicy(): NavDirections = DashboardNavMainDirections.navigateToPolicy()

    public fun navigateToAddFriend(): NavDirections = DashboardNavMainDirections.navigateToAddFriend()

    /**
     * isFrom defaults to "".
     */
    public fun navigateToChangePassword(isFrom: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToChangePassword(isFrom)

    public fun navigateToInviteFriend(): NavDirections = DashboardNavMainDirections.navigateToInviteFriend()

    public fun navigateToBlockUser(): NavDirections = DashboardNavMainDirections.navigateToBlockUser()

    public
        fun navigateToContactList(): NavDirections = DashboardNavMainDirections.navigateToContactList()

    public
        fun navigateToCreateGroup(): NavDirections = DashboardNavMainDirections.navigateToCreateGroup()

    /**
     * groupname is forwarded positionally as the second argument.
     */
    public fun navigateToGroupDetails(
        groupId: String = "",
        groupname: String = "",
        groupImage: String = ""
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname, groupImage)

    /**
     * memberIdList is required; it is the only parameter here without a default.
     */
    public fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * Its parameter names match the keys UserDetailsFragmentArgs reads, and both default to "".
     */
    public fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
