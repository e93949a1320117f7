/*
 * Shows the signed-in user's groups, which arrive over GroupSocketHelper, in a searchable list
 * that opens a group chat when a row is tapped. While resumed, the fragment connects the group
 * socket if needed, registers itself as listener and asks for the group list, and it logs the user
 * out if SocketHelper reports the token as unauthorized. Ten shimmer placeholder rows fill the
 * recycler until the first list arrives. Each received list replaces mainGroupList, and filter
 * then builds the adapter's visible rows from it. The screen also collects the
 * InviteFriendsViewModel state to show progress and results of email invitations.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentChatListBinding
import com.dranolix.quickchat.firebase.ChatStateManager
import com.dranolix.quickchat.network.models.response.ClearChatGroupResponse
import com.dranolix.quickchat.network.models.response.DeleteGroupResponse
import com.dranolix.quickchat.network.models.response.GetRemovedStatus
import com.dranolix.quickchat.network.models.response.GroupFile
import com.dranolix.quickchat.network.models.response.GroupList
import com.dranolix.quickchat.network.models.response.GroupListResponse
import com.dranolix.quickchat.network.models.response.GroupLocation
import com.dranolix.quickchat.network.models.response.GroupMessage
import com.dranolix.quickchat.network.models.response.GroupUser
import com.dranolix.quickchat.network.models.response.GroupUserListResponse
import com.dranolix.quickchat.network.models.response.RemoveUserGroupResponse
import com.dranolix.quickchat.ui.dashboard.DashboardFragmentDirections
import com.dranolix.quickchat.ui.dashboard.home.chats.adapter.ShimmerAdapter
import com.dranolix.quickchat.ui.dashboard.home.group.adapter.GroupListAdapter
import com.dranolix.quickchat.ui.dashboard.home.inviteFriends.InviteFriendsViewModel
import com.dranolix.quickchat.util.DelayedTextWatcher
import com.dranolix.quickchat.util.GroupSocketHelper
import com.dranolix.quickchat.util.SocketHelper
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.showInviteDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupListFragment : Hilt_GroupListFragment<FragmentChatListBinding>(FragmentChatListBinding::inflate),
    GroupSocketHelper.GroupListener {

    /**
     * Stays null until the first group list callback, which builds the real adapter in place of
     * the shimmer adapter.
     */
    private var groupListAdapter: GroupListAdapter? = null
    /**
     * Holds the full, unfiltered list from the latest server response. Callbacks replace it rather
     * than change it in place, and filter reads it to rebuild what the adapter shows.
     */
    private var mainGroupList = ArrayList<GroupList>()

    private val inviteFriendsViewModel: InviteFriendsViewModel by viewModels()

    override fun setup() {
        setValue()
        setClickEvent()
        setFacebookSimmer()
        observer()
    }

    override fun onResume() {
        super.onResume()
        // The flag is non-null only between this fragment's onResume and onPause.
        ChatStateManager.currentOpenGroupList = getString(R.string.yes)
        initChat()
    }

    override fun onPause() {
        super.onPause()
        ChatStateManager.currentOpenGroupList = null
    }

    private fun initChat() {
        // If the socket is not connected, only the connection is started here, and onConnect later
        // requests the list. If it is connected, the list is requested at once. Both paths need a
        // signed-in user, because the !! on the session data throws when there is none.
        if (!GroupSocketHelper.isConnect) {
            GroupSocketHelper.connectSocket()
            GroupSocketHelper.updateListener(this)
        } else {
            GroupSocketHelper.getGroupList(sessionManager.getAuthorizedUser()?.data!!.id, requireActivity())
            GroupSocketHelper.updateListener(this)
            GroupSocketHelper.setGlobalListener()
            SocketHelper.getAuthorization(
                sessionManager.getAuthorizedUser()?.data!!.token
            ) {
                // The authorization callback may run off the main thread, so the error and logout
                // are moved to the UI thread and skipped once the fragment is detached.
                if (!it) {
                    activity?.runOnUiThread {
                        if (isAdded) {
                            requireActivity().showError(getString(R.string.unauthorized))
                            mainActivity().logout()
                        }
                    }
                }
            }


        }
    }

    private fun setClickEvent() {

        // Navigation is handled by the dashboard fragment two levels up
        binding.toolbar.imgSetting.setOnClickListener {
            parentFragment?.parentFragment?.findNavController()?.navigate(
                DashboardFragmentDirections.navigateToSetting()
            )
        }

        binding.toolbar.imgAdd.setOnClickListener {
            parentFragment?.parentFragment?.findNavController()?.navigate(
                DashboardFragmentDirections.navigateToAddFriend()
            )
        }

        binding.imgChatAdd.setOnClickListener {
            parentFragment?.parentFragment?.findNavController()?.navigate(
                DashboardFragmentDirections.navigateToCreateGroup()
            )
        }
        binding.toolbar.imgSearchCancel.setOnClickListener {
            binding.toolbar.edtSearch.setText("")
            binding.toolbar.imgSearchCancel.setImageResource(R.drawable.search)
        }

        // Swaps the trailing icon between close and search depending on whether a query is
        // present, then refilters the current list with that query.
        DelayedTextWatcher.attach(binding.toolbar.edtSearch) { text ->
            if (text.isNotEmpty()) {
                binding.toolbar.imgSearchCancel.setImageResource(R.drawable.close_round)
            } else {
                binding.toolbar.imgSearchCancel.setImageResource(R.drawable.search)
            }
            filter(text)
        }

        binding.btnInviteFriends.setOnClickListener {
            // Each entered email is sent as an intent to the view model, and the observer started
            // in setup shows the outcome.
            showInviteDialog() { email ->
                lifecycleScope.launch {
                    inviteFriendsViewModel.inviteFriendsIntent.send(
                        InviteFriendsViewModel.InviteFriendsIntent.InviteFriendRequest(email)
                    )
                }
            }
        }

        binding.btnAddFriends.setOnClickListener {
            parentFragment?.parentFragment?.findNavController()?.navigate(DashboardFragmentDirections.navigateToAddFriend())
        }

    }

    private fun setFacebookSimmer() {
        binding.recyclerChat.layoutManager = LinearLayoutManager(requireContext())
        // Ten placeholder rows stay visible until onGroupListReceived installs the
        // GroupListAdapter.
        val shimmerAdapter = ShimmerAdapter(10)
        binding.recyclerChat.adapter = shimmerAdapter
    }

    private fun setRecyclerView() {

        // A fresh list, separate from mainGroupList, is handed to the adapter, so the adapter
        // does not share that instance.
        val adapterList = arrayListOf<GroupList>()
        // The adapter's click callback passes only the group's id, name and image on to
        // goToMessageScreen.
        val adapter = GroupListAdapter(
            requireContext(),
            sessionManager.getAuthorizedUser()?.data?.id!!,
            adapterList,
            clickOnIt = { position: GroupList ->
                goToMessageScreen(
                    position.groupId.toString(),
                    position.groupName,
                    position.groupImage
                )
            })

        groupListAdapter = adapter
        binding.recyclerChat.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerChat.adapter = adapter
        // Removing the item animator means whole-list refreshes redraw rows without change
        // animations.
        binding.recyclerChat.itemAnimator = null

    }

    private fun goToMessageScreen(groupId: String, groupName: String, groupImage: String?) {
        // The chat screen gets all three keys every time; a null image is sent as an empty string,
        // so the key is never missing.
        val bundle = bundleOf()
        bundle.putString("groupId", groupId)
        bundle.putString("groupName", groupName)

        if (groupImage != null) {
            bundle.putString("groupImage", groupImage)
        } else {
            bundle.putString("groupImage", "")
        }

        // Uses the grandparent fragment's NavController, the same one used for the toolbar
        // actions.
        parentFragment?.parentFragment?.findNavController()?.navigate(R.id.fragmentOneToGroupChat, bundle)
    }

    private fun setValue() {
        binding.apply {
            toolbar.textTitle.text = getString(R.string.group)
            toolbar.edtSearch.hint = getString(R.string.search_group)
            toolbar.frmNotification.visibility = View.GONE
            toolbar.imgAdd.visibility = View.GONE
        }
    }


    /**
     * Called when the connection started in initChat finishes. On success it does the same work as
     * initChat's connected branch: it requests the list, registers the listener and checks
     * authorization.
     */
    override fun onConnect(isConnect: Boolean) {
        if (isConnect) {
            if (isAdded) {
                GroupSocketHelper.getGroupList(
                    sessionManager.getAuthorizedUser()?.data!!.id,
                    requireActivity()
                )
                GroupSocketHelper.updateListener(this)
                GroupSocketHelper.setGlobalListener()
                SocketHelper.getAuthorization(
                    sessionManager.getAuthorizedUser()?.data!!.token
                ) {
                    if (!it) {
                        activity?.runOnUiThread {
                            if (isAdded) {
                                requireActivity().showError(getString(R.string.unauthorized))
                                mainActivity().logout()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onGroupListReceived(groupList: GroupListResponse) {
        if (isAdded) {
            // Both runOnUiThread blocks are queued in this order, so the adapter already exists
            // when the refresh below runs on the UI thread.
            requireActivity().runOnUiThread {
                if (groupListAdapter == null) {
                    setRecyclerView()
                }
            }

            if (groupList.groupList.isNotEmpty()) {
                try {
                    // A new list is assigned rather than clearing the old one, so filter never
                    // sees a half-filled list.
                    mainGroupList = arrayListOf()
                    mainGroupList.addAll(groupList.groupList)
                    requireActivity().runOnUiThread {
                        binding.crlAddInviteFriends.visibility = View.INVISIBLE
                        binding.recyclerChat.isVisible = true

                        // Clearing the pool discards cached row views, so every row is bound again
                        // from a new view.
                        binding.recyclerChat.recycledViewPool.clear()
                        groupListAdapter?.refreshData(groupList.groupList)
                        // Applies the current search text again, so a query typed earlier still
                        // holds after new data arrives. With an empty query, every group passes.
                        filter(binding.toolbar.edtSearch.text.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // An empty server list empties mainGroupList and the adapter, hides the recycler
                // and shows the invite/add friends panel instead.
                mainGroupList = arrayListOf()
                try {
                    requireActivity().runOnUiThread {
                        binding.recyclerChat.recycledViewPool.clear()
                        // The first visible position and the top pixel offset of the first child
                        // are captured before the refresh, and the list is scrolled back to them
                        // afterwards.
                        val layoutManager =
                            binding.recyclerChat.layoutManager as LinearLayoutManager
                        val firstVisiblePosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val view = binding.recyclerChat.getChildAt(0)
                        val topOffset = view?.top ?: 0
                        groupListAdapter?.refreshData(mainGroupList)
                        layoutManager.scrollToPositionWithOffset(
                            firstVisiblePosition, topOffset
                        )
                        binding.crlAddInviteFriends.isVisible = true
                        binding.recyclerChat.visibility = View.INVISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onGroupMessageListReceived(message: GroupMessage) {
        if (isAdded) {
            try {
                // Any group message list event reloads the whole group list. If the socket has
                // dropped, initChat is run again to reconnect, and onConnect then fetches the
                // list.
                requireActivity().runOnUiThread {
                    if (GroupSocketHelper.isConnect) {
                        GroupSocketHelper.getGroupList(
                            sessionManager.getAuthorizedUser()?.data!!.id,
                            requireActivity()
                        )
                    } else {
                        initChat()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the groups whose name contains the query, ignoring case under the default locale. For
     * example, "te" keeps "Team A" and "Tech" but drops "Family". An empty query keeps every
     * group.
     */
    private fun filter(text: String) {

        val filteredList = arrayListOf<GroupList>()

        mainGroupList.forEach {
            if (it.groupName.lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
            ) {
                filteredList.add(it)
            }
        }
        // No matches with an empty query means there are no groups at all, so the invite/add
        // friends panel is shown. No matches with a non-empty query shows the no-data text
        // instead.
        if (filteredList.isEmpty()) {
            binding.recyclerChat.visibility = View.INVISIBLE
            binding.crlAddInviteFriends.isVisible = text.isEmpty()
            binding.txtNoData.isVisible = text.isNotEmpty()
        } else {
            binding.recyclerChat.isVisible = true
            binding.crlAddInviteFriends.isVisible = false
            binding.txtNoData.isVisible = false
        }

        // Only the adapter's shown rows change; mainGroupList keeps every group for later
        // searches.
        groupListAdapter?.filterList(filteredList)
    }

    /**
     * The rest of the GroupListener callbacks do nothing on this screen. Only connection, group
     * list and group message list events cause any work.
     */
    override fun onGroupMessageReceived(message: GroupMessage) {
    }

    override fun onGroupSentMessage(obj: GroupMessage) {
    }

    override fun onGroupSentMediaMessage(obj: ArrayList<GroupMessage>) {
    }

    override fun onGroupChatHistoryReceived(history: ArrayList<GroupMessage>) {
    }

    override fun onGroupUserListReceived(userList: ArrayList<GroupUser>) {
    }

    override fun onGroupFilesReceived(fileInfo: GroupFile) {
    }

    override fun onGroupLocationReceived(location: GroupLocation) {
    }

    override fun onGroupUserDetails(obj: GroupUserListResponse) {
    }

    override fun onGroupAdminChanged(groupId: String, newAdminId: String) {
    }

    /**
     * Removal events need no handling here, because the next group list reload brings in any
     * change to membership.
     */
    override fun onRemoveUserGroup(
        obj: RemoveUserGroupResponse,
        pos: Int
    ) {

    }

    override fun onDeleteSingleMessage() {

    }

    override fun onClearChatGroup(obj: ClearChatGroupResponse) {

    }

    override fun onRemovedFromGroup(obj: GetRemovedStatus) {

    }

    override fun onExitGroup(obj: DeleteGroupResponse) {

    }

    override fun onRemovedFromGroup(groupId: String, message: String) {
    }

    override fun onUserRemoved(groupId: String, removedUserId: String) {
    }

    override fun onJoinGroupCallback(
        success: Boolean,
        message: String,
        room: String
    ) {
    }

    private fun observer() {
        // Collection runs in the fragment's lifecycleScope, so it lasts until the fragment itself
        // is destroyed, not just its view.
        lifecycleScope.launch {
            inviteFriendsViewModel.stateFlow.collect { state ->
                when (state) {
                    is InviteFriendsViewModel.InviteFriendsState.Idle -> Unit

                    is InviteFriendsViewModel.InviteFriendsState.Loading -> {
                        // The loader is shown while a request is running, and each final state
                        // below hides it before reporting.
                        showLoader()
                    }

                    is InviteFriendsViewModel.InviteFriendsState.InviteFriendSuccess -> {
                        hideLoader()
                        // The success toast shows the server's response message as received.
                        Toast.makeText(
                            requireContext(),
                            state.response.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    is InviteFriendsViewModel.InviteFriendsState.Error -> {
                        hideLoader()
                        // Request errors go to apiError, while failure messages from the view
                        // model are shown directly with showError.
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
}
