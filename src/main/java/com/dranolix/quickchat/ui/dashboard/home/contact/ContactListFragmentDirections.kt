/*
 * Builds the navigation actions for the contact list screen by handing each call to the shared
 * DashboardNavMainDirections, so this screen reaches the same dashboard destinations as the rest
 * of the graph. Each function only returns a NavDirections object for a NavController to run; none
 * of them navigates on its own.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * The private constructor means the class is never created; callers use only the companion
 * functions.
 */
class ContactListFragmentDirections private constructor() {
    companion object {
        fun navigateToDashboard(): NavDirections =
            DashboardNavMainDirections.navigateToDashboard()

        fun navigateToOneToOneChat(): NavDirections =
            DashboardNavMainDirections.navigateToOneToOneChat()

        fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()

        /**
         * The empty-string defaults are forwarded as they are, so a caller that leaves out the
         * group fields gets a destination with blank group arguments rather than an error here.
         */
        fun navigateToOneToGroupChat(
            groupId: String = "",
            groupName: String = "",
            groupImage: String = ""
        ): NavDirections =
            DashboardNavMainDirections.navigateToOneToGroupChat(
                groupId,
                groupName,
                groupImage
            )

        fun navigateToSetting(): NavDirections =
            DashboardNavMainDirections.navigateToSetting()

        fun navigateToProfile(): NavDirections =
            DashboardNavMainDirections.navigateToProfile()

        fun navigateToPolicy(): NavDirections =
            DashboardNavMainDirections.navigateToPolicy()

        fun navigateToAddFriend(): NavDirections =
            DashboardNavMainDirections.navigateToAddFriend()

        fun navigateToChangePassword(isFrom: String = ""): NavDirections =
            DashboardNavMainDirections.navigateToChangePassword(isFrom)

        fun navigateToInviteFriend(): NavDirections =
            DashboardNavMainDirections.navigateToInviteFriend()

        fun navigateToBlockUser(): NavDirections =
            DashboardNavMainDirections.navigateToBlockUser()

        fun navigateToContactList(): NavDirections =
            DashboardNavMainDirections.navigateToContactList()

        fun navigateToCreateGroup(): NavDirections =
            DashboardNavMainDirections.navigateToCreateGroup()

        /**
         * The arguments are passed by position, so the lowercase groupname parameter still lines
         * up with the second group argument of the shared directions.
         */
        fun navigateToGroupDetails(
            groupId: String = "",
            groupname: String = "",
            groupImage: String = ""
        ): NavDirections =
            DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname, groupImage)

        /**
         * This has no default, so every caller must supply the member ids, packed into one String.
         */
        fun navigateToUserList(memberIdList: String): NavDirections =
            DashboardNavMainDirections.navigateToUserList(memberIdList)

        /**
         * Both arguments default to empty strings and are forwarded in the same order, id first
         * and then isBlock.
         */
        fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
            DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
    }
}
