/*
 * Shows one group's conversation through GroupSocketHelper, on the one-to-one chat layout: the
 * history, live and sent messages (text, files, voice notes, locations) with date rows, read marks,
 * search, selection and deletion, clearing the chat, leaving the group, being removed from it, and
 * the group details screen, whose "groupDetails" result renames the toolbar.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentOneToOneChatBinding
import com.dranolix.quickchat.firebase.ChatStateManager
import com.dranolix.quickchat.network.models.response.ClearChatGroupResponse
import com.dranolix.quickchat.network.models.response.DeleteGroupResponse
import com.dranolix.quickchat.network.models.response.GetRemovedStatus
import com.dranolix.quickchat.network.models.response.GroupFile
import com.dranolix.quickchat.network.models.response.GroupListResponse
import com.dranolix.quickchat.network.models.response.GroupLocation
import com.dranolix.quickchat.network.models.response.GroupMessage
import com.dranolix.quickchat.network.models.response.GroupUser
import com.dranolix.quickchat.network.models.response.GroupUserListResponse
import com.dranolix.quickchat.network.models.response.RemoveUserGroupResponse
import com.dranolix.quickchat.ui.dashboard.home.group.adapter.OneToGroupChatAdapter
import com.dranolix.quickchat.util.DelayedTextWatcher
import com.dranolix.quickchat.util.GroupSocketHelper
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.MediaPickerHelper
import com.dranolix.quickchat.util.SelectionManager
import com.dranolix.quickchat.util.getDateLabel
import com.dranolix.quickchat.util.isSameDay
import com.dranolix.quickchat.util.parseIsoDate
import com.dranolix.quickchat.util.record_view.AudioRecorder
import com.dranolix.quickchat.util.record_view.OnRecordListener
import com.dranolix.quickchat.util.record_view.RecordPermissionHandler
import com.dranolix.quickchat.util.saveImageToFile
import com.dranolix.quickchat.util.serverUrl
import com.dranolix.quickchat.util.showCustomPopupMenu
import com.dranolix.quickchat.util.showDialogMessages
import com.dranolix.quickchat.util.showGoalDialog
import com.dranolix.quickchat.util.value
import com.karumi.dexter.Dexter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the GroupSocketHelper listener, so socket events come back through the override methods
 * below. Every field is filled in setup before the chat loads.
 */
@AndroidEntryPoint
class OneToGroupChatFragment : Hilt_OneToGroupChatFragment<FragmentOneToOneChatBinding>(InflateOneToOneChatBinding),
    GroupSocketHelper.GroupListener {

    private val args: OneToGroupChatFragmentArgs by navArgs()
    /**
     * Comes from the string navigation argument, so a non-numeric id makes setup throw when it
     * calls toInt.
     */
    private var groupId = 0
    /**
     * The logged-in user's id, used both as sender and as the user in clear, leave and read
     * events.
     */
    private var senderId = 0
    private var groupName = ""
    private var groupImage = ""
    private lateinit var adapter: OneToGroupChatAdapter
    private lateinit var mediaPickerHelper: MediaPickerHelper
    private var audioRecorder: AudioRecorder? = null
    /**
     * The voice note currently being recorded. It is null when recording could not start, so that
     * onFinish sends nothing.
     */
    private var recordFile: File? = null

    /** Messages with a date row ("AB") before each new day; the adapter holds this same list. */
    private val messageList = arrayListOf<GroupMessage>()

    /** Set by GroupChatScrollListener; the sticky date header shows while it is true. */
    var isScrolling = false
    /**
     * Kept as one instance so updateScrollStatus can cancel the pending hide with removeCallbacks
     * before posting it again.
     */
    private val hideStickyHeader = Runnable { binding.stickyDateHeader.visibility = View.GONE }

    /** The media_type ("A" audio, "D" document) a picked file is sent with. */
    private var pickedType = ""
    /**
     * Registered while the fragment is being constructed, as AndroidX requires. A cancelled pick
     * gives a null uri and sends nothing. The media type is read from pickedType when the result
     * arrives, so it is whatever the last pickFile call set.
     */
    private val openDocumentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { sendFile(it, fileName(it), pickedType) }
    }

    /**
     * The order matters: the ids and names must be set before the adapter and toolbar use them,
     * and all listeners are attached before initChat can deliver history.
     */
    override fun setup() {
        groupId = args.groupId.toInt()
        groupName = args.groupName
        groupImage = args.groupImage
        // The !! throws if no authorized user is stored.
        senderId = sessionManager.getAuthorizedUser()!!.data.id.toInt()
        mediaPickerHelper = MediaPickerHelper(this)
        binding.toolbar.imgCall.visibility = View.GONE
        binding.toolbar.textIsOnline.visibility = View.INVISIBLE
        binding.imgAudioSend.visibility = View.INVISIBLE
        showGroup()
        binding.recyclerChat.layoutManager = LinearLayoutManager(requireContext())
        // The adapter reports how many messages are selected; a count of 0 restores the normal
        // toolbar.
        adapter = OneToGroupChatAdapter(requireContext(), messageList, senderId, groupName) { count ->
            if (count > 0) showSelectionToolbar(count) else hideSelectionToolbar()
        }
        binding.recyclerChat.adapter = adapter
        // The listener receives this fragment, which is why isScrolling, updateStickyHeader and
        // updateScrollStatus are not private.
        binding.recyclerChat.addOnScrollListener(GroupChatScrollListener(this))
        binding.edtMessage.addTextChangedListener(AttachmentTextWatcher(Ref.BooleanRef(), this, binding))
        setAudio()
        setClickEvent()
        setFragmentResultListener("groupDetails") { _, bundle ->
            groupName = bundle.getString("groupName") ?: groupName
            groupImage = bundle.getString("groupProfile") ?: groupImage
            showGroup()
        }
        // The location picked on the map screen.
        setFragmentResultListener("requestKey") { _, bundle ->
            GroupSocketHelper.sendLocation(JSONObject().apply {
                put("groupId", groupId)
                put("senderId", senderId)
                // Bundle.getDouble gives 0.0 for a missing key, so the sent coordinates fall back
                // to 0.0.
                put("latitude", bundle.getDouble("latitude"))
                put("longitude", bundle.getDouble("longitude"))
            }, this)
        }
        // Both the camera icon and the attachment menu's "Camera" item request the permission;
        // only a grant opens the camera.
        permissionVM.onAllowPermission = { granted -> if (granted) openCamera() }
        // Runs last, so history can only arrive after the adapter and listeners exist.
        initChat()
    }

    private fun showGroup() {
        binding.toolbar.textTitle.text = groupName
        Glide.with(requireContext()).load(serverUrl("https://files.example/uploads/profiles/$groupImage"))
            .placeholder(R.drawable.group_bg).error(R.drawable.group_bg).into(binding.toolbar.ivUserPhoto)
    }

    /** When not connected, connects first and loads the chat from onConnect. */
    private fun initChat() {
        // When already connected, the chat loads now. Otherwise the fragment registers as listener
        // and connects, and onConnect loads the chat later.
        if (GroupSocketHelper.isConnect) {
            loadChat()
        } else {
            GroupSocketHelper.setListener(this)
            GroupSocketHelper.connectSocket()
        }
    }

    private fun loadChat() {
        // The listener is set before the requests below, so their replies reach this fragment and
        // not an earlier listener.
        GroupSocketHelper.updateListener(this)
        // The room of the group brings its live messages, also when the chat is opened without the list.
        GroupSocketHelper.joinGroup(groupId.toString(), senderId.toString())
        GroupSocketHelper.setGroupChatHistory(groupId, senderId)
        // Subscribes to live messages for this group, then to removal events, after history has
        // been asked for.
        GroupSocketHelper.setGetMessageOn(groupId)
        GroupSocketHelper.getIsRemoved()
    }

    override fun onConnect(isConnect: Boolean) {
        // The connection can finish after the user has left the screen, so a detached fragment
        // skips loading.
        if (isConnect && isAdded) loadChat()
    }

    private fun setClickEvent() {
        binding.imgAudioSend.setOnClickListener {
            val message = binding.edtMessage.value()
            // An empty field sends nothing. The field is cleared before sending, and the message
            // shows up when onGroupSentMessage comes back.
            if (message.isNotEmpty()) {
                binding.edtMessage.text?.clear()
                GroupSocketHelper.sendGroupMessage(groupId.toString(), senderId.toString(), message, this)
            }
        }
        binding.ivCamera.setOnClickListener {
            commonRuntimePermissions(arrayOf(Manifest.permission.CAMERA), false)
        }
        binding.ivAttachment.setOnClickListener { view ->
            hideKeyboard(binding.edtMessage)
            // The dialog passes the chosen label; a label matched by no branch does nothing.
            view.showGoalDialog { type ->
                when (type) {
                    "Camera" -> commonRuntimePermissions(arrayOf(Manifest.permission.CAMERA), false)
                    "Gallery" -> mediaPickerHelper.pickImageFromGallery { sendFile(it, fileName(it), "I") }
                    "Audio" -> pickFile("A", "audio/*")
                    "Document" -> pickFile(
                        "D", "application/pdf", "application/msword", "text/plain",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                    )
                    "Location" -> Dexter.withContext(requireActivity())
                        .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .withListener(GroupLocationPermissionListener(this)).check()
                }
            }
        }
        binding.toolbar.textTitle.setOnClickListener { openGroupDetails() }
        binding.toolbar.ivUserPhoto.setOnClickListener { openGroupDetails() }
        binding.toolbar.imgBack.setOnClickListener { onBackPressed() }
        // Each search text change goes to the adapter as the new query.
        DelayedTextWatcher.attach(binding.toolbar.searchView) { adapter.updateSearchQuery(it) }
        // The navigate calls return null when there is no further match, and then the list stays
        // put.
        binding.toolbar.imgUp.setOnClickListener { adapter.navigateToUpMatch()?.let { showMatch(it) } }
        binding.toolbar.imgDown.setOnClickListener { adapter.navigateToDownMatch()?.let { showMatch(it) } }
        binding.toolbar.imgMore.setOnClickListener {
            hideKeyboard(binding.edtMessage)
            binding.toolbar.imgMore.showCustomPopupMenu(arrayListOf("Search", "Group Info", "Clear Chat", "Exit Group")) {
                // Any menu choice first leaves selection mode, so a pending selection is dropped.
                hideSelectionToolbar()
                when (it) {
                    "Search" -> {
                        binding.toolbar.conProfile.visibility = View.GONE
                        binding.toolbar.conSearch.visibility = View.VISIBLE
                        showKeyboard(binding.toolbar.searchView)
                    }
                    "Group Info" -> openGroupDetails()
                    "Clear Chat" -> confirm(R.string.clear_chat_msg, R.string.clear_chat_question_mark, R.string.clear_chat) {
                        // Clear and leave both send {groupId, userId}. The results come back in
                        // onClearChatGroup and onExitGroup.
                        GroupSocketHelper.clearGroupChat(groupUser(), this)
                    }
                    "Exit Group" -> confirm(R.string.exit_msg, R.string.exit_group, R.string.yes) {
                        GroupSocketHelper.leaveGroup(groupUser(), this)
                    }
                }
            }
        }
    }

    private fun groupUser() = JSONObject().apply {
        put("groupId", groupId)
        put("userId", senderId)
    }

    /**
     * onYes runs only when the clicked view is txt_positive; the cancel button just closes the
     * dialog.
     */
    private fun confirm(message: Int, title: Int, positive: Int, onYes: () -> Unit) {
        requireActivity().showDialogMessages(getString(message), getString(title), getString(positive),
            getString(R.string.cancel), { view -> if (view.id == R.id.txt_positive) onYes() }, true)
    }

    private fun openGroupDetails() {
        hideKeyboard(binding.edtMessage)
        // The group id is passed on as a string. The details screen can send a "groupDetails"
        // result back, which setup's listener applies.
        findNavController().navigate(
            DashboardNavMainDirections.navigateToGroupDetails(groupId.toString(), groupName, groupImage)
        )
    }

    private fun showMatch(position: Int) {
        hideKeyboard(binding.edtMessage)
        adapter.highlightPosition(position)
        binding.recyclerChat.scrollToPosition(position)
    }

    private fun showSelectionToolbar(count: Int) {
        // hideSelectionToolbar puts groupName back in place of this count.
        binding.toolbar.textTitle.text = "$count selected"
        binding.toolbar.imgDelete.visibility = View.VISIBLE
        // The click listener is set again on each count change; it reads the adapter's selection
        // when tapped, not when set.
        binding.toolbar.imgDelete.setOnClickListener {
            confirm(R.string.delete_message_msg, R.string.delete_message_question_mark, R.string.delete) {
                GroupSocketHelper.setDeleteMessage(JSONObject().apply {
                    put("groupId", groupId)
                    put("senderId", senderId)
                    // Whatever canDeleteSelectedMessages returns is sent as messageId. The local
                    // rows go only when onDeleteSingleMessage arrives.
                    put("messageId", adapter.canDeleteSelectedMessages())
                }, this)
            }
        }
    }

    private fun hideSelectionToolbar() {
        binding.toolbar.textTitle.text = groupName
        binding.toolbar.imgDelete.visibility = View.GONE
        // Resets SelectionManager's shared mode flag before the adapter clears its own selection.
        SelectionManager.isSelectionMode = false
        adapter.clearSelection()
    }

    private fun openCamera() {
        // The target uri is made before capture, and the captured picture is sent as an "I" file.
        val uri = MediaPickerHelper.getUriForImageFile(requireContext())
        mediaPickerHelper.captureImage(uri) { sendFile(it, fileName(it), "I") }
    }

    private fun pickFile(type: String, vararg mimeTypes: String) {
        // Stores the type for the launcher callback, which cannot take extra arguments.
        pickedType = type
        openDocumentLauncher.launch(arrayOf(*mimeTypes))
    }

    /**
     * Uses the provider's display name. A null cursor, no row, or a null name falls back to file_
     * plus the current milliseconds.
     */
    private fun fileName(uri: Uri): String =
        requireActivity().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: "file_${System.currentTimeMillis()}"

    /** Sends one file as "sent-group-files" {groupId, senderId, media_type, name:[..], base64Data:[data URI]}. */
    private fun sendFile(uri: Uri, name: String, mediaType: String) {
        val resolver = requireActivity().contentResolver
        // A uri that cannot be opened returns here without sending. The whole file is read into
        // memory.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // The MIME type comes from the resolver first, then from the extension, then falls back to
        // octet-stream. For "notes.txt" with no resolver type this gives text/plain. For "notes",
        // with no dot, the whole name is treated as the extension and usually gives octet-stream.
        val mime = resolver.getType(uri) ?: MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(name.substringAfterLast('.')) ?: "application/octet-stream"
        // A sent picture is kept under its payload name, so the sender's row shows it at once.
        if (mediaType == "I") MediaManager.copyToSentFolderWithTimestamp(requireContext(), requireContext().saveImageToFile(uri, name))
        GroupSocketHelper.sendGroupMediaFile(JSONObject().apply {
            put("groupId", groupId)
            put("senderId", senderId)
            put("media_type", mediaType)
            put("name", JSONArray().put(name))
            // NO_WRAP keeps the base64 on one line so the data URI stays a single string. Its size
            // is about 4/3 of the file.
            put("base64Data", JSONArray().put("data:$mime;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)))
        }, this)
    }

    /** A voice note is recorded into filesDir/<uuid>.mp3 and sent as media_type "A" on finish. */
    private fun setAudio() {
        audioRecorder = AudioRecorder()
        binding.recordButton.setRecordView(binding.recordView)
        binding.recordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0)
        binding.recordView.setOnRecordListener(object : OnRecordListener {
            override fun onStart() {
                // Each recording gets a new random file in filesDir, so recordings never overwrite
                // each other.
                recordFile = File(requireContext().filesDir, UUID.randomUUID().toString() + ".mp3")
                try {
                    audioRecorder?.start(recordFile!!.path)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Clearing the file here makes onFinish skip the send, and cancel skip the
                    // delete.
                    recordFile = null
                }
                // The message bar hides while recording; stopRecording or the end of the basket
                // animation shows it again.
                binding.conMessage.visibility = View.INVISIBLE
            }

            override fun onCancel() = stopRecording(true)

            override fun onFinish(recordTime: Long, limitReached: Boolean) {
                stopRecording(false)
                recordFile?.let { sendFile(Uri.fromFile(it), it.name, "A") }
            }

            override fun onLock() {}

            // Recordings under a second are dropped, the same as a cancel.
            override fun onLessThanSecond() = stopRecording(true)
        })
        binding.recordView.setOnBasketAnimationEndListener { binding.conMessage.visibility = View.VISIBLE }
        binding.recordView.recordPermissionHandler = object : RecordPermissionHandler {
            override fun isPermissionGranted(): Boolean {
                // Returns true only when the permission is already granted. Otherwise it asks with
                // request code 0 and returns false, so this press records nothing and the user
                // must press again.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED
                ) return true
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), 0)
                return false
            }
        }
    }

    private fun stopRecording(deleteFile: Boolean) {
        // The recorder is stopped before the file is deleted or sent.
        audioRecorder?.stop()
        if (deleteFile) recordFile?.delete()
        binding.conMessage.visibility = View.VISIBLE
    }

    /** Appends messages, each new day after a date row, then shows the newest. */
    private fun addMessages(messages: List<GroupMessage>) {
        for (message in messages) {
            val last = messageList.lastOrNull()
            val date = parseIsoDate(message.created_at)
            // A date row goes in before the first message of an empty list, and before any message
            // whose parsed day differs from the last entry's day. An unparseable new date adds no
            // row. An unparseable last date is replaced by the new date, so it compares as the
            // same day. For example, after a clear chat the next message always gets a row.
            if (last == null || date != null && !isSameDay(parseIsoDate(last.created_at) ?: date, date)) {
                // The row's id is the message's id negated, which keeps it apart from that
                // message's own id.
                messageList.add(GroupMessage(media_type = "AB", created_at = message.created_at, message_id = -message.message_id))
            }
            messageList.add(message)
        }
        // A full refresh is needed because the adapter holds this same list and the loop may have
        // added several rows.
        adapter.notifyDataSetChanged()
        binding.recyclerChat.scrollToPosition(messageList.size - 1)
    }

    /** Socket callbacks arrive off the main thread; a detached fragment ignores them. */
    private fun onUi(block: () -> Unit) {
        // isAdded is checked twice, because the fragment can detach between posting to the UI
        // thread and running the block.
        if (isAdded) requireActivity().runOnUiThread { if (isAdded) block() }
    }

    override fun onGroupChatHistoryReceived(history: ArrayList<GroupMessage>) = onUi {
        // History replaces the whole list, so a reconnect does not duplicate messages.
        messageList.clear()
        addMessages(history)
        // Marks the group read after history is shown, and again after each live message below.
        GroupSocketHelper.sendReadAllEvent(senderId, groupId)
    }

    override fun onGroupMessageReceived(message: GroupMessage) = onUi {
        addMessages(listOf(message))
        GroupSocketHelper.sendReadAllEvent(senderId, groupId)
    }

    override fun onGroupSentMessage(obj: GroupMessage) = onUi { addMessages(listOf(obj)) }

    /**
     * Failed entries in a media send are left out of the list.
     */
    override fun onGroupSentMediaMessage(obj: ArrayList<GroupMessage>) = onUi { addMessages(obj.filter { it.success }) }

    /**
     * The adapter removes whatever is still selected when the server confirms.
     */
    override fun onDeleteSingleMessage() = onUi { adapter.deleteSelectedMessages() }

    override fun onClearChatGroup(obj: ClearChatGroupResponse) = onUi {
        // After clearing, the next message starts again with a date row, because the list is
        // empty.
        messageList.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the server's message and leaves, through the same path as being removed.
     */
    override fun onExitGroup(obj: DeleteGroupResponse) = leave(obj.message)

    /** "user-removed" reaches the whole group; only the removed member leaves the chat. */
    override fun onRemovedFromGroup(obj: GetRemovedStatus) {
        // Both ids are compared as Ints, so events for other groups or other members are ignored.
        if (obj.groupId == groupId && obj.removedUserId == senderId) leave(obj.message)
    }

    private fun leave(message: String) = onUi {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        findNavController().navigateUp()
    }

    /**
     * Date rows carry created_at too, so they label the header the same way. An unparseable date
     * leaves the previous text.
     */
    internal fun updateStickyHeader() {
        val position = (binding.recyclerChat.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) {
            parseIsoDate(adapter.getMessage(position).created_at)?.let { binding.stickyDateHeader.text = getDateLabel(it) }
        }
    }

    /** The header shows while scrolling and hides two seconds after the last movement. */
    internal fun updateScrollStatus() {
        // Each call pushes the hide back. Calls at 0 ms and 1500 ms hide the header at 3500 ms.
        binding.root.removeCallbacks(hideStickyHeader)
        if (isScrolling) binding.stickyDateHeader.visibility = View.VISIBLE
        binding.root.postDelayed(hideStickyHeader, 2000)
    }

    /** Back closes the search first. */
    override fun onBackPressed() {
        hideKeyboard(binding.edtMessage)
        // With search open, back only closes it; the cleared field goes through the same watcher
        // as typing.
        if (binding.toolbar.conSearch.visibility == View.VISIBLE) {
            binding.toolbar.conProfile.visibility = View.VISIBLE
            binding.toolbar.conSearch.visibility = View.GONE
            binding.toolbar.searchView.setText("")
        } else {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Holds this group's id only between onResume and onPause.
        ChatStateManager.currentOpenGroupId = groupId.toString()
    }

    override fun onPause() {
        super.onPause()
        ChatStateManager.currentOpenGroupId = null
    }

    /**
     * The remaining GroupListener callbacks do nothing here. Removal is handled by the
     * GetRemovedStatus overload, not by the two-string onRemovedFromGroup.
     */
    override fun onGroupMessageListReceived(message: GroupMessage) {}
    override fun onGroupFilesReceived(fileInfo: GroupFile) {}
    override fun onGroupUserListReceived(userList: ArrayList<GroupUser>) {}
    override fun onGroupAdminChanged(groupId: String, newAdminId: String) {}
    override fun onGroupListReceived(groupList: GroupListResponse) {}
    override fun onJoinGroupCallback(success: Boolean, message: String, room: String) {}
    override fun onRemovedFromGroup(groupId: String, message: String) {}
    override fun onUserRemoved(groupId: String, removedUserId: String) {}
    override fun onGroupUserDetails(obj: GroupUserListResponse) {}
    override fun onGroupLocationReceived(location: GroupLocation) {}
    override fun onRemoveUserGroup(obj: RemoveUserGroupResponse, pos: Int) {}
}
