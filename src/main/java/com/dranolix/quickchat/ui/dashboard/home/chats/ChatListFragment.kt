/*
 * Shows the signed-in user's conversation list, filled and refreshed by callbacks this fragment
 * receives as a SocketHelper.OnMessageReceiveListener. Setup installs a shimmer placeholder, click
 * handlers and an observer for invite-friend results. On each resume, initChat either starts a
 * socket connection, leaving the room, conversation and count requests to onConnect, or issues
 * those requests itself when already connected. Each conversation list from onUserListing replaces
 * the adapter, keeps the scroll position and stores the rows in userMessageList, which the search
 * box filters. New list messages and block-status changes re-run initChat to fetch the list again.
 */
package com.dranolix.quickchat.ui.dashboard.home.chats

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentChatListBinding
import com.dranolix.quickchat.firebase.ChatStateManager
import com.dranolix.quickchat.network.models.response.GetBlockStatus
import com.dranolix.quickchat.network.models.response.GetRemovedContactStatus
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.network.models.response.MesseageListModel
import com.dranolix.quickchat.ui.dashboard.DashboardFragmentDirections
import com.dranolix.quickchat.ui.dashboard.home.chats.adapter.ChatListAdapter
import com.dranolix.quickchat.ui.dashboard.home.chats.adapter.ShimmerAdapter
import com.dranolix.quickchat.ui.dashboard.home.inviteFriends.InviteFriendsViewModel
import com.dranolix.quickchat.util.DelayedTextWatcher
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.SocketHelper
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.showInviteDialog
import com.dranolix.quickchat.util.showRateDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatListFragment : Hilt_ChatListFragment<FragmentChatListBinding>(FragmentChatListBinding::inflate), SocketHelper.OnMessageReceiveListener {
    /**
     * Created only by setRecyclerView, so initChat and filter check isInitialized before touching
     * it; until then the recycler holds the shimmer adapter.
     */
    private lateinit var chatListAdapter: ChatListAdapter
    /**
     * Unfiltered rows from the latest onUserListing; filter always searches this list, never the
     * adapter's current subset.
     */
    private var userMessageList = ArrayList<MesseageListModel>()
    private val inviteFriendsViewModel: InviteFriendsViewModel by viewModels()
    /**
     * Time in milliseconds of the last back press that did not exit; 0 means none yet.
     */
    private var backPressedTime: Long = 0
    /**
     * Window for a double back press: a press at 10000 stores 10000, a second at 11500 (1500 <
     * 2000) exits, while one at 12500 (2500) only restarts the window.
     */
    private val backPressInterval = 2000

    /**
     * setFacebookSimmer runs here so placeholder rows show before any socket data arrives; the
     * real adapter replaces them later.
     */
    override fun setup() {
        setValue()
        setClickEvent()
        setFacebookSimmer()
        observer()
    }

    private fun setValue() {
        // The notification frame is shown but its badge starts hidden until a count above zero
        // arrives from onInvitationCountUpdated or onNotificationCountListen.
        binding.toolbar.frmNotification.visibility = View.VISIBLE
        binding.toolbar.tvNotificationCount.visibility = View.GONE
    }

    private fun setClickEvent() {
        binding.toolbar.imgSetting.setOnClickListener {
            // Navigation goes through the grandparent fragment's NavController; if this fragment
            // is not nested two levels deep the controller is null and the tap does nothing.
            val navController = parentFragment?.parentFragment?.findNavController()
            navController?.navigate(DashboardFragmentDirections.navigateToSetting())
        }

        binding.imgChatAdd.setOnClickListener {
            val navController = parentFragment?.parentFragment?.findNavController()
            navController?.navigate(DashboardFragmentDirections.navigateToContactList())
        }

        binding.toolbar.imgAdd.setOnClickListener {
            val navController = parentFragment?.parentFragment?.findNavController()
            navController?.navigate(DashboardFragmentDirections.navigateToAddFriend())

        }

        // Clears the query and puts the search icon back in place of the close icon.
        binding.toolbar.imgSearchCancel.setOnClickListener {
            binding.toolbar.edtSearch.setText("")
            binding.toolbar.imgSearchCancel.setImageResource(R.drawable.search)
        }

        // Each text the watcher delivers swaps the icon to close when non-empty and re-filters the
        // list.
        DelayedTextWatcher.attach(binding.toolbar.edtSearch) { text ->
            if (text.isNotEmpty()) {
                binding.toolbar.imgSearchCancel.setImageResource(R.drawable.close_round)
            } else {
                binding.toolbar.imgSearchCancel.setImageResource(R.drawable.search)
            }
            filter(text)
        }

        binding.btnInviteFriends.setOnClickListener {
            // The entered email is sent as an intent to the ViewModel's channel; success or
            // failure comes back through observer's stateFlow collection.
            showInviteDialog { email ->
                lifecycleScope.launch {
                    inviteFriendsViewModel.inviteFriendsIntent.send(
                        InviteFriendsViewModel.InviteFriendsIntent.InviteFriendRequest(
                            email
                        )
                    )

                }
            }
        }

        binding.btnAddFriends.setOnClickListener {
            // Navigate to AddFriend screen
            val navController = parentFragment?.parentFragment?.findNavController()
            navController?.navigate(DashboardFragmentDirections.navigateToAddFriend())
        }

        binding.toolbar.imgNotification.setOnClickListener {
            val navController = parentFragment?.parentFragment?.findNavController()
            navController?.navigate(DashboardFragmentDirections.navigateToInviteFriend())

        }

    }

    override fun onResume() {
        super.onResume()
        // Holds the yes string while this screen is resumed; onPause sets it back to null, so a
        // non-null value means the chat list is in the foreground.
        ChatStateManager.currentOpenChatList = getString(R.string.yes)
        // Without a connection nothing is requested and only an error is shown; the shimmer rows
        // stay.
        if (isInternetConnected()) {
            initChat()
        } else {
            requireActivity().showError(getString(R.string.no_internet_connection))
        }
    }

    override fun onPause() {
        super.onPause()
        ChatStateManager.currentOpenChatList = null
    }

    private fun initChat() {
        // When not connected, only the connection and listener are set up here; the room join,
        // conversation fetch and count requests wait for onConnect, which repeats the connected
        // branch below.
        if (!SocketHelper.isConnect()) {
            SocketHelper.connectSocket()
            SocketHelper.updateListener(this)
        } else {
            if (!::chatListAdapter.isInitialized) {
                setRecyclerView()
            }

            // Assumes an authorized user is stored; the !! throws if getAuthorizedUser() or its
            // data is null, and toInt() below needs a numeric id.
            if (sessionManager.getAuthorizedUser()?.data!!.id.isNotBlank()) {
                SocketHelper.listenNotificationCount()
                SocketHelper.joinRoom(sessionManager.getAuthorizedUser()?.data!!.id.toInt())
                SocketHelper.getAllConversation(sessionManager.getAuthorizedUser()?.data!!.id, this::hideProgress)
                SocketHelper.updateListener(this)
                SocketHelper.setGlobalListener()
                SocketHelper.checkBlockStatus()
                // The authorization result may arrive off the main thread, so the logout runs on
                // the UI thread and only while the fragment is still added.
                SocketHelper.getAuthorization(sessionManager.getAuthorizedUser()?.data!!.token) { isAuthorized ->
                    if (!isAuthorized) {
                        activity?.runOnUiThread {
                            if (isAdded) {
                                requireActivity().showError(getString(R.string.unauthorized))
                                mainActivity().logout()
                            }
                        }
                    }
                }
                SocketHelper.getNotificationCount(sessionManager.getAuthorizedUser()?.data!!.id.toInt())
            }
        }
    }

    private fun setFacebookSimmer() {
        binding.recyclerChat.layoutManager = LinearLayoutManager(requireContext())
        // Ten placeholder rows stand in until the first onUserListing replaces this adapter.
        val adapter = ShimmerAdapter(10)
        binding.recyclerChat.adapter = adapter
    }


    /**
     * Every call builds a fresh, empty adapter and swaps it in; rows arrive later through
     * refreshData.
     */
    private fun setRecyclerView() {
        MediaManager.initializeMediaFolders(requireContext())
        userMessageList = ArrayList()
        chatListAdapter = ChatListAdapter(requireContext(), arrayListOf()) {
            // A tapped row passes its id, name, picture and block flag on to the one-to-one chat
            // screen.
            goToMessageScreen(it.id.toString(), it.name.toString(), it.profile_pic.toString(),it.is_blocked)
        }
        binding.recyclerChat.adapter = chatListAdapter
        // With no item animator, full-list refreshes after each listing are not animated.
        binding.recyclerChat.itemAnimator = null
    }

    private fun goToMessageScreen(reseverId: String, receverName: String, userPic: String,isBlock:Boolean) {
        // The four keys carry the peer's id, name, picture and block flag as arguments for the
        // one-to-one chat destination.
        val bundle = bundleOf()
        bundle.putString("uId", reseverId)
        bundle.putString("name", receverName)
        bundle.putString("userPic", userPic)
        bundle.putBoolean("isBlock", isBlock)
        val navController = parentFragment?.parentFragment?.findNavController()
        navController?.navigate(R.id.fragmentOneToOneChat, bundle)
    }

    override fun onConnect(isConnect: Boolean) {
        // Runs the same request sequence as initChat's connected branch, because the first
        // initChat call on a fresh socket only connected.
        Log.e("onConnect>>>>>>>", isConnect.toString())
        SocketHelper.listenNotificationCount()
        SocketHelper.joinRoom(sessionManager.getAuthorizedUser()?.data!!.id.toInt())
        SocketHelper.getAllConversation(sessionManager.getAuthorizedUser()?.data!!.id, this::hideProgress)
        SocketHelper.updateListener(this)
        SocketHelper.setGlobalListener()
        SocketHelper.checkBlockStatus()
        SocketHelper.getAuthorization(sessionManager.getAuthorizedUser()?.data!!.token) { isAuthorized ->
            if (!isAuthorized) {
                activity?.runOnUiThread {
                    if (isAdded) {
                        requireActivity().showError(getString(R.string.unauthorized))
                        mainActivity().logout()
                    }
                }
            }
        }
        SocketHelper.getNotificationCount(sessionManager.getAuthorizedUser()?.data!!.id.toInt())
    }

    override fun onUserListing(arr: ArrayList<MesseageListModel>) {
        // Socket callbacks can arrive after the fragment is detached; binding and requireActivity
        // would fail then, so the update is dropped.
        if (!isAdded || activity == null) return
        requireActivity().runOnUiThread {
            // Read before the adapter is replaced and refreshData runs, because after the swap the
            // first visible position may point at a different row.
            val layoutManager = binding.recyclerChat.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            // Pixel top of the first visible child, e.g. -40 when that row is partly scrolled off;
            // 0 if the list has no children yet.
            val offset = binding.recyclerChat.getChildAt(0)?.top ?: 0
            // The adapter is rebuilt on every listing, which is why the scroll position is
            // captured first and restored after refreshData.
            setRecyclerView()
            // A non-empty list hides the invite panel and shows the recycler; an empty one shows
            // the panel and makes the recycler invisible.
            if (arr.isNotEmpty()) {
                try {
                    userMessageList = ArrayList()
                    userMessageList.addAll(arr)
                    binding.crlAddInviteFriends.visibility = View.GONE
                    binding.recyclerChat.visibility = View.VISIBLE
                    // Clears views held from the previous adapter so none are reused for the new
                    // one.
                    binding.recyclerChat.recycledViewPool.clear()
                    chatListAdapter.refreshData(userMessageList)
                    // Restores the captured scroll, e.g. position 5 at offset -40 keeps the same
                    // row partly scrolled off as before.
                    layoutManager.scrollToPositionWithOffset(position, offset)
                    setListVisibility(userMessageList)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                try {
                    userMessageList = ArrayList()
                    userMessageList.addAll(arr)
                    chatListAdapter.refreshData(userMessageList)
                    binding.recyclerChat.recycledViewPool.clear()
                    binding.crlAddInviteFriends.visibility = View.VISIBLE
                    binding.recyclerChat.visibility = View.INVISIBLE
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

        }
    }

    override fun onReceiveListSingleMessage(obj: MessageModel) {
        try {
            requireActivity().runOnUiThread {
                // Any incoming list message triggers a full refresh through initChat instead of
                // updating a single row.
                initChat()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onReceiveSingleMessage(obj: MessageModel) {
    }

    override fun onBlockStatusChanged(obj: GetBlockStatus) {
        if (!isAdded || activity == null) return
        requireActivity().runOnUiThread {
            // A block-status change also refetches the whole list, so each row's is_blocked flag
            // is current when a chat is opened.
            initChat()
        }
    }

    override fun removeUser(message: String) {
    }

    override fun onInvitationCountUpdated(count: Int) {
        if (!isAdded || activity == null) {
            Log.e("ChatListFragment", "Fragment not attached, skipping UI update")
            return
        }
        Log.e("InvitationCounttttt", "Received invitation count: " + count)
        requireActivity().runOnUiThread {
            // Counts of zero or below hide the badge; positive counts show it with the number.
            if (count > 0) {
                binding.toolbar.tvNotificationCount.visibility = View.VISIBLE
                binding.toolbar.tvNotificationCount.text = count.toString()
            } else {
                binding.toolbar.tvNotificationCount.visibility = View.GONE
            }
        }
    }

    override fun onNotificationCountListen(count: Int) {
        if (!isAdded || activity == null) {
            Log.e("ChatListFragment", "Fragment not attached, skipping UI update")
            return
        }
        Log.e("InvitationCounttttt><<>><>", "Received invitation count: " + count)
        requireActivity().runOnUiThread {
            // Shares the same toolbar badge as onInvitationCountUpdated, so whichever count
            // arrives last is the one shown.
            if (count > 0) {
                binding.toolbar.tvNotificationCount.visibility = View.VISIBLE
                binding.toolbar.tvNotificationCount.text = count.toString()
            } else {
                binding.toolbar.tvNotificationCount.visibility = View.GONE
            }
        }
    }

    /**
     * This and the other empty callbacks are part of the listener interface; this screen ignores
     * those events.
     */
    override fun blockUser() {
    }

    override fun clearChat() {
    }

    override fun onAcceptRequest(arr: ArrayList<MessageModel>) {
    }

    override fun onDeleteSingleMessage() {
    }

    override fun onMessageDelivered(msgId: String) {
    }

    override fun onMessageDeleted(msgId: String) {
    }

    override fun onUnreadMsgCount(count: Int) {

    }

    override fun onUserStatus(isTyping: Boolean) {
    }

    override fun onReceive(
        msgArray: ArrayList<MessageModel>, offset: Boolean, receiverId: Int
    ) {
    }

    override fun onRemovedContact(obj: GetRemovedContactStatus) {
    }

    override fun onRequestNotification(arr: ArrayList<MessageModel>) {
    }

    override fun onSentMedia(arr: ArrayList<MessageModel>) {
    }

    override fun onSentMessage(obj: MessageModel) {
    }

    override fun onTyping(isTyping: Boolean) {
    }

    private fun setListVisibility(messeageList: ArrayList<MesseageListModel>) {
        // An empty list leaves the recycler INVISIBLE, so it keeps its layout space.
        if (messeageList.size > 0) {
            binding.recyclerChat.visibility = View.VISIBLE
        } else {
            binding.recyclerChat.visibility = View.INVISIBLE
        }
    }

    /**
     * Case-insensitive substring match on each row's name against the current locale; empty text
     * matches every row, and "an" matches both "Dan" and "Anna".
     */
    private fun filter(text: String) {
        val filteredList = ArrayList<MesseageListModel>()
        for (item in userMessageList) {
            if (item.name.toString().lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
            ) {
                filteredList.add(item)
            }
        }
        // No matches with an empty query means there are no chats at all, so the invite panel
        // shows; with a non-empty query the no-data text shows instead.
        if (filteredList.isEmpty()) {
            binding.recyclerChat.visibility = View.INVISIBLE
            binding.crlAddInviteFriends.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE;

            binding.txtNoData.visibility = if (text.length > 0) View.VISIBLE else View.GONE;
        } else {
            binding.recyclerChat.visibility = View.VISIBLE // Show the RecyclerView
            binding.crlAddInviteFriends.visibility = View.GONE
            binding.txtNoData.visibility = View.GONE
        }
        // Search can fire before the first listing has created the adapter; the visibility changes
        // above still apply then.
        if (::chatListAdapter.isInitialized) {
            chatListAdapter.filterList(filteredList)
        }
    }

    /**
     * The first press inside a window either shows the rate dialog when sessionManager.exitCall is
     * set or a toast; a second press within backPressInterval closes every activity in the task.
     */
    override fun onBackPressed() {
        Log.e("onBackPressedDispatcher", "onBackPressedDispatcher")
        val currentTime = System.currentTimeMillis()
        if (currentTime - backPressedTime < backPressInterval) {
            requireActivity().finishAffinity() // Close the app
        } else {
            backPressedTime = currentTime
            if (sessionManager.exitCall) {
                showRateDialog(sessionManager) {
                    openPlayStore()
                }
            } else {
                Toast.makeText(requireActivity(), "Press back again to exit", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    /**
     * Opens this app's own store listing, built from the running package name, in a new task.
     */
    private fun openPlayStore() {
        val packageName = requireActivity().packageName
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun observer() {
        // Collection runs in the fragment's lifecycleScope; Loading shows the loader and every
        // outcome after it hides the loader before reporting success or the error.
        lifecycleScope.launch {
            inviteFriendsViewModel.stateFlow.collect { state ->
                when (state) {
                    InviteFriendsViewModel.InviteFriendsState.Idle -> Unit
                    InviteFriendsViewModel.InviteFriendsState.Loading -> {
                        showLoader()
                    }
                    is InviteFriendsViewModel.InviteFriendsState.InviteFriendSuccess -> {
                        hideLoader()
                        Toast.makeText(requireContext(), state.response.message, Toast.LENGTH_LONG)
                            .show()
                    }
                    is InviteFriendsViewModel.InviteFriendsState.Error -> {
                        hideLoader()
                        requireActivity().apiError(state.requestError)
                    }
                    is InviteFriendsViewModel.InviteFriendsState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(state.message)
                    }
                }
            }
        }
    }

    // Callback for getAllConversation; nothing to do here
    private fun hideProgress() {
    }

}
