/*
 * Shows the invitation screen: a tabbed pager whose tab titles come from the pager adapter, a
 * toolbar title and a back button that navigates up. Each time the screen resumes with internet
 * available, it marks the signed-in user's invitations as read over the socket. If the socket is
 * already connected this happens at once. Otherwise it connects and registers this fragment as the
 * listener, and onConnect does the marking later. Of the listener callbacks, only onConnect does
 * any work.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation

import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentInviteFriendBinding
import com.dranolix.quickchat.network.models.response.GetBlockStatus
import com.dranolix.quickchat.network.models.response.GetRemovedContactStatus
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.network.models.response.MesseageListModel
import com.dranolix.quickchat.ui.dashboard.home.invitation.adapter.InviteTabAdapter
import com.dranolix.quickchat.util.SocketHelper
import com.dranolix.quickchat.util.showError
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class InviteFriendFragment :
    Hilt_InviteFriendFragment<FragmentInviteFriendBinding>(FragmentInviteFriendBinding::inflate),
    SocketHelper.OnMessageReceiveListener {

    /**
     * The pager must have its adapter before the tab mediator attaches, so setupViewPager runs
     * first. The toolbar text and back click then depend only on the binding.
     */
    override fun setup() {
        setupViewPager()
        setValue()
        setClickEvent()
    }

    private fun setupViewPager() {
        val adapter = InviteTabAdapter(requireActivity())
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0

        // With view state saving off, the pager does not restore its previous page after
        // recreation, so it starts on item 0 as set above.
        binding.viewPager.isSaveEnabled = false

        // TabLayoutMediator needs the adapter already set when attach is called. After that it
        // keeps tab count and selection in step with the pager, titling each tab by position.
        TabLayoutMediator(binding.tab, binding.viewPager) { tab, position ->
            tab.text = adapter.getTabTitle(position)
        }.attach()

    }

    private fun setValue() {
        binding.toolbar.textTitle.text = getString(R.string.invitation)
    }

    private fun setClickEvent() {
        binding.toolbar.imgBack.setOnClickListener {
            // Pops this screen off the navigation back stack.
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning to the screen marks
        // invitations as read again.
        if (isInternetConnected()) {
            initChat()
        } else {
            // Offline, nothing is marked and there is no retry until the next resume.
            requireActivity().showError(getString(R.string.no_internet_connection))
        }
    }

    private fun initChat() {
        if (SocketHelper.isConnect()) {
            // The stored authorized user and its data must be present. The id must also be a
            // numeric string, since it is converted to Int before it is sent.
            if (sessionManager.getAuthorizedUser()?.data!!.id.isNotBlank())
                SocketHelper.markInvitationsAsRead(sessionManager.getAuthorizedUser()?.data!!.id.toInt())
        } else {
            // Invitations are marked as read once the socket reports it is connected
            SocketHelper.connectSocket()
            // The listener is registered after the connect call, so the connection result reaches
            // this fragment through onConnect.
            SocketHelper.updateListener(this)
        }
    }

    /**
     * Marks invitations as read only when the callback reports a connection, with the same
     * blank-id guard as initChat.
     */
    override fun onConnect(isConnect: Boolean) {
        if (isConnect && sessionManager.getAuthorizedUser()?.data!!.id.isNotBlank())
            SocketHelper.markInvitationsAsRead(sessionManager.getAuthorizedUser()?.data!!.id.toInt())
    }

    /**
     * These callbacks are empty because this screen does not use messages, statuses or counts.
     */
    override fun onSentMedia(arr: ArrayList<MessageModel>) {}
    override fun onSentMessage(obj: MessageModel) {}
    override fun onUserListing(arr: ArrayList<MesseageListModel>) {}
    override fun onUserStatus(isOnline: Boolean) {}
    override fun onReceiveSingleMessage(obj: MessageModel) {}
    override fun onMessageDeleted(messageId: String) {}
    override fun onMessageDelivered(messageId: String) {}
    override fun onReceive(arr: ArrayList<MessageModel>, hasMore: Boolean, position: Int) {}
    override fun onRemovedContact(obj: GetRemovedContactStatus) {}
    override fun blockUser() {}
    override fun onTyping(isTyping: Boolean) {}
    override fun removeUser(message: String) {}
    override fun onUnreadMsgCount(count: Int) {}
    override fun onRequestNotification(arr: ArrayList<MessageModel>) {}
    override fun clearChat() {}
    override fun onDeleteSingleMessage() {}
    override fun onReceiveListSingleMessage(obj: MessageModel) {}
    override fun onAcceptRequest(arr: ArrayList<MessageModel>) {}
    override fun onInvitationCountUpdated(count: Int) {}
    override fun onBlockStatusChanged(obj: GetBlockStatus) {}
    override fun onNotificationCountListen(count: Int) {}
}
