/*
 * Builds the navigation actions for the dashboard screen by forwarding each companion function to
 * the same-named function of DashboardNavMainDirections and returning its NavDirections unchanged.
 * No state is kept here. String arguments that a caller leaves out arrive downstream as empty
 * strings, not null.
 */
package com.dranolix.quickchat.ui.dashboard

import androidx.navigation.NavDirections
import com.dranolix.quickchat.DashboardNavMainDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class DashboardFragmentDirections private constructor() {
    companion object {
        fun navigateToDashboard(): NavDirections = DashboardNavMainDirections.navigateToDashboard()
        
        fun navigateToOneToOneChat(): NavDirections =
            DashboardNavMainDirections.navigateToOneToOneChat()
        
        fun navigateToLocation(): NavDirections = DashboardNavMainDirections.navigateToLocation()
        
        /**
         * A call with no arguments forwards three empty strings.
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
         * isFrom defaults to an empty string when the caller omits it.
         */
        fun navigateToChangePassword(isFrom: String = ""): NavDirections =
            DashboardNavMainDirections.navigateToChangePassword(isFrom)
        
        fun navigateToInviteFriend(): NavDirections =
            DashboardNavMainDirections.navigateToInviteFriend()
        
        fun navigateToBlockUser(): NavDirections = DashboardNavMainDirections.navigateToBlockUser()
        
        fun navigateToContactList(): NavDirections =
            DashboardNavMainDirections.navigateToContactList()
        
        fun navigateToCreateGroup(): NavDirections =
            DashboardNavMainDirections.navigateToCreateGroup()
        
        /**
         * Arguments are passed by position, so the order groupId, groupname, groupImage must match
         * the target function.
         */
        fun navigateToGroupDetails(
            groupId: String = "",
            groupname: String = "",
            groupImage: String = ""
        ): NavDirections =
            DashboardNavMainDirections.navigateToGroupDetails(groupId, groupname, groupImage)
        
        /**
         * memberIdList has no default, so every caller must supply one string holding the member
         * ids.
         */
        fun navigateToUserList(memberIdList: String): NavDirections =
            DashboardNavMainDirections.navigateToUserList(memberIdList)
        
        /**
         * isBlock is forwarded as a String, not a Boolean.
         */
        fun navigateToOtherUserProfile(id: String = "", isBlock: String = ""): NavDirections =
            DashboardNavMainDirections.navigateToOtherUserProfile(id, isBlock)
    }
}
