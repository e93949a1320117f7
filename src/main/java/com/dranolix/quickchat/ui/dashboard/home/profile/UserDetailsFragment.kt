/*
 * Shows another user's profile (name, status, picture and groups in common) and lets the current
 * user block, unblock or remove that user over the shared SocketHelper connection. setup()
 * registers this fragment as the socket listener, starts collecting ProfileViewModel states and
 * wires the buttons; the profile request goes out at once if the socket is connected, otherwise
 * from onConnect. The profile result fills the views and caches the status text and picture name,
 * which onBlockStatusChanged later uses to show or hide them as block events arrive. Block,
 * unblock and remove replies come back through the listener callbacks, which touch views only
 * while the fragment is added.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentUserDetailsBinding
import com.dranolix.quickchat.network.models.response.GetBlockStatus
import com.dranolix.quickchat.network.models.response.GetRemovedContactStatus
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.network.models.response.MesseageListModel
import com.dranolix.quickchat.ui.dashboard.home.profile.adapter.CommonGroupAdapter
import com.dranolix.quickchat.util.SocketHelper
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.serverUrl
import com.dranolix.quickchat.util.showDialogMessages
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint
class UserDetailsFragment :
    Hilt_UserDetailsFragment<FragmentUserDetailsBinding>(FragmentUserDetailsBinding::inflate),
    SocketHelper.OnMessageReceiveListener {
    /**
     * Its stateFlow drives every view update in observer(), and its profileIntent channel carries
     * the profile request.
     */
    val viewModel: ProfileViewModel by viewModels()
    private val args: UserDetailsFragmentArgs by navArgs()
    /**
     * Cached from the last OtherUserSuccess so an unblock event can show the status card again
     * without a new request. It stays empty until the profile loads, so an earlier unblock event
     * keeps the card hidden.
     */
    private var statusMessage: String = ""
    /**
     * Cached in the same way as statusMessage for reloading the picture on unblock. While empty,
     * an unblock event leaves the current image in place.
     */
    private var profileImage: String = ""

    /**
     * initChat runs first so the listener is registered before any connection callback fires. The
     * collector started in observer() then receives whatever state the request produces.
     */
    override fun setup() {
        initChat()
        observer()
        setClickEvent()
    }

    private fun setClickEvent() {
        with(binding) {
            toolbar.imgBack.setOnClickListener {
                // Posts the same result under the same key as onBackPressed, so the previous
                // screen sees one signal whichever back control was used.
                val bundle = Bundle().apply { putBoolean("isFromUserDetails", true) }
                setFragmentResult("userDetails", bundle)
                findNavController().popBackStack()
            }
            textBlock.setOnClickListener {
                // The label doubles as the current block state. getIsBlock callbacks set it to
                // unblock on a false result and to block on a true one, and this check picks the
                // event to send from it.
                if (textBlock.value() == getString(R.string.unblock)) {
                    val unBlockObj = JSONObject()
                    // The payload holds the requester's id and a one-element array with the shown
                    // user's id. The !! throws if no authorized user data is stored.
                    unBlockObj.put("requestedBy", sessionManager.getAuthorizedUser()?.data!!.id)
                    val unBlockArray = JSONArray()
                    unBlockArray.put(args.id)
                    unBlockObj.put("userIdsToUnblock", unBlockArray)
                    // The reply arrives through blockUser(), which asks for the block state again
                    // and relabels the button.
                    SocketHelper.setUnBlockEvent(
                        args = unBlockObj, mListener = this@UserDetailsFragment
                    )
                } else {
                    val blockObj = JSONObject()
                    blockObj.put("requestedBy", sessionManager.getAuthorizedUser()?.data!!.id)
                    val blockArray = JSONArray()
                    blockArray.put(args.id)
                    blockObj.put("userIdsToBlock", blockArray)
                    Log.e("Json Block", blockObj.toString())

                    SocketHelper.setBlockEvent(
                        args = blockObj, mListener = this@UserDetailsFragment
                    )
                }
            }
            textRemove.setOnClickListener {
                requireActivity().showDialogMessages(
                    getString(R.string.remove_friend_msg),
                    getString(R.string.remove_question_mark),
                    getString(R.string.remove_friend),
                    getString(R.string.cancel),
                    listener = {
                        when (it.id) {
                            // Only the positive button sends the removal. A reply arrives in
                            // removeUser(), which leaves this screen.
                            R.id.txt_positive -> {
                                val removeObj = JSONObject()
                                removeObj.put("requestedBy", sessionManager.getAuthorizedUser()?.data!!.id)
                                // Unlike the block payloads, the target goes in as a single value,
                                // not an array.
                                removeObj.put("userToBeRemoved", args.id)
                                SocketHelper.removeUser(
                                    args = removeObj, mListener = this@UserDetailsFragment
                                )
                            }

                            // Cancel sends nothing.
                            R.id.txt_negative -> {

                            }
                        }

                    }, showBothButton = true
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner ties the callback to this fragment's lifecycle,
        // so it is only active while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Log.e("onBackPressedDispatcher", "onBackPressedDispatcher")
                    if (shouldHandleBackPress()) {
                        handleCustomBackPress()
                    } else {
                        this.isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    private fun shouldHandleBackPress(): Boolean {
        return true
    }

    private fun handleCustomBackPress() {

    }


    private fun getApiCall() {
        // Sending on the channel may suspend, which is why it runs in a coroutine on the
        // fragment's lifecycle scope.
        lifecycleScope.launch {
            viewModel.profileIntent.send(ProfileViewModel.ProfileIntent.GetOtherUserProfileRequest(args.id))
        }
    }

    private fun observer() {
        lifecycleScope.launch {
            // The collection lives in lifecycleScope, so it keeps running until the fragment is
            // destroyed, not just while its view exists.
            viewModel.stateFlow.collect { profileState ->
                if (profileState == ProfileViewModel.ProfileState.Idle) return@collect
                when (profileState) {
                    ProfileViewModel.ProfileState.Loading -> {
                        showLoader()
                    }

                    is ProfileViewModel.ProfileState.OtherUserSuccess -> {
                        hideLoader()
                        // For example firstname "Ana" and lastname "Lee" give "Ana Lee".
                        val name =
                            profileState.response.data.firstname + " " + profileState.response.data.lastname
                        statusMessage = profileState.response.data.statusMsg
                        profileImage = profileState.response.data.profilePic
                        binding.edtUserName.setText(name)
                        // An empty list shows the no-data text and hides the list; otherwise, for
                        // example three groups give "3 Groups in common".
                        if (profileState.response.data.commonGroupsData.isEmpty()) {
                            binding.textGroupCount.text = "No groups in common"
                            binding.txtNoData.visibility = View.VISIBLE
                            binding.recyclerCommon.visibility = View.GONE
                        } else {
                            val groupCount =
                                "${profileState.response.data.commonGroupsData.size} Groups in common"
                            binding.textGroupCount.text = groupCount
                            binding.txtNoData.visibility = View.GONE
                            binding.recyclerCommon.visibility = View.VISIBLE
                            // Tapping a group opens its group chat, passing the id as a string
                            // together with its name and image.
                            val commonAdapter =
                                CommonGroupAdapter(
                                    requireContext(),
                                    profileState.response.data.commonGroupsData,
                                    clickOnIt = { model ->
                                        val action =
                                            UserDetailsFragmentDirections.navigateToOneToGroupChat(
                                                model.id.toString(),
                                                model.groupname,
                                                model.groupImage
                                            )
                                        findNavController().navigate(action)
                                    }
                                )
                            binding.recyclerCommon.adapter = commonAdapter
                        }
                        // Asks the server for the block state; getIsBlock then fetches it for this
                        // pair of users and updates the button labels. Its callback can run off
                        // the main thread, hence runOnUiThread and the isAdded check.
                        SocketHelper.checkBlockStatus()
                        SocketHelper.getIsBlock(
                            sessionManager.getAuthorizedUser()?.data!!.id,
                            args.id
                        ) {
                            if (isAdded) requireActivity().runOnUiThread {
                                binding.textRemove.text = getString(R.string.remove)
                                if (!it) {
                                    binding.textBlock.text = getString(R.string.unblock)
                                } else {
                                    binding.textBlock.text = getString(R.string.block)
                                }
                            }
                        }

                        // isBlock is a String navigation argument; toBoolean() is true only for
                        // "true" in any letter case. When true, the status card is hidden and the
                        // placeholder shown, whatever the profile holds.
                        if (args.isBlock.toBoolean()) {
                            binding.cardStatus.visibility = View.GONE
                            binding.imgProfile.setImageResource(R.drawable.user_placeholder)
                        } else {
                            if (profileState.response.data.statusMsg.isNotEmpty()) {
                                binding.cardStatus.visibility = View.VISIBLE
                                binding.textStatus.text = profileState.response.data.statusMsg
                            } else {
                                binding.cardStatus.visibility = View.GONE
                            }
                            // With no picture name nothing is loaded and the view keeps its
                            // current image. Glide shows the placeholder while loading and on
                            // failure.
                            if (profileState.response.data.profilePic.isNotEmpty())
                                Glide.with(requireActivity())
                                    .load(serverUrl("https://www.chat-media.example/quickchat_v2/uploads/profiles/" + profileState.response.data.profilePic))
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder).into(binding.imgProfile)

                        }
                    }

                    is ProfileViewModel.ProfileState.Error -> {
                        hideLoader()
                        requireActivity().apiError(profileState.requestError)
                    }

                    is ProfileViewModel.ProfileState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(profileState.message)
                    }

                    is ProfileViewModel.ProfileState.Success -> {
                        hideLoader()
                    }

                    is ProfileViewModel.ProfileState.StateSuccess -> {
                        // Kept on the view model so the data outlives this single state emission.
                        viewModel.stateData = profileState.response.data
                        hideLoader()
                    }

                    is ProfileViewModel.ProfileState.CitySuccess -> {
                        hideLoader()
                    }

                    is ProfileViewModel.ProfileState.CountrySuccess -> {
                        hideLoader()
                    }

                    is ProfileViewModel.ProfileState.UpdateProfileSuccess -> {
                        hideLoader()
                    }

                    // Unreachable because Idle already returned above, but the exhaustive when
                    // needs the branch.
                    ProfileViewModel.ProfileState.Idle -> {

                    }
                }
            }
        }
    }

    /**
     * This fragment registers as the listener either way. If the socket is already connected, the
     * profile is requested at once; otherwise onConnect makes the request once the connection is
     * up.
     */
    private fun initChat() {
        // Registering before connecting means the onConnect that follows connectSocket() reaches
        // this fragment and triggers the profile request.
        SocketHelper.updateListener(this)
        if (SocketHelper.isConnect()) {
            getApiCall()
        } else {
            SocketHelper.connectSocket()
        }
    }

    /**
     * Events for other users are ignored by comparing both ids as integers. Blocking hides the
     * status and shows the placeholder. Unblocking restores both from the cached statusMessage and
     * profileImage.
     */
    override fun onBlockStatusChanged(obj: GetBlockStatus) {
        if (isAdded) requireActivity().runOnUiThread {
            if (args.id.toInt() == obj.userId.toInt()) {

                if (obj.isBlocked) {
                    binding.imgProfile.setImageResource(R.drawable.user_placeholder)
                    binding.cardStatus.visibility = View.GONE
                } else {
                    if (statusMessage.isNotEmpty()) {
                        binding.cardStatus.visibility = View.VISIBLE
                        binding.textStatus.text = statusMessage
                    } else {
                        binding.cardStatus.visibility = View.GONE
                    }
                    if (profileImage.isNotEmpty())
                        Glide.with(requireActivity())
                            .load(serverUrl("https://www.chat-media.example/quickchat_v2/uploads/profiles/" + profileImage))
                            .placeholder(R.drawable.user_placeholder)
                            .error(R.drawable.user_placeholder).into(binding.imgProfile)
                }
            }
        }

    }

    /**
     * Runs after a block or unblock reply and re-reads the state instead of flipping the label, so
     * the button matches the server's answer.
     */
    override fun blockUser() {
        SocketHelper.getIsBlock(sessionManager.getAuthorizedUser()?.data!!.id, args.id) {
            if (isAdded) requireActivity().runOnUiThread {
                if (!it) {
                    binding.textBlock.text = getString(R.string.unblock)
                } else {
                    binding.textBlock.text = getString(R.string.block)
                }
            }
        }
    }

    /**
     * The message is not used. Popping to the dashboard with inclusive false keeps the dashboard
     * and removes every screen above it.
     */
    override fun removeUser(message: String) {
        if (isAdded) requireActivity().runOnUiThread {
            // Navigate back to fragmentDashboard
            findNavController().popBackStack(R.id.fragmentDashboard, false)
        }
    }

    // Implement other unused callback methods as needed
    override fun onInvitationCountUpdated(count: Int) {}

    override fun onNotificationCountListen(count: Int) {}

    /**
     * Requests the profile for any value of isConnect, only while the fragment is added.
     */
    override fun onConnect(isConnect: Boolean) {
        if (isAdded) getApiCall()
    }

    override fun onReceive(
        arr: ArrayList<MessageModel>, hasMore: Boolean, position: Int
    ) {
    }

    override fun onSentMedia(arr: ArrayList<MessageModel>) {}

    override fun onSentMessage(obj: MessageModel) {}

    override fun onReceiveListSingleMessage(obj: MessageModel) {}

    override fun onReceiveSingleMessage(obj: MessageModel) {}

    override fun onUserStatus(isOnline: Boolean) {}

    override fun onUserListing(arr: ArrayList<MesseageListModel>) {}

    override fun onMessageDelivered(messageId: String) {}

    override fun onDeleteSingleMessage() {}

    override fun clearChat() {}

    override fun onTyping(isTyping: Boolean) {}

    override fun onMessageDeleted(messageId: String) {}

    override fun onUnreadMsgCount(count: Int) {}

    /**
     * Same result and pop as the toolbar back button.
     */
    override fun onBackPressed() {
        val bundle = Bundle().apply { putBoolean("isFromUserDetails", true) }
        setFragmentResult("userDetails", bundle)
        findNavController().popBackStack()
    }

    override fun onRemovedContact(obj: GetRemovedContactStatus) {
    }

    override fun onAcceptRequest(arr: ArrayList<MessageModel>) {

    }

    override fun onRequestNotification(arr: ArrayList<MessageModel>) {}
}
