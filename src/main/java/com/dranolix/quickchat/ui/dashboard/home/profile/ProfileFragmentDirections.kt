/*
 * Gives the profile screen its navigation actions, each building a NavDirections by delegating to
 * DashboardNavMainDirections with the same arguments, unchanged. The private constructor leaves
 * the companion functions as the only entry point, and callers pass the returned NavDirections to
 * a NavController. Every action has a twin in UserDetailsFragmentDirections, so the two screens
 * reach the same destinations with the same parameters.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

public class ProfileFragmentDirections private constructor() {
  public companion object {
    public fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()

    public
        fun navigateToOneToOneChat(): NavDirections = DashboardNavMainDirections.navigateToOneToOneChat()

    public fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

    /**
     * Each group argument defaults to "", so navigateToOneToGroupChat() with no arguments yields
     * directions carrying three empty strings.
     */
    public fun navigateToOneToGroupChat(groupId: String = "", groupName: String = "",
            groupImage: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOneToGroupChat(groupId, groupName, groupImage)

    public fun navigateToSetting(): NavDirections = DashboardNavMainDirections.navigateToSetting()

    public fun navigateToProfile(): NavDirections = DashboardNavMainDirections.navigateToProfile()

    public fun navigateToPolicy(): NavDirections = DashboardNavMainDirections.navigateToPolicy()

    public fun navigateToAddFriend(): NavDirections = DashboardNavMainDirections.navigateToAddFriend()

    /**
     * isFrom defaults to "" and is forwarded as is.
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
     * The lowercase groupname is passed positionally as the second argument, so only its place
     * matters to the delegate.
     */
    public fun navigateToGroupDetails(
        groupId: String = "",
        groupname: String = "",
        groupImage: String = ""
    ): NavDirections = DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname, groupImage)

    /**
     * memberIdList has no default, unlike the other arguments here, so every caller must supply
     * it.
     */
    public fun navigateToUserList(memberIdList: String): NavDirections =
        DashboardNavMainDirections.navigateToUserList(memberIdList)

    /**
     * Both id and isBlock default to "" when omitted.
     */
    public fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
        DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
  }
}
