/*
 * Shows an existing group's name, image and participants, and lets the user change the name and
 * image, add contacts, and save the result through the view model. setup either queries the group
 * socket at once or connects first, in which case onConnect sends the same query.
 * onGroupUserDetails then fills the views, rebuilds the member id lists and creates the adapter.
 * The contact picker result adds participants to those same lists, and Save sends only ids the
 * server did not report. A successful update hands the new name and image back under the
 * "groupDetails" result key and pops this screen.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.DialogChooseAppBinding
import com.dranolix.quickchat.databinding.FragmentGroupDetailsBinding
import com.dranolix.quickchat.network.models.response.ClearChatGroupResponse
import com.dranolix.quickchat.network.models.response.ContactData
import com.dranolix.quickchat.network.models.response.DeleteGroupResponse
import com.dranolix.quickchat.network.models.response.GetRemovedStatus
import com.dranolix.quickchat.network.models.response.GroupFile
import com.dranolix.quickchat.network.models.response.GroupListResponse
import com.dranolix.quickchat.network.models.response.GroupLocation
import com.dranolix.quickchat.network.models.response.GroupMessage
import com.dranolix.quickchat.network.models.response.GroupUser
import com.dranolix.quickchat.network.models.response.GroupUserListResponse
import com.dranolix.quickchat.network.models.response.Participant
import com.dranolix.quickchat.network.models.response.RemoveUserGroupResponse
import com.dranolix.quickchat.ui.dashboard.home.group.GroupViewModel.GroupIntent
import com.dranolix.quickchat.ui.dashboard.home.group.GroupViewModel.GroupState
import com.dranolix.quickchat.ui.dashboard.home.group.adapter.GroupDetailsListAdapter
import com.dranolix.quickchat.util.GroupSocketHelper
import com.dranolix.quickchat.util.GroupSocketHelper.GroupListener
import com.dranolix.quickchat.util.MediaPickerHelper
import com.dranolix.quickchat.util.SocketHelper
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.isEmpty
import com.dranolix.quickchat.util.serverUrl
import com.dranolix.quickchat.util.showCustomDialog
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * The fragment is its own GroupListener for the socket helpers. Only onConnect, onGroupUserDetails
 * and onRemoveUserGroup do any work; the other callbacks have empty bodies.
 */
@AndroidEntryPoint
class GroupDetailsFragment : Hilt_GroupDetailsFragment<FragmentGroupDetailsBinding>(FragmentGroupDetailsBinding::inflate),
    GroupListener {

    val viewModel: GroupViewModel by viewModels()
    private val args: GroupDetailsFragmentArgs by navArgs()
    /**
     * Holds every id shown in the list: the server's participants plus picked contacts. It is sent
     * as JSON to the user list screen, and Save derives the new ids from it.
     */
    private var memberIdListMember = ArrayList<Int>()
    /**
     * Holds only the ids the server reported as current participants. Save subtracts these from
     * memberIdListMember so existing members are not sent again.
     */
    private var addedmemberIdListMember = ArrayList<Int>()
    /**
     * Holds contacts picked here but not yet saved. They survive a repeated details event, so the
     * rebuilt adapter can show them again.
     */
    private var pickedParticipants = ArrayList<Participant>()
    /**
     * Assigned only in onGroupUserDetails. handleResult and onRemoveUserGroup use it, so they must
     * not run before group details have arrived.
     */
    lateinit var adapter: GroupDetailsListAdapter
    /**
     * Holds the chooser dialog while it is showing, so a second tap on the image does not build
     * another one. It is reset to null on cancel, on the cancel button and after either choice.
     */
    private var dialog: AlertDialog? = null
    private lateinit var mediaPickerHelper: MediaPickerHelper
    /**
     * Holds the local copy of the picked image. While it is null, Save sends no profile part.
     */
    private var file: File? = null

    /**
     * Registered as a property initializer, so it exists before the fragment starts. When
     * permission is granted it runs the same capture path as the dialog's camera button.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission granted, proceed with camera operation
                val imageUri = MediaPickerHelper.getUriForImageFile(requireContext())
                mediaPickerHelper.captureImage(imageUri) {
                    // Copies the captured content into app storage, so the multipart body can read
                    // it as a plain File.
                    file = saveImageToFile(imageUri)
                    com.bumptech.glide.Glide.with(requireContext())
                        .load(it)
                        .centerCrop()
                        .placeholder(R.drawable.group_bg)
                        .into(binding.imgProfile)
                }
            } else {
                // Permission denied, handle the failure
                Toast.makeText(
                    requireContext(),
                    "Camera permission is required to take photos",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * mediaPickerHelper is created first because the camera launcher and the chooser dialog both
     * use it. handleResult and observer are registered after the socket request goes out.
     */
    override fun setup() {
        mediaPickerHelper = MediaPickerHelper(this)
        initChat()
        setClickEvent()
        handleResult()
        observer()
    }

    private fun initChat() {
        // When the socket is already connected, group details are requested now. Otherwise the
        // listener is registered and onConnect sends the same request after connecting.
        if (GroupSocketHelper.isConnect) {
            val jsonObject = JSONObject().apply {
                // args.groupId is a String here; toInt throws NumberFormatException if it is not
                // numeric.
                put("groupId", args.groupId.toInt())
                put("userId", sessionManager.getAuthorizedUser()?.data?.id)
            }
            GroupSocketHelper.getUserListGroup(jsonObject, this)
            // The !! throws if there is no authorized user. A false authorization result shows an
            // error and logs out on the UI thread, and only while the fragment is still added.
            SocketHelper.getAuthorization(sessionManager.getAuthorizedUser()?.data!!.token) {
                if (!it) {
                    activity?.runOnUiThread {
                        if (isAdded) {
                            requireActivity().showError(getString(R.string.unauthorized))
                            mainActivity().logout()
                        }
                    }
                }
            }
        } else {
            GroupSocketHelper.connectSocket()
            GroupSocketHelper.setListener(this)
        }
    }

    // handle result of user list
    private fun handleResult() {
        // Expects a JSON array of ContactData under "selectedContactList". A missing string ends
        // the listener without any change.
        setFragmentResultListener("contactData") { requestKey, bundle ->
            if (requestKey == "contactData") {
                val data = bundle.getString("selectedContactList")
                    ?: return@setFragmentResultListener // Return if data is null
                // Gson needs the TypeToken to keep the List<ContactData> element type, which
                // erasure would otherwise lose.
                val selectedContact: List<ContactData> = Gson().fromJson(
                    data,
                    object : TypeToken<List<ContactData>>() {}.type
                )

                // Filter out duplicate contacts, add the rest to memberIdListMember and convert them to participants
                val filteredContacts = selectedContact
                    .filter { contact ->
                        !memberIdListMember.contains(contact.id)
                    }
                    .map { contact ->
                        memberIdListMember.add(contact.id)
                        // Picked contacts come from the contact list, so they are friends.
                        Participant(
                            id = contact.id,
                            firstName = contact.firstname,
                            lastName = contact.lastname,
                            profilePic = contact.profile_pic,
                            statusMsg = contact.statusMsg,
                            isFriend = true
                        )
                    }

                // Kept so that onGroupUserDetails can append these rows again after it rebuilds
                // the adapter.
                pickedParticipants.addAll(filteredContacts)
                // Refresh adapter data with the filtered list of participants
                adapter.refreshData(ArrayList(filteredContacts))
            }
        }
    }

    private fun setClickEvent() {

        binding.constraintAddMember.setOnClickListener {
            // Serializes the current ids, for example [3,5,7] becomes "[3,5,7]", as the navigation
            // argument.
            val userId = Gson().toJson(memberIdListMember)
            findNavController().navigate(
                DashboardNavMainDirections.navigateToUserList(userId)
            )
        }

        binding.imgProfile.setOnClickListener {
            showImageProviderDialog()
        }

        binding.toolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.textSave.setOnClickListener {
            if (validation()) {
                // Only the newly added members are sent; the list itself keeps everyone.
                val newMemberIds = memberIdListMember.filter { id -> id !in addedmemberIdListMember }
               val  requestBodyMap = MultipartBody.Builder().apply {
                    setType(MultipartBody.FORM)
                    addFormDataPart("groupid", args.groupId)
                    addFormDataPart("groupname", binding.edtGroupName.value())
                    // The ids are joined with commas and wrapped in literal double quotes. [7,9]
                    // is sent as "\"7,9\"", and no new ids are sent as "\"\"".
                    addFormDataPart(
                        "userids",
                        "\"${
                            newMemberIds.joinToString(
                                ","
                            )
                        }\""
                    )// Add plain text
                    addFormDataPart("toadd", "1") // Add plain text
                    // The profile part is attached only when the user picked an image on this
                    // screen.
                    file?.let { newFile ->
                        addFormDataPart(
                            "profile", newFile.name, newFile.asRequestBody(
                                "image/jpeg".toMediaTypeOrNull()
                            )
                        )
                    }
                }.build()

                // The intent is sent on lifecycleScope; the outcome comes back through observer as
                // a GroupState.
                lifecycleScope.launch {
                    viewModel.groupIntent.send(GroupIntent.UpdateGroupRequest(requestBodyMap))
                }
            }
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun showImageProviderDialog() {
        val dialogBinder = DialogChooseAppBinding.inflate(LayoutInflater.from(context))

        if (dialog == null) {
            // show() is called on the builder, so the dialog is shown at the moment it is stored.
            dialog = AlertDialog.Builder(context, R.style.MyDialogTheme)
                .setTitle(R.string.select_media)
                .setView(dialogBinder.root)
                .setOnCancelListener {
                    dialog = null
                }
                .setNegativeButton(R.string.action_cancel) { _, _ -> dialog = null }
                .show()

        }
        // When camera permission is already granted, capture starts directly. Otherwise the
        // permission launcher is asked, and its callback runs the same capture.
        dialogBinder.ivCACameraIcon.setOnClickListener {
            // Check if camera permission is granted
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // If permission is granted, proceed with camera operation
                val imageUri = MediaPickerHelper.getUriForImageFile(requireContext())
                mediaPickerHelper.captureImage(imageUri) {
                    file = saveImageToFile(imageUri)
                    Glide.with(requireContext()).load(it).centerCrop()
                        .placeholder(R.drawable.group_bg)
                        .into(binding.imgProfile)
                }
            } else {
                // If permission is not granted, request the permission
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            // The dialog is dismissed and cleared on both the granted and the requesting path, so
            // the next tap builds a fresh chooser.
            dialog?.dismiss()
            dialog = null
        }

        dialogBinder.ivCaGalleryIcon.setOnClickListener {
            // The gallery result is copied into the same app file as a camera capture before it is
            // shown.
            mediaPickerHelper.pickImageFromGallery {
                file = saveImageToFile(it)
                Glide.with(requireContext()).load(it).centerCrop()
                    .placeholder(R.drawable.group_bg)
                    .into(binding.imgProfile)
            }

            dialog?.dismiss()
            dialog = null
        }

    }

    /**
     * The only rule is a non-empty group name. On failure it shows an error, focuses the field and
     * blocks Save.
     */
    private fun validation(): Boolean {
        return when {
            binding.edtGroupName.isEmpty() -> {
                requireActivity().showError(getString(R.string.enter_g_name))
                binding.edtGroupName.requestFocus()
                false
            }

            else -> true
        }
    }

    private fun observer() {
        lifecycleScope.launch {
            // Every state emitted by the view model is handled here. Loading shows the loader, and
            // each terminal state hides it.
            viewModel.stateFlow.collect {
                when (it) {
                    GroupState.Loading -> showLoader()
                    is GroupState.UnBlockSuccess -> hideLoader()
                    is GroupState.GroupSuccess -> hideLoader()
                    is GroupState.AddFriendSuccess -> {
                        hideLoader()
                        Toast.makeText(requireContext(), it.response.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    is GroupState.Error -> {
                        hideLoader()
                        requireActivity().apiError(it.requestError)
                    }

                    is GroupState.UpdateSuccess -> {
                        Log.e("groupProfilesss ", it.response.data.groupProfile)
                        hideLoader()
                        Toast.makeText(requireContext(), it.response.message, Toast.LENGTH_SHORT)
                            .show()

                        // The name is read from the edit text, and the image name comes from the
                        // server response. The previous screen receives both under "groupDetails"
                        // before this one is popped.
                        setFragmentResult(
                            "groupDetails",
                            bundleOf(
                                "groupName" to binding.edtGroupName.value(),
                                "groupProfile" to it.response.data.groupProfile
                            )
                        )
                        findNavController().popBackStack()
                    }

                    is GroupState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(it.message)
                    }

                    GroupState.Idle -> {}
                    is GroupState.CreateSuccess -> {}
                }
            }
        }
    }

    /**
     * Always writes to "selectedImage.jpg" in the app's external pictures directory, so each pick
     * overwrites the last. If openInputStream returns null, nothing is copied and the same File is
     * returned anyway.
     */
    private fun saveImageToFile(imageUri: Uri): File {
        val inputStream = requireActivity().contentResolver.openInputStream(imageUri)
        val file = File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "selectedImage.jpg")

        inputStream?.use { input ->
            file.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        return file
    }

    /**
     * Repeats initChat's connected branch once the socket reports a connection. A false value does
     * nothing.
     */
    override fun onConnect(isConnect: Boolean) {
        if (isConnect) {
            val jsonObject = JSONObject().apply {
                put("groupId", args.groupId.toInt())
                put("userId", sessionManager.getAuthorizedUser()?.data?.id)
            }
            GroupSocketHelper.getUserListGroup(jsonObject, this)
            SocketHelper.getAuthorization(sessionManager.getAuthorizedUser()?.data!!.token) {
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

    override fun onGroupUserListReceived(userList: ArrayList<GroupUser>) {

    }

    override fun onDeleteSingleMessage() {

    }

    override fun onUserRemoved(groupId: String, removedUserId: String) {
    }

    override fun onRemovedFromGroup(groupId: String, message: String) {
    }

    override fun onGroupChatHistoryReceived(history: ArrayList<GroupMessage>) {
    }

    override fun onGroupMessageReceived(message: GroupMessage) {
    }

    override fun onGroupMessageListReceived(message: GroupMessage) {
    }

    override fun onGroupSentMessage(obj: GroupMessage) {
    }

    override fun onGroupSentMediaMessage(obj: ArrayList<GroupMessage>) {
    }

    override fun onGroupAdminChanged(groupId: String, newAdminId: String) {
    }

    override fun onGroupLocationReceived(location: GroupLocation) {
    }

    override fun onGroupListReceived(groupList: GroupListResponse) {
    }

    override fun onGroupFilesReceived(fileInfo: GroupFile) {
    }

    /**
     * View changes are posted to the UI thread, while the id lists are rebuilt directly in this
     * callback.
     */
    override fun onGroupUserDetails(obj: GroupUserListResponse) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                binding.edtGroupName.setText(obj.groupData.groupName)
                // Users whose id is not the group's adminId cannot reach the add-member entry.
                if (!(sessionManager.getAuthorizedUser()?.data?.id?.toInt() == obj.groupData.adminId)) {
                    binding.constraintAddMember.visibility = View.GONE
                }

                // The image URL is built from the group's stored image name. The placeholder also
                // covers a failed load.
                Glide.with(requireActivity())
                    .load(serverUrl("https://files.example/uploads/profiles/${obj.groupData.groupImage}"))
                    .placeholder(R.drawable.group_bg) // Placeholder image
                    .error(R.drawable.group_bg)
                    .into(binding.imgProfile)
            }
            // Both lists are rebuilt from the server's participants, so a repeated details event
            // does not stack ids twice. Contacts picked on this screen are kept.
            memberIdListMember = arrayListOf()
            addedmemberIdListMember = arrayListOf()
            obj.groupData.participants.forEach {
                memberIdListMember.add(it.id)
                addedmemberIdListMember.add(it.id)
            }
            // Picked contacts that the server now lists as participants are dropped, and the rest
            // are counted again. Example: participants [3,5] and picked [5,7] leave picked [7] and
            // memberIdListMember [3,5,7].
            pickedParticipants.removeAll { it.id in addedmemberIdListMember }
            memberIdListMember.addAll(pickedParticipants.map { it.id })
            // Takes a snapshot, so the UI-thread block appends exactly the picked contacts
            // computed here.
            val picked = ArrayList(pickedParticipants)
            requireActivity().runOnUiThread {
                // The member count uses only the server's participants; picked contacts are not
                // included.
                binding.tvNoOfMember.text = "Group • ${obj.groupData.participants.size} Members"
                // The adapter is rebuilt on every details event from the server's participants.
                // Picked rows are appended afterwards with refreshData.
                adapter = GroupDetailsListAdapter(
                    requireContext(),
                    sessionManager.getAuthorizedUser()?.data?.id!!, obj.groupData.participants
                ) { item, pos, isAddFriend ->
                    if (isAddFriend) {
                        lifecycleScope.launch {
                            viewModel.groupIntent.send(
                                GroupIntent.AddFriendRequest(
                                    item.id.toString()
                                )
                            )
                        }
                    } else {
                        // Only the admin is offered "Remove"; every user gets "Message" and
                        // "View".
                        val listDialog = if (sessionManager.getAuthorizedUser()?.data?.id?.toInt() == obj.groupData.adminId) {
                            listOf(
                                "Message " + item.firstName,
                                "Remove " + item.firstName,
                                "View " + item.firstName
                            )
                        } else {
                            listOf(
                                "Message " + item.firstName,
                                "View " + item.firstName
                            )
                        }
                        requireActivity().showCustomDialog(listDialog) {
                            // The chosen option is matched by comparing the full label. This works
                            // because the labels are built from the same firstName.
                            if (it == "Message ${item.firstName}") {
                                goToMessageScreen(
                                    item.id.toString(),
                                    item.firstName + " " + item.lastName,
                                    item.profilePic ?: ""
                                )
                            } else if (it == "Remove ${item.firstName}") {
                                val jsonObject = JSONObject().apply {
                                    put("groupId", args.groupId.toInt())
                                    put("userIdToRemove", item.id)
                                    put("requestedBy", sessionManager.getAuthorizedUser()?.data?.id?.toInt())
                                }
                                // pos is passed with the request, so onRemoveUserGroup can drop
                                // that row when the server confirms.
                                GroupSocketHelper.removeGroupUser(
                                    jsonObject,
                                    pos,
                                    this@GroupDetailsFragment
                                )
                            }else if (it == "View ${item.firstName}") {
                                // Navigates with the parent fragment's controller; if there is no
                                // parent, nothing happens.
                                parentFragment?.findNavController()
                                    ?.navigate(DashboardNavMainDirections.navigateToOtherUserProfile(item.id.toString()))
                            }
                        }
                    }
                }
                binding.recyclerContact.adapter = adapter
                if (picked.isNotEmpty()) {
                    adapter.refreshData(picked)
                }
            }
        }
    }

    private fun goToMessageScreen(
        receiverId: String,
        receiverName: String,
        userPic: String
    ) {
        // Passes the receiver's id, full name and picture, with an empty string for a missing
        // picture, as the one-to-one chat arguments.
        val bundle = bundleOf(
            "uId" to receiverId,
            "name" to receiverName,
            "userPic" to userPic
        )
        parentFragment?.findNavController()?.navigate(R.id.fragmentOneToOneChat, bundle)
    }

    override fun onRemovedFromGroup(obj: GetRemovedStatus) {}

    override fun onExitGroup(obj: DeleteGroupResponse) {}

    /**
     * Removes the row at the position captured when removal was requested, on the UI thread.
     */
    override fun onRemoveUserGroup(obj: RemoveUserGroupResponse, pos: Int) {
        requireActivity().runOnUiThread {
            adapter.removeData(pos)
        }

    }

    override fun onClearChatGroup(obj: ClearChatGroupResponse) {

    }

    override fun onJoinGroupCallback(success: Boolean, message: String, room: String) {

    }
}
