/*
 * Shows a one-to-one conversation between the signed-in user and one contact, with all traffic
 * passing through SocketHelper. The fragment registers itself as the socket listener, asks for
 * history pages, and sends text, media, location, block, delete and clear requests as JSON
 * objects. Socket callbacks switch to the UI thread. There, messageList is extended or rebuilt
 * with synthetic "AB" date rows and handed to OneToOneChatAdapter. setup must run first, because
 * it fills senderId and receiverId, which every payload carries. Camera, gallery, picker and
 * recorder media are Base64-encoded into data-URI strings and sent as single-element arrays.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentOneToOneChatBinding
import com.dranolix.quickchat.firebase.ChatStateManager
import com.dranolix.quickchat.network.models.response.GetBlockStatus
import com.dranolix.quickchat.network.models.response.GetRemovedContactStatus
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.network.models.response.MesseageListModel
import com.dranolix.quickchat.ui.dashboard.home.chatdetail.adapter.OneToOneChatAdapter
import com.dranolix.quickchat.util.DelayedTextWatcher
import com.dranolix.quickchat.util.ImageUtils
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.PageTransformer
import com.dranolix.quickchat.util.SelectionManager
import com.dranolix.quickchat.util.SocketHelper
import com.dranolix.quickchat.util.record_view.AudioRecorder
import com.dranolix.quickchat.util.record_view.OnRecordListener
import com.dranolix.quickchat.util.record_view.RecordPermissionHandler
import com.dranolix.quickchat.util.capitalizeFirstChar
import com.dranolix.quickchat.util.getDateLabel
import com.dranolix.quickchat.util.isSameDay
import com.dranolix.quickchat.util.parseIsoDate
import com.dranolix.quickchat.util.saveImageToFile
import com.dranolix.quickchat.util.serverUrl
import com.dranolix.quickchat.util.showCustomPopupMenu
import com.dranolix.quickchat.util.showDialogMessages
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.showGoalDialog
import com.dranolix.quickchat.util.showInAppReview
import com.dranolix.quickchat.util.value
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.google.GoogleEmojiProvider
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt entry point, so the inherited sessionManager and permissionVM are injected before setup
 * runs. The class is also the SocketHelper listener, so every socket reply for this chat is
 * delivered to the overrides further down.
 */
@AndroidEntryPoint
class OneToOneChatFragment : Hilt_OneToOneChatFragment<FragmentOneToOneChatBinding>(FragmentOneToOneChatBinding::inflate),
    SocketHelper.OnMessageReceiveListener, SearchQueryListener {


    /**
     * Backing list passed to the adapter's constructor. Each setRecyclerView call replaces it with
     * a fresh empty list, so any reference held to the previous one goes stale.
     */
    internal lateinit var listOfMessage: ArrayList<MessageModel>
    /**
     * True whenever the RecyclerView scroll state is not idle. updateScrollStatus reads it to
     * decide whether to show the sticky date header or schedule hiding it.
     */
    internal var isScrolling: Boolean = false
    /**
     * Both ids stay 0 until setup reads them from the session and the "uId" argument. Every socket
     * call and JSON payload below uses them, so nothing may be sent before setup.
     */
    private var receiverId: Int = 0
    private var senderId: Int = 0
    private lateinit var adapter: OneToOneChatAdapter
    private var audioRecorder: AudioRecorder? = null
    /**
     * Holds SystemClock.elapsedRealtime() from the moment the last text message was sent.
     */
    private var mLastClickTime: Long = 0
    var file: File? = null
    /**
     * The voice note being recorded. It is created as a random UUID ".mp3" under filesDir when
     * recording starts, deleted by stopRecording(true) on cancel, and kept and sent on finish.
     */
    private var recordFile: File? = null
    private lateinit var emojiPopup: EmojiPopup
    /**
     * Contact display name taken from the "name" argument. It is the toolbar title and is restored
     * there whenever the selection toolbar is hidden.
     */
    var name = ""
    /**
     * Starts from the "isBlock" argument and is overwritten by onBlockStatusChanged when the event
     * concerns this contact. It is forwarded as a string when opening the contact's profile.
     */
    private var isBlock = false
    private var isScroll = true
    /**
     * History page number sent with setChatHistory. It starts at 1, is raised before each
     * older-page request, and onConnect re-requests whatever page it currently holds.
     */
    private var currentPage = 1
    /**
     * Pagination guard. It is set true just before an older page is requested and cleared only at
     * the end of onReceive, so at most one history request is in flight.
     */
    private var isLoading = false
    /**
     * Copied from the server flag in onReceive. Once it is false, scrolling to the top no longer
     * requests pages.
     */
    private var hasMoreData = true

    /**
     * Attachment kind chosen by the user ("Camera", "Audio", "Document", ...). It is set before a
     * permission request so the permission callback in setPermission knows which picker to open.
     */
    private var selectMediaType = ""

    /**
     * Bound to the main looper, so the delayed header-hiding runnable always touches views on the
     * UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Hides the sticky date header. updateScrollStatus posts it with a delay and removes it again
     * if scrolling resumes before it fires.
     */
    private val hideStickyHeaderRunnable = Runnable {
        binding.stickyDateHeader.visibility = View.GONE
    }

    /**
     * Output location for the camera. It is assigned just before takePictureLauncher is launched,
     * and the camera result callback reads it, so the callback must never run without that
     * assignment having happened.
     */
    private lateinit var imageUri: Uri
    /**
     * Ids of messages already displayed. onReceiveSingleMessage, onSentMessage and onSentMedia
     * skip any message whose id is listed, which drops duplicate deliveries. onReceive prepends
     * older ids in the same order it prepends messages.
     */
    private val messageIDList = arrayListOf<String>()
    /**
     * Reset to an empty string whenever a live or media message arrives.
     */
    private var imageByteArray: String = ""
    /**
     * The fragment's own message list. It keeps only real messages; date rows are added into a
     * temporary list that the adapter receives. shouldShowDateLabel compares neighbouring entries
     * of this list.
     */
    private var messageList: ArrayList<MessageModel> = arrayListOf()
    /**
     * Cleared each time the server confirms a sent text message.
     */
    private var imageByteArrayList = arrayListOf<String>()

    /**
     * Camera result handler. TakePicture writes the full-size photo to imageUri and reports only
     * success. On success the image is compressed, a copy is stored through MediaManager, and it
     * is sent with getMediaTypeInt(1). A cancelled capture (success false) sends nothing.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && ::imageUri.isInitialized) {
            val outputUri = ImageUtils.compressImage(imageUri, requireContext())
            // The name is built from the current epoch milliseconds; a value of 123 would give
            // "IMG_123.jpeg". The same name goes into the "name" array and the saved copy.
            val fileNameTime = "IMG_${System.currentTimeMillis()}.jpeg"
            MediaManager.copyToSentFolderWithTimestamp(requireContext(), requireContext().saveImageToFile(outputUri, fileNameTime))
            val mTyp1 = requireActivity().contentResolver.getType(outputUri)
            // MimeTypeMap returns null for a type it does not know. String concatenation then puts
            // the literal text "null" in the data URI.
            val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mTyp1)
            val jsonObject = JSONObject()
            jsonObject.put("senderId", senderId)
            jsonObject.put("receiverId",receiverId)
            jsonObject.put("media_type", getMediaTypeInt(1))
            val fileNameArray = JSONArray()
            fileNameArray.put(fileNameTime)
            jsonObject.put("name", fileNameArray)
            val imgData = JSONArray()
            // Data-URI form "data:image/<ext>;base64,<payload>". For example, a compressed file
            // reported as image/png yields "data:image/png;base64," followed by encodeImage's
            // output. encodeImage always recompresses to JPEG, whatever the extension says.
            imgData.put("data:image/" + fileExtension + ";base64," + encodeImage(outputUri))
            jsonObject.put("base64Data", imgData)
            // Sends one media item; this fragment is passed as the listener for the server's
            // reply.
            SocketHelper.sendSingleMediaFile(jsonObject, this)
        }
    }

    /**
     * Photo-picker result, limited to images by the launch request. A null uri means the user
     * backed out, and nothing is sent. This payload carries no "media_type" key, unlike the camera
     * and document payloads.
     */
    private val takePickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            val jsonObject = JSONObject()
            jsonObject.put("senderId", senderId)
            jsonObject.put("receiverId",receiverId)
            val fileNameArray = JSONArray()
            val imageArray = JSONArray()
            val mTyp1 = requireActivity().contentResolver.getType(uri)
            // getFileNameWithTimestamp inserts the current milliseconds before the extension, so
            // "photo.png" becomes "photo_<millis>.png". The !! assumes the provider reports a
            // display name for the picked image.
            val currentDate = getFileNameWithTimestamp(uri)!!
            val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mTyp1)
            fileNameArray.put(currentDate)
            imageArray.put("data:image/" + fileExtension + ";base64," + encodeImage(uri))
            MediaManager.copyToSentFolderWithTimestamp(requireContext(), requireContext().saveImageToFile(uri, currentDate))
            jsonObject.put("name", fileNameArray)
            jsonObject.put("base64Data", imageArray)
            // Logs the whole payload, Base64 body included.
            Log.e("jsonObject", jsonObject.toString())
            SocketHelper.sendSingleMediaFile(jsonObject, this)

        }
    }

    /**
     * Handles an ACTION_OPEN_DOCUMENT audio pick. It needs RESULT_OK, a result Intent and a data
     * uri; any of these missing means nothing is sent. There is no "media_type" key, and the file
     * bytes are read raw through encodeAudio rather than re-encoded.
     */
    private val takeAudioLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                val uri: Uri? = data.data

                if (uri != null) {

                    val mTyp1 = requireActivity().contentResolver.getType(uri)
                    val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mTyp1)

                    Log.e("uri", uri.toString())
                    fileExtension?.let { Log.e("fileExtension", it) }

                    val jsonObject = JSONObject()
                    jsonObject.put("senderId", senderId)
                    jsonObject.put("receiverId",receiverId)
                    val fileNameArray = JSONArray()
                    val imageArray = JSONArray()
                    val currentDate = getFileNameWithTimestamp(uri)!!
                    fileNameArray.put(currentDate)

                    // Prefix is "data:audio/<ext>;base64,". If encodeAudio fails and returns null,
                    // nothing is sent.
                    val encoded = encodeAudio(requireActivity().contentResolver, uri) ?: return@registerForActivityResult
                    imageArray.put("data:audio/" + fileExtension + ";base64," +  encoded)
                    jsonObject.put("name", fileNameArray)
                    jsonObject.put("base64Data", imageArray)
                    Log.e("Json Audio", jsonObject.toString())
                    SocketHelper.sendSingleMediaFile(jsonObject, this)
                }
            }
        }
    }

    /**
     * Handles an ACTION_OPEN_DOCUMENT document pick. It follows the audio handler step for step
     * but tags the payload with getMediaTypeInt(5).
     */
    private val takeDocumentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                val uri: Uri? = data.data

                if (uri != null) {

                    val mTyp1 = requireActivity().contentResolver.getType(uri)
                    val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mTyp1)

                    Log.e("uri", uri.toString())
                    fileExtension?.let { Log.e("fileExtension", it) }

                    val jsonObject = JSONObject()
                    jsonObject.put("senderId", senderId)
                    jsonObject.put("receiverId",receiverId)
                    jsonObject.put("media_type", getMediaTypeInt(5))
                    val fileNameArray = JSONArray()
                    val imageArray = JSONArray()
                    val currentDate = getFileNameWithTimestamp(uri)!!
                    fileNameArray.put(currentDate)

                    // The document's extension is placed after "data:image/"; a picked PDF
                    // produces "data:image/pdf;base64,...". encodeAudio here only reads the file's
                    // bytes, so it works for any file type.
                    val encoded = encodeAudio(requireActivity().contentResolver, uri) ?: return@registerForActivityResult
                    imageArray.put("data:image/" + fileExtension + ";base64," + encoded)
                    jsonObject.put("name", fileNameArray)
                    jsonObject.put("base64Data", imageArray)
                    Log.e("Json Audio", jsonObject.toString())
                    SocketHelper.sendSingleMediaFile(jsonObject, this)
                }
            }
        }
    }

    /**
     * Entry point from BaseFragment. senderId comes from the signed-in user and receiverId from
     * the "uId" argument string; the !! operators assume both exist and parse as integers. The
     * order of the calls matters. init and setRecyclerView create the adapter, but its creation
     * runs inside a Dispatchers.Main launch that executes on a later main-loop pass. So the
     * listeners wired here must reach adapter lazily, and only once it exists.
     */
    override fun setup() {

        val userId = arguments?.getString("uId")
        senderId = sessionManager.getAuthorizedUser()?.data!!.id.toInt()
        receiverId = userId?.toInt()!!
        isBlock = arguments?.getBoolean("isBlock")!!
        init()
        setPermission()
        setAudio()
        setClickEvent()
        setRecyclerView()
        setupPagination()
        initChat()
        setValue()
        setEmoji()
    }

    /**
     * Search callback from outside the fragment; the query goes straight to the adapter's match
     * highlighting.
     */
    override fun onSearchQueryUpdated(query: String) {
        adapter.updateSearchQuery(query)
    }

    /**
     * The emoji provider must be installed before EmojiPopup is built. The popup is attached to
     * the message field and swaps the smile icon for a keyboard icon while it is shown. Tapping
     * the icon toggles between the popup and the soft keyboard.
     */
    private fun setEmoji() {
        EmojiManager.install(GoogleEmojiProvider())
        emojiPopup = EmojiPopup(
            rootView = binding.root,
            editText = binding.edtMessage,
            onEmojiBackspaceClickListener = {
            },
            onEmojiClickListener = {
            },
            onEmojiPopupShownListener = {
                binding.ivSmile.setImageResource(R.drawable.ic_keyboard)
            },
            onEmojiPopupDismissListener = {
                binding.ivSmile.setImageResource(R.drawable.smile)
            },
            keyboardAnimationStyle = com.vanniktech.emoji.R.style.emoji_fade_animation_style,
            pageTransformer = PageTransformer(),
            onSoftKeyboardOpenListener = {
            },
            onSoftKeyboardCloseListener = {
            }
        )
        binding.ivSmile.setOnClickListener {
            emojiPopup.toggle()
        }
    }

    /**
     * Registers the callback that permissionVM invokes after a runtime permission request (reached
     * here through commonRuntimePermissions). A false result does nothing. A true result opens the
     * picker matching selectMediaType, so that field must be set before the request starts.
     */
    private fun setPermission() {
        permissionVM.onAllowPermission = {
            if (it) {
                when (selectMediaType) {
                    "Camera" -> {
                        // The capture intent is only used to check that some camera app can handle
                        // it. The actual launch goes through the TakePicture contract with a fresh
                        // MediaStore uri.
                        val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        if (i.resolveActivity(requireActivity().packageManager) != null) {
                            val createImageUri = ImageUtils.createImageUri(requireContext())
                            // The created uri is stored in the field before launching, because the
                            // result callback reads imageUri rather than receiving it.
                            imageUri = createImageUri!!
                            Log.e("CompressImage", "Input URI>>>>: $imageUri")
                            takePictureLauncher.launch(imageUri)
                        }
                    }
                    "Audio" -> {
                        val audioIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        audioIntent.addCategory(Intent.CATEGORY_OPENABLE)
                        // A wildcard type combined with EXTRA_MIME_TYPES lets the system picker
                        // show only files matching the listed types.
                        audioIntent.type = "*/*"
                        audioIntent.putExtra(
                            Intent.EXTRA_MIME_TYPES, arrayOf(
                                "audio/*"
                            )
                        )

                        takeAudioLauncher.launch(audioIntent)

                    }
                    "Document" -> {
                        val documentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        documentIntent.addCategory(Intent.CATEGORY_OPENABLE)
                        documentIntent.type = "*/*"
                        documentIntent.putExtra(
                            Intent.EXTRA_MIME_TYPES, arrayOf(
                                "application/pdf",
                                "application/msword", // DOC
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
                                "application/vnd.ms-excel", // XLS
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // XLSX
                                "text/plain"
                            )
                        )
                        // Unlike the audio branch, the document picker launches only if an
                        // activity can resolve the intent; otherwise the tap is silently ignored.
                        if (documentIntent.resolveActivity(requireActivity().packageManager) != null) {
                            takeDocumentLauncher.launch(documentIntent)
                        }
                    }
                }

            }
        }
    }

    /**
     * Swaps the send button's icon as the user types. wasEmpty is captured in beforeTextChanged,
     * before the edit is applied. An insertion into an empty field switches to the send icon, and
     * emptying the field switches back to the microphone. AttachmentTextWatcher swaps the send and
     * record buttons on the same transitions.
     */
    private fun setValue() {
        var wasEmpty = false
        binding.apply {
            edtMessage.addTextChangedListener(AttachmentTextWatcher(Ref.BooleanRef(), this@OneToOneChatFragment, this))
            edtMessage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    wasEmpty = s.isNullOrEmpty()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (count > 0) {
                        if (wasEmpty) {
                            imgAudioSend.setImageResource(R.drawable.send_message)
                        }
                    } else if (s.isNullOrEmpty()) {
                        imgAudioSend.setImageResource(R.drawable.baseline_mic_24)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * If the socket is not connected, it only connects and registers the listener; onConnect later
     * performs the history, listen, read-all, block and authorization sequence. If it is already
     * connected, the same sequence runs here directly. In both cases the location result listener
     * is registered afterwards.
     */
    private fun initChat() {
        if (!isAdded) return
        try {
            if (!SocketHelper.isConnect()) {
                SocketHelper.connectSocket()
                SocketHelper.updateListener(this)
            } else {
                SocketHelper.updateListener(this)
                SocketHelper.setChatHistory(senderId, receiverId, currentPage)
                SocketHelper.setListenEvents(senderId, receiverId)
                SocketHelper.sendReadAllEvent(senderId, receiverId)
                SocketHelper.checkBlockStatus()
                // The authorization callback may arrive off the UI thread, so the error message
                // and logout are posted to it. Only a false result acts.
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
            }
            // Receives the "requestKey" fragment result. Its latitude and longitude are sent as a
            // location message. Bundle.getDouble returns 0.0 for a missing key, so an incomplete
            // result sends 0.0.
            setFragmentResultListener("requestKey") { key, bundle ->
                if (key == "requestKey") {
                    val lat: Double = bundle.getDouble("latitude")
                    val long: Double = bundle.getDouble("longitude")
                    val jsonObject = JSONObject()
                    jsonObject.put("senderId", this.senderId)
                    jsonObject.put("receiverId", this.receiverId)

                    jsonObject.put("latitude", lat)
                    jsonObject.put("longitude", long)

                    SocketHelper.sendLocation(requireActivity(), jsonObject, this)
                }
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            Log.e("error", e.message.toString())
        }
    }

    /**
     * Requests older history when the list is scrolled to its top, meaning position 0 is
     * completely visible. For example, with page 1 loaded, reaching the top raises currentPage to
     * 2 and requests it. isLoading then blocks further requests until onReceive clears it, and
     * hasMoreData false stops them entirely.
     */
    private fun setupPagination() {
        binding.recyclerChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                if (!isLoading && hasMoreData) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        currentPage++
                        isLoading = true
                        SocketHelper.setChatHistory(senderId, receiverId, currentPage)
                    }
                }

            }
        })
    }

    /**
     * With SOFT_INPUT_ADJUST_RESIZE the chat view shrinks when the keyboard opens, which the
     * layout-change listener in setClickEvent uses to keep the last message in view. The "isBlock"
     * argument is read with !!, so callers must always supply it.
     */
    private fun init() {
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        name = arguments?.getString("name") ?: ""

        if (!(arguments?.getBoolean("isBlock")!!)) {
            val s = arguments?.getString("userPic")
            // The profile picture address is the fixed uploads path plus the "userPic" argument,
            // or the bare path when that argument is missing. The placeholder and error drawables
            // cover loading and failed loads.
            val user = serverUrl("https://www.media-host.example/quickchat_v2/uploads/profiles/" + (s ?: ""))
            Glide.with(requireActivity()).load(user).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder).into(binding.toolbar.ivUserPhoto)
        } else {
            binding.toolbar.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
            binding.toolbar.textIsOnline.visibility = View.INVISIBLE
        }

        // Every focus change sends a typing event carrying hasFocus, then scrolls to the newest
        // item. The isInitialized check skips both until the asynchronously created adapter
        // exists.
        binding.edtMessage.setOnFocusChangeListener { _, hasFocus ->
            if (::adapter.isInitialized) {
                SocketHelper.sendTypingEvent(senderId, receiverId, hasFocus)
                binding.recyclerChat.post {
                    binding.recyclerChat.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
        binding.toolbar.textTitle.text = name
        setRecyclerView()
    }

    /**
     * Configures the record button and record view. Starting a recording writes to a new
     * UUID-named file and hides the message box. Cancel stops and deletes the file. Finish stops,
     * keeps the file and sends it as getMediaTypeInt(3). A recording under one second stops the
     * recorder without sending or deleting. Every path ends with the message box visible again.
     */
    private fun setAudio() {
        audioRecorder = AudioRecorder()
        binding.recordButton.setRecordView(binding.recordView)
        binding.recordView.setCancelBounds(8F)
        binding.recordView.setSmallMicColor(Color.parseColor("#c2185b"))
        binding.recordView.setLessThanSecondAllowed(true)
        binding.recordView.setSlideToCancelText("Slide To Cancel")
        // The third argument, 0, is passed as-is where the other two sounds name raw resources.
        binding.recordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0) // Sounds must be in `raw` folder
        binding.recordView.setOnRecordListener(object : OnRecordListener {
            override fun onStart() {
                recordFile = File(
                    requireContext().filesDir,
                    UUID.randomUUID().toString() + ".mp3"
                )
                try {
                    // A recorder that fails to start leaves no file, so finishing sends nothing and
                    // shows the message box again.
                    audioRecorder?.start(recordFile?.path.orEmpty())
                } catch (e: Exception) {
                    e.printStackTrace()
                    recordFile = null
                }
                binding.conMessage.visibility = View.INVISIBLE
            }

            override fun onCancel() {
                stopRecording(true)
            }

            override fun onFinish(recordTime: Long, limitReached: Boolean) {
                stopRecording(false)
                if (recordFile == null) {
                    binding.conMessage.visibility = View.VISIBLE
                    return
                }
                val fImage = Uri.fromFile(recordFile?.path?.let { File(it) })
                val mTyp1 = requireActivity().contentResolver.getType(fImage)
                val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mTyp1)

                Log.e("uri", fImage.toString())
                fileExtension?.let { Log.e("fileExtension", it) }

                val jsonObject = JSONObject()
                jsonObject.put("senderId", senderId)
                jsonObject.put("receiverId",receiverId)
                jsonObject.put("media_type", getMediaTypeInt(3))
                val fileNameArray = JSONArray()
                val imageArray = JSONArray()
                // Recorded notes are named by their UUID file name, with no timestamp added.
                fileNameArray.put(recordFile?.name)

                val encoded = encodeAudio(requireActivity().contentResolver, fImage!!)
                if (encoded == null) {
                    binding.conMessage.visibility = View.VISIBLE
                    return
                }
                imageArray.put("data:audio/" + fileExtension + ";base64," + encoded)
                jsonObject.put("name", fileNameArray)
                jsonObject.put("base64Data", imageArray)
                Log.e("Json Audio", jsonObject.toString())
                SocketHelper.sendSingleMediaFile(jsonObject, this@OneToOneChatFragment)
                binding.conMessage.visibility = View.VISIBLE
            }

            override fun onLock() {
            }

            override fun onLessThanSecond() {
                audioRecorder!!.stop()
                binding.conMessage.visibility = View.VISIBLE
            }
        })
        binding.recordView.setOnBasketAnimationEndListener {
            binding.conMessage.visibility = View.VISIBLE
        }
        // The record view asks this handler before starting. If RECORD_AUDIO is already granted it
        // returns true. Otherwise it fires the system request and returns false, so this press
        // records nothing and the user must press again after granting.
        binding.recordView.recordPermissionHandler = object : RecordPermissionHandler {
            override fun isPermissionGranted(): Boolean {
                val recordPermissionAvailable =
                    ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                if (recordPermissionAvailable) {
                    return true
                }
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf<String>(
                        Manifest.permission.RECORD_AUDIO
                    ),
                    0
                )
                return false
            }
        }
    }

    /**
     * Builds a fresh adapter each call, after resetting listOfMessage. The signed-in user's
     * capitalized first and last names are passed along with the contact name, and the selection
     * callback toggles the selection toolbar. Because the body runs in a Dispatchers.Main launch,
     * it executes after the current call returns. Each call also attaches one more scroll listener
     * to the same RecyclerView.
     */
    private fun setRecyclerView() {
        listOfMessage = arrayListOf()

        CoroutineScope(Dispatchers.Main).launch {
            binding.recyclerChat.layoutManager = LinearLayoutManager(requireActivity())
            val fName =
                sessionManager.getAuthorizedUser()?.data?.firstName!!.capitalizeFirstChar()
            val lName =
                sessionManager.getAuthorizedUser()?.data?.lastName!!.capitalizeFirstChar()
            val name = "$fName $lName"

            adapter = OneToOneChatAdapter(
                requireActivity(),
                listOfMessage,
                senderId,
                this@OneToOneChatFragment.name,
                name,
                onSelectionChange = { selectedCount ->
                    if (selectedCount > 0) {
                        showSelectionToolbar(selectedCount)
                    } else {
                        hideSelectionToolbar()
                    }
                }
            )

            binding.recyclerChat.adapter = adapter
            binding.recyclerChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any non-idle state (dragging or settling) counts as scrolling.
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                    updateScrollStatus()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateStickyHeader()
                }
            })
            // Runs after the adapter is assigned, because hideSelectionToolbar calls
            // adapter.clearSelection and would fail on an unset adapter.
            hideSelectionToolbar()
        }
    }

    /**
     * Shows "<count> selected" in the title and reveals the delete icon. Each call replaces the
     * icon's click listener. Confirming the dialog sends senderId, receiverId and whatever
     * canDeleteSelectedMessages returns as "messageId". The negative button does nothing.
     */
    private fun showSelectionToolbar(selectedCount: Int) {
        binding.toolbar.textTitle.text = "$selectedCount selected"
        binding.toolbar.imgDelete.visibility = View.VISIBLE
        binding.toolbar.imgDelete.setOnClickListener {
            requireActivity().showDialogMessages(
                getString(R.string.delete_message_msg),
                getString(R.string.delete_message_question_mark),
                getString(R.string.delete),
                getString(R.string.cancel),
                { view ->
                    when (view.id) {
                        R.id.txt_positive -> {
                            val jsonObject = JSONObject()
                            jsonObject.put(
                                "senderId",
                                sessionManager.getAuthorizedUser()?.data!!.id.toInt()
                            )
                            jsonObject.put("receiverId", receiverId)
                            jsonObject.put("messageId", adapter.canDeleteSelectedMessages())
                            Log.e("Json Block", jsonObject.toString())
                            SocketHelper.setDeleteMessage(jsonObject, this)
                        }
                        R.id.txt_negative -> {
                        }
                    }
                },
                true,
                setCanceledOnTouchOutside = false,
                setCancelable = false,
                true
            )

        }
    }

    /**
     * Restores the normal toolbar, turns off the shared SelectionManager mode and clears the
     * adapter's selection. The adapter must already exist when this is called.
     */
    private fun hideSelectionToolbar() {
        binding.toolbar.textTitle.text = name
        binding.toolbar.imgDelete.visibility = View.GONE
        SelectionManager.isSelectionMode = false
        adapter.clearSelection()
    }

    /**
     * READ_MEDIA_AUDIO applies from Android 13 (TIRAMISU) onward, and READ_EXTERNAL_STORAGE before
     * it. A grant opens the audio picker straight away without going through setPermission. A
     * denial does nothing.
     */
    private fun requestAudioPermission() {
        // Check the SDK version and request the appropriate permission
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_AUDIO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

        // Request permission using Dexter
        Dexter.withContext(requireActivity()).withPermission(permission)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    // Permission granted, now launch the audio picker
                    val audioIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    audioIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    audioIntent.type = "*/*"
                    audioIntent.putExtra(
                        Intent.EXTRA_MIME_TYPES, arrayOf(
                            "audio/*"
                        )
                    )
                    takeAudioLauncher.launch(audioIntent)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // No rationale is shown; the request simply continues to the system dialog.
                    token.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Wires every tap and listener on the screen. The "userDetails" result is handled when the
     * user returns from the profile screen with isFromUserDetails true. It re-sends read-all,
     * block-status and authorization requests, then re-checks block state and shows or hides the
     * send area accordingly.
     */
    private fun setClickEvent() {
        setFragmentResultListener("userDetails") { key, bundle ->
            if (key == "userDetails") {
                val data = bundle.getBoolean("isFromUserDetails")

                Log.e("isFromUserDetails", "$data")
                if (data) {
                    SocketHelper.sendReadAllEvent(senderId, receiverId)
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

                    // A false result hides the input area and shows the block message; true shows
                    // the input area and the more menu. The call button stays hidden either way.
                    // The isAdded check and runOnUiThread are needed because the callback can
                    // arrive after the fragment is detached, or off the UI thread.
                    SocketHelper.getIsBlock(senderId.toString(), receiverId.toString()) { isBlock ->
                        if (isAdded) {
                            requireActivity().runOnUiThread {
                                Log.e("isAvailable", isBlock.toString())
                                if (!isBlock) {
                                    binding.conWholeSend.visibility = View.INVISIBLE
                                    binding.toolbar.imgCall.visibility = View.GONE
                                    binding.textBlockMessage.visibility = View.VISIBLE

                                } else {
                                    binding.toolbar.imgMore.visibility = View.VISIBLE
                                    binding.conWholeSend.visibility = View.VISIBLE
                                    binding.toolbar.imgCall.visibility = View.GONE
                                    binding.textBlockMessage.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every text change in the toolbar search field is forwarded to the adapter, which
        // recomputes its search matches.
        DelayedTextWatcher.attach(binding.toolbar.searchView) { text ->
            adapter.updateSearchQuery(text)
        }

        // When the RecyclerView's bottom edge moves up (for instance from 1800 to 1100 px as the
        // resized window gives room to the keyboard), it scrolls to the newest item. A growing
        // layout is ignored. The scroll is posted so it runs after the new layout is applied.
        binding.recyclerChat.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                binding.recyclerChat.post {
                    binding.recyclerChat.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }

        binding.toolbar.imgDown.setOnClickListener {
            hideKeyboard(binding.edtMessage)
            // A null result means there is no further match in that direction, and nothing moves.
            // Otherwise the match is highlighted and scrolled into view.
            adapter.navigateToDownMatch()?.let {
                adapter.highlightPosition(it)
                binding.recyclerChat.scrollToPosition(it)
            }
        }

        binding.toolbar.imgUp.setOnClickListener {
            hideKeyboard(binding.edtMessage)
            adapter.navigateToUpMatch()?.let {
                adapter.highlightPosition(it)
                binding.recyclerChat.scrollToPosition(it)
            }
        }

        // selectMediaType is set before the request, because the shared permission callback in
        // setPermission branches on it.
        binding.ivCamera.setOnClickListener {
            selectMediaType = "Camera"
            commonRuntimePermissions(arrayOf(Manifest.permission.CAMERA), false)
        }

        // Both the title and the photo open the contact's profile, passing receiverId and the
        // current isBlock flag as strings.
        binding.toolbar.textTitle.setOnClickListener {
            parentFragment?.findNavController()?.navigate(
                DashboardNavMainDirections.navigateToOtherUserProfile(
                    receiverId.toString(),
                    isBlock.toString()
                )
            )
        }

        binding.toolbar.ivUserPhoto.setOnClickListener {
            hideKeyboard(binding.edtMessage)
            parentFragment?.findNavController()?.navigate(
                DashboardNavMainDirections.navigateToOtherUserProfile(
                    receiverId.toString(),
                    isBlock.toString()
                )
            )
        }

        // The menu is built only after the asynchronous getIsBlock reply. A false reply offers
        // "Unblock User" and a true reply offers "Block User", while the other four entries are
        // the same. The popup is posted to the UI thread because the reply may arrive on another
        // thread. menuList is created fresh for each tap.
        binding.toolbar.imgMore.setOnClickListener {
            hideKeyboard(binding.edtMessage)
            val menuList: ArrayList<String> = arrayListOf()
            SocketHelper.getIsBlock(senderId.toString(), receiverId.toString()) { isBlock ->
                if (isAdded) {
                    if (!isBlock) {
                        menuList.add("Search")
                        menuList.add("Unblock User")
                        menuList.add("View Contact")
                        menuList.add("Clear Chat")
                        menuList.add("Remove")
                    } else {
                        menuList.add("Search")
                        menuList.add("Block User")
                        menuList.add("View Contact")
                        menuList.add("Clear Chat")
                        menuList.add("Remove")
                    }
                    requireActivity().runOnUiThread {
                        binding.toolbar.imgMore.showCustomPopupMenu(menuList) {
                            when (it) {
                                "Block User" -> {
                                    hideSelectionToolbar()
                                    requireActivity().showDialogMessages(
                                        getString(R.string.block_user_msg),
                                        getString(R.string.block_user),
                                        getString(R.string.yes),
                                        getString(R.string.no),
                                        { view ->
                                            when (view.id) {
                                                R.id.txt_positive -> {
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put(
                                                        "requestedBy",
                                                        senderId
                                                    )
                                                    val idList = JSONArray()
                                                    idList.put(receiverId)
                                                    jsonObject.put("userIdsToBlock", idList)
                                                    Log.e("Json Block", jsonObject.toString())
                                                    SocketHelper.setBlockEvent(
                                                        jsonObject,
                                                        this@OneToOneChatFragment
                                                    )
                                                }
                                                R.id.txt_negative -> {
                                                }
                                            }
                                        },
                                        true,
                                        setCanceledOnTouchOutside = false,
                                        setCancelable = false,
                                        true
                                    )

                                }
                                "Unblock User" -> {
                                    // Unblocking is sent right away without a confirmation dialog,
                                    // using the "userIdsToUnblock" key.
                                    val jsonObject = JSONObject()
                                    jsonObject.put(
                                        "requestedBy",
                                        senderId
                                    )
                                    val idList = JSONArray()
                                    idList.put(receiverId)
                                    jsonObject.put("userIdsToUnblock", idList)
                                    hideSelectionToolbar()
                                    SocketHelper.setUnBlockEvent(jsonObject, this@OneToOneChatFragment)
                                }
                                "Search" -> {
                                    // Search mode swaps the profile header for the search bar. The
                                    // keyboard is opened in a post so it runs after the visibility
                                    // change has taken effect.
                                    hideSelectionToolbar()
                                    binding.toolbar.conProfile.visibility = View.GONE
                                    binding.toolbar.conSearch.visibility = View.VISIBLE
                                    binding.toolbar.searchView.post {
                                        showKeyboard(binding.toolbar.searchView)
                                    }
                                }

                                "Remove" -> {
                                    hideSelectionToolbar()
                                    requireActivity().showDialogMessages(
                                        getString(R.string.remove_friend_msg),
                                        getString(R.string.remove_question_mark),
                                        getString(R.string.remove_friend),
                                        getString(R.string.cancel),
                                        { view ->
                                            when (view.id) {
                                                R.id.txt_positive -> {
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put("requestedBy", senderId)
                                                    jsonObject.put("userToBeRemoved", receiverId)
                                                    SocketHelper.removeUser(
                                                        jsonObject,
                                                        this@OneToOneChatFragment
                                                    )
                                                }
                                                R.id.txt_negative -> {
                                                }
                                            }
                                        },
                                        true,
                                        setCanceledOnTouchOutside = false,
                                        setCancelable = false,
                                        true
                                    )
                                }

                                "Clear Chat" -> {
                                    hideSelectionToolbar()
                                    requireActivity().showDialogMessages(
                                        getString(R.string.clear_chat_msg),
                                        getString(R.string.clear_chat_question_mark),
                                        getString(R.string.clear_chat),
                                        getString(R.string.cancel),
                                        { view ->
                                            when (view.id) {
                                                R.id.txt_positive -> {
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put("senderId", senderId)
                                                    jsonObject.put("receiverId", receiverId)
                                                    SocketHelper.setClearChat(
                                                        jsonObject,
                                                        this@OneToOneChatFragment
                                                    )
                                                }
                                                R.id.txt_negative -> {
                                                }
                                            }
                                        },
                                        true,
                                        setCanceledOnTouchOutside = false,
                                        setCancelable = false,
                                        true
                                    )
                                }

                                "View Contact" -> {
                                    hideSelectionToolbar()
                                    hideKeyboard(binding.edtMessage)
                                    parentFragment?.findNavController()?.navigate(
                                        DashboardNavMainDirections.navigateToOtherUserProfile(
                                            receiverId.toString(),
                                            this@OneToOneChatFragment.isBlock.toString()
                                        )
                                    )
                                }
                            }

                        }

                    }
                }
            }

        }

        // Back first leaves search mode if it is open, and clearing the field resets the adapter's
        // query through the search watcher. Only when search is closed does it navigate up.
        // onBackPressed behaves the same way.
        binding.toolbar.imgBack.setOnClickListener {
            hideKeyboard(binding.edtMessage)
            if (binding.toolbar.conSearch.visibility == View.VISIBLE) {
                binding.toolbar.conProfile.visibility = View.VISIBLE
                binding.toolbar.conSearch.visibility = View.GONE
                binding.toolbar.searchView.setText("")
            } else {
                findNavController().navigateUp()
            }
        }

        // The attachment dialog reports a type string, which is stored and then dispatched. Camera
        // goes through the shared runtime-permission flow. Gallery uses the system photo picker,
        // which needs no storage permission. Audio uses requestAudioPermission. Document opens the
        // picker directly. Location asks for both location permissions through Dexter.
        binding.ivAttachment.setOnClickListener { view ->
            hideKeyboard(binding.edtMessage)
            view.showGoalDialog { type ->
                selectMediaType = type
                when (type) {
                    "Camera" -> {
                        commonRuntimePermissions(arrayOf(Manifest.permission.CAMERA), false)
                    }
                    "Gallery" -> {
                        takePickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                    "Audio" -> {
                        requestAudioPermission()
                    }
                    "Document" -> {
                        val documentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        documentIntent.addCategory(Intent.CATEGORY_OPENABLE)
                        documentIntent.type = "*/*"
                        documentIntent.putExtra(
                            Intent.EXTRA_MIME_TYPES, arrayOf(
                                "application/pdf",
                                "application/msword", // DOC
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
                                "application/vnd.ms-excel", // XLS
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // XLSX
                                "text/plain"
                            )
                        )
                        // This path launches without the resolveActivity check used in
                        // setPermission.
                        takeDocumentLauncher.launch(documentIntent)
                    }
                    "Location" -> {
                        Dexter.withContext(requireActivity())
                            .withPermissions(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                            .withListener(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {

                                    report?.let {
                                        // The report goes to LocationPermissionListener, which
                                        // opens the map once both permissions are granted.
                                        LocationPermissionListener(this@OneToOneChatFragment).onPermissionsChecked(it)
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissions: MutableList<PermissionRequest>?,
                                    token: PermissionToken?,
                                ) {
                                    token?.continuePermissionRequest()
                                }

                            })
                            .check()
                    }
                }

            }
        }

        // Sends only when the field has text; an empty field makes the tap a no-op. The text is
        // read and cleared before sending. runOnUiThread called from a click is already on the UI
        // thread, so the send runs inline, and the catch covers only a JSONException thrown
        // synchronously by sendMessage.
        binding.imgAudioSend.setOnClickListener {
            if (binding.edtMessage.text!!.isNotEmpty()) {
                val message = binding.edtMessage.value()
                binding.edtMessage.text?.clear()
                mLastClickTime = SystemClock.elapsedRealtime()
                try {
                    requireActivity().runOnUiThread {
                        SocketHelper.sendMessage(
                            requireActivity(),
                            senderId,
                            receiverId,
                            message,
                            getMediaTypeInt(0),
                            this
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Maps a numeric kind to the code string sent as media type. Callers here use 0 for text, 1
     * for camera images, 3 for recorded voice notes and 5 for documents. Any unlisted number, such
     * as 7, yields "AB", the same string this class uses as media_type for synthetic date rows.
     */
    fun getMediaTypeInt(type: Int): String {
        return when (type) {
            0 -> "T"
            1 -> "I"
            2 -> "V"
            3 -> "A"
            4 -> "L"
            5 -> "D"
            6->"VoiceCll"
            else -> "AB"
        }
    }

    /**
     * While scrolling it cancels any pending hide and shows the header. When scrolling stops it
     * schedules the hide 1500 ms later. If the user stops and starts again within that window,
     * removeCallbacks cancels the hide, so the header stays up.
     */
    internal fun updateScrollStatus() {
        if (isScrolling) {
            handler.removeCallbacks(hideStickyHeaderRunnable)
            binding.stickyDateHeader.visibility = View.VISIBLE
        } else {
            handler.postDelayed(hideStickyHeaderRunnable, 1500)
        }
    }


    /**
     * The header text is the date label of the first visible row. Date rows carry created_at too,
     * so every row type works. parseIsoDate's result is forced with !!, so each row must have a
     * parseable timestamp.
     */
    internal fun updateStickyHeader() {
        val firstVisibleItemPosition = (binding.recyclerChat.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
            val model = adapter.getMessage(firstVisibleItemPosition)
            binding.stickyDateHeader.text = getDateLabel(parseIsoDate(model.created_at)!!)
        }
    }

    /**
     * Called after a connect started by initChat succeeds. It re-registers the listener and runs
     * the same request sequence initChat runs for an existing connection, using the current page
     * number. It then builds a fresh adapter; messageList and messageIDList are kept.
     */
    override fun onConnect(isConnect: Boolean) {
        SocketHelper.updateListener(this)
        SocketHelper.setChatHistory(senderId, receiverId, currentPage)
        SocketHelper.setListenEvents(senderId, receiverId)
        SocketHelper.sendReadAllEvent(senderId, receiverId)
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
        setRecyclerView()
    }

    /**
     * Index 0 always gets a label. Any other index gets one only when its day differs from the
     * previous entry in messageList; an unparseable date on either side means no label. For [Mon
     * 23:50, Tue 00:10], index 1 returns true.
     */
    private fun shouldShowDateLabel(position: Int): Boolean {
        if (position == 0) return true
        val currentDate = parseIsoDate(messageList[position].created_at)
        val previousDate = parseIsoDate(messageList[position - 1].created_at)
        return currentDate != null && previousDate != null && !isSameDay(previousDate, currentDate)
    }

    /**
     * Compares a message that is not yet in the list against messageList[position]; callers pass
     * the last index. If the last entry is Monday and the new message Tuesday, the result is true.
     * There is no index-0 shortcut, so the list must be non-empty.
     */
    private fun shouldShowDateLabelsecon(position: Int, it: MessageModel): Boolean {
        val currentDate = parseIsoDate(it.created_at)
        val previousDate = parseIsoDate(messageList[position].created_at)
        return currentDate != null && previousDate != null && !isSameDay(previousDate, currentDate)
    }

    /**
     * messageList with an "AB" date row before each message that shouldShowDateLabel marks, the
     * form the adapter shows; messageList itself keeps only real messages.
     */
    private fun withDateRows(): ArrayList<MessageModel> {
        val tempList = arrayListOf<MessageModel>()
        messageList.forEachIndexed { index, it ->
            if (shouldShowDateLabel(index)) {
                tempList.add(MessageModel(media_type = "AB", created_at = it.created_at))
            }
            tempList.add(it)
        }
        return tempList
    }

    /**
     * Reacts only when the event's userId equals this contact. It stores the new flag. If blocked,
     * it shows the placeholder photo and hides the online text; if unblocked, it shows the online
     * text and reloads the photo from the "userPic" argument.
     */
    override fun onBlockStatusChanged(obj: GetBlockStatus) {
        if (isAdded){
            requireActivity().runOnUiThread {
                if (receiverId == obj.userId.toInt()) {
                    isBlock = obj.isBlocked
                    if (obj.isBlocked) {
                        binding.toolbar.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
                        binding.toolbar.textIsOnline.visibility = View.INVISIBLE
                    } else {
                        binding.toolbar.textIsOnline.visibility = View.VISIBLE
                        val user =
                            serverUrl("https://www.media-host.example/quickchat_v2/uploads/profiles/" + (arguments?.getString(
                                "userPic"
                            ) ?: ""))
                        Glide.with(requireActivity()).load(user)
                            .placeholder(R.drawable.user_placeholder)
                            .error(R.drawable.user_placeholder).into(binding.toolbar.ivUserPhoto)
                    }

                }

            }
        }

    }

    /**
     * No action on this screen.
     */
    override fun onRemovedContact(obj: GetRemovedContactStatus) {

    }

    /**
     * No action on this screen; single live messages arrive through onReceiveSingleMessage
     * instead.
     */
    override fun onReceiveListSingleMessage(obj: MessageModel) {

    }

    /**
     * Handles a live message from the contact. A known id is ignored. Otherwise the id is
     * recorded, the chat is marked read, and the message is appended to messageList; the adapter
     * receives the list with its date rows rebuilt.
     */
    override fun onReceiveSingleMessage(obj: MessageModel) {
        if (isAdded){
            requireActivity().runOnUiThread {
                // Checked on the UI thread, where the id is added, so a second delivery of the
                // same message is dropped even when both arrive before the first is shown.
                if (!messageIDList.contains(obj.message_id.toString())) {
                    binding.edtMessage.visibility = View.VISIBLE
                    this@OneToOneChatFragment.imageByteArray = ""
                    messageIDList.add(obj.message_id.toString())
                    SocketHelper.sendReadAllEvent(senderId, receiverId)
                    messageList.add(obj)
                    for (i in messageList) {
                        // Every entry gets is_encrypted set to 1 before the adapter sees the list.
                        i.is_encrypted = 1
                    }
                    adapter.refreshAll(withDateRows())
                    // Resets the adapter's playing position to -1 whenever the list changes.
                    adapter.currentlyPlayingPosition = -1
                    binding.recyclerChat.scrollToPosition(adapter.itemCount - 1)
                    // The review prompt fires whenever the message count is a non-zero multiple
                    // of 5. For example, 9 messages give no prompt, and the next one gives 10 and
                    // a prompt.
                    if (messageList.isNotEmpty() && messageList.size % 5 == 0) {
                        Log.d("InAppReview", "showInAppReviewDialog at size: ${messageList.size}")
                        showInAppReview()
                    }
                }
            }
        }

    }

    /**
     * Handles one history page. It records the first visible row and its top offset before
     * touching the list. It prepends the page, rebuilds date rows from scratch into a temporary
     * list, refreshes the adapter and restores the viewport. It also stores hasMoreData, asks for
     * the contact's online status and re-checks block state. isLoading is cleared last, which
     * re-enables pagination.
     */
    override fun onReceive(arr: ArrayList<MessageModel>, hasMoreData: Boolean, otherId: Int) {
        if (!isAdded) return
        requireActivity().runOnUiThread {
            val layoutManager = binding.recyclerChat.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition)
            val offset = firstVisibleItemView?.top ?: 0
            this@OneToOneChatFragment.hasMoreData = hasMoreData
            SocketHelper.getUserStatusUpdate(receiverId, this@OneToOneChatFragment)
            SocketHelper.getIsBlock(
                senderId.toString(), receiverId.toString()
            ) { isAvailable ->
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        if (!isAvailable) {
                            binding.conWholeSend.visibility = View.INVISIBLE
                            binding.toolbar.imgCall.visibility = View.GONE
                            binding.textBlockMessage.visibility = View.VISIBLE

                        } else {
                            binding.textBlockMessage.visibility = View.GONE
                            binding.conWholeSend.visibility = View.VISIBLE
                            binding.toolbar.imgCall.visibility = View.GONE
                        }
                    }
                }

            }

            // The page is reversed before being prepended: a page [m3, m2, m1] is inserted at the
            // front as [m1, m2, m3]. The ids are prepended in that same order.
            val newMessages = arr.asReversed().filter { !messageIDList.contains(it.message_id.toString()) }
            messageList.addAll(0, newMessages)
            messageIDList.addAll(0, newMessages.map { it.message_id.toString() })
            val tempList = messageList.asSequence().mapIndexed { index, it ->
                if (shouldShowDateLabel(index)) {
                    listOf(
                        MessageModel(
                            media_type = "AB",
                            created_at = it.created_at
                        ), it
                    )
                } else listOf(it)
            }.flatten().toList()
            // The rows added above it, date rows included, all come before the first visible row.
            val addedRows = tempList.size - adapter.itemCount
            adapter.refreshAll(ArrayList(tempList))
            // Shifting by the added rows keeps the same message under the user's finger. Viewing
            // position 0 with top -12 px after a page that added 22 rows scrolls to position 22
            // with offset -10. On the first page (nothing visible yet) it lands on the last row.
            layoutManager.scrollToPositionWithOffset(
                firstVisibleItemPosition + addedRows, offset + 2
            )
            isLoading = false
        }

    }

    /**
     * Handles the server echo of a sent text. The id check makes repeated echoes harmless. The
     * whole list is rebuilt with date rows into a temporary list, so messageList keeps only real
     * messages on this path. The adapter is refreshed and scrolled to the bottom, and the same
     * multiple-of-5 review prompt applies.
     */
    override fun onSentMessage(obj: MessageModel) {
        // The flag is set before the isAdded check, so it is applied even when the fragment is
        // detached.
        obj.is_encrypted = 1
        if (!isAdded) return
        requireActivity().runOnUiThread {
            binding.edtMessage.text?.clear()
            binding.edtMessage.requestFocus()
            binding.edtMessage.visibility = View.VISIBLE
            imageByteArrayList.clear()
            val messageId = obj.message_id.toString()
            if (!messageIDList.contains(messageId)) {
                messageIDList.add(messageId)
                messageList.add(obj)
                val tempList = mutableListOf<MessageModel>()
                messageList.forEachIndexed { index, it ->
                    if (shouldShowDateLabel(index)) {
                        tempList.add(
                            MessageModel(
                                media_type = "AB",
                                created_at = it.created_at
                            )
                        )
                    }
                    tempList.add(it)
                }
                adapter.refreshAll(ArrayList(tempList))
                adapter.notifyDataSetChanged()
                binding.recyclerChat.scrollToPosition(adapter.itemCount - 1)
                if (messageList.isNotEmpty() && messageList.size % 5 == 0) {
                    Log.d("InAppReview", "showInAppReviewDialog at size: ${messageList.size}")
                    showInAppReview()
                }
            }
        }

    }

    override fun onUserListing(arr: ArrayList<MesseageListModel>) {

    }

    override fun onAcceptRequest(arr: ArrayList<MessageModel>) {

    }

    override fun onTyping(isTyping: Boolean) {

    }

    override fun onUnreadMsgCount(unreadCount: Int) {

    }

    /**
     * Removes the adapter's currently selected rows, and the same messages from messageList so a
     * later rebuild doesn't bring them back. Nothing happens when the fragment is not attached.
     */
    override fun onDeleteSingleMessage() {
        if (!isAdded) return
        requireActivity().runOnUiThread {
            val deletedIds = adapter.canDeleteSelectedMessages().split(",")
            messageList.removeAll { it.message_id.toString() in deletedIds }
            adapter.deleteSelectedMessages()
        }
    }

    /**
     * Called after a block or unblock request. It re-asks the server for the current state and
     * toggles the input area, block message and more icon just as the profile-return handler does.
     */
    override fun blockUser() {
        SocketHelper.getIsBlock(senderId.toString(), receiverId.toString()) { isAvailable ->
            if (isAdded) {
                requireActivity().runOnUiThread {
                    if (!isAvailable) {
                        binding.conWholeSend.visibility = View.INVISIBLE
                        binding.toolbar.imgCall.visibility = View.GONE
                        binding.textBlockMessage.visibility = View.VISIBLE

                    } else {
                        binding.toolbar.imgMore.visibility = View.VISIBLE
                        binding.conWholeSend.visibility = View.VISIBLE
                        binding.toolbar.imgCall.visibility = View.GONE
                        binding.textBlockMessage.visibility = View.GONE
                    }
                }
            }

        }
    }

    /**
     * Shows the server's message as a toast and leaves the conversation.
     */
    override fun removeUser(message: String) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Replaces messageList with a new empty list and gives it to the adapter. messageIDList is
     * kept, so a message id seen before the clear is still ignored if it is delivered again.
     */
    override fun clearChat() {
        if (isAdded) {
            requireActivity().runOnUiThread {
                messageList = arrayListOf()
                messageList.clear()
                adapter.refreshAll(messageList)
            }
        }
    }

    /**
     * Handles a media send confirmation using only arr.last(), so arr must not be empty; last()
     * throws on an empty list. The message is appended to messageList and the adapter receives
     * the list with its date rows rebuilt. A duplicate id skips the append, but the list is still
     * re-flagged, refreshed and scrolled.
     */
    override fun onSentMedia(arr: ArrayList<MessageModel>) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                binding.edtMessage.visibility = View.VISIBLE
                imageByteArray = ""
                if (!messageIDList.contains(arr.last().message_id.toString())) {
                    messageIDList.add(arr.last().message_id.toString())
                    messageList.add(arr.last())
                    adapter.notifyDataSetChanged()
                    binding.recyclerChat.scrollToPosition(adapter.itemCount - 1)
                }
                adapter.currentlyPlayingPosition = -1
                for (i in messageList) {
                    i.is_encrypted = 1
                }
                adapter.refreshAll(withDateRows())
                adapter.notifyDataSetChanged()
                binding.recyclerChat.scrollToPosition(adapter.itemCount - 1)

                if (messageList.isNotEmpty() && messageList.size % 5 == 0) {
                    Log.d("InAppReview", "showInAppReviewDialog at size: ${messageList.size}")
                    showInAppReview()
                }
            }
        }

    }

    /**
     * Rebinds every row so the adapter redraws its current delivery state. messageId is not
     * consulted.
     */
    override fun onMessageDelivered(messageId: String) {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        if (isAdded) {
            requireActivity().runOnUiThread {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only logs the deleted id; rows are removed through onDeleteSingleMessage.
     */
    override fun onMessageDeleted(messageId: String) {
        Log.e("Test", "$messageId is Deleted")
    }

    override fun onNotificationCountListen(notiCount: Int) {

    }

    override fun onRequestNotification(arr: ArrayList<MessageModel>) {

    }

    /**
     * Reads the isBlock field, which onBlockStatusChanged keeps current: a blocked contact's
     * status stays hidden, otherwise it shows "Online" or "Offline".
     */
    override fun onUserStatus(isOnline: Boolean) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                if (isBlock) {
                    binding.toolbar.textIsOnline.visibility = View.INVISIBLE
                } else {
                    binding.toolbar.textIsOnline.visibility = View.VISIBLE
                    binding.toolbar.textIsOnline.text = if (isOnline) "Online" else "Offline"
                }

            }
        }
    }

    override fun onInvitationCountUpdated(stringInt: Int) {

    }

    /**
     * Relies on setAudio having created the recorder. The file is deleted only on cancel; a
     * finished recording is kept because onFinish still reads and sends it.
     */
    private fun stopRecording(deleteFile: Boolean) {
        audioRecorder!!.stop()
        if (recordFile != null && deleteFile) {
            recordFile?.delete()
        }
    }

    /**
     * Decodes the whole image into a bitmap and recompresses it as JPEG at quality 100, so the
     * bytes are always JPEG whatever the source format. Base64.DEFAULT inserts a line break every
     * 76 output characters. The !! assumes the stream decodes to a bitmap.
     */
    @Throws(FileNotFoundException::class)
    private fun encodeImage(imageUri: Uri): String {
        val bm = requireActivity().contentResolver.openInputStream(
            imageUri
        ).use {
            BitmapFactory.decodeStream(it, null, null)
        }
        val imageByteArrayOS = ByteArrayOutputStream()
        bm!!.compress(Bitmap.CompressFormat.JPEG, 100, imageByteArrayOS)
        return Base64.encodeToString(imageByteArrayOS.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks and Base64-encodes it. A 2500-byte
     * file is read as 1024, 1024 and 452 bytes, then -1 ends the loop. Any exception returns null.
     */
    fun encodeAudio(contentResolver: ContentResolver, audioUri: Uri): String? {
        try {
            val inputStream = contentResolver.openInputStream(audioUri)
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // If openInputStream returns null, the safe call yields null, bytesRead becomes -1 and
            // the loop ends at once. The result is then the encoding of zero bytes, an empty
            // string, not null.
            inputStream.use {
                while (inputStream?.read(buffer).also { bytesRead = it ?: -1 } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
            val audioBytes = outputStream.toByteArray()
            return Base64.encodeToString(audioBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Queries the provider's DISPLAY_NAME and inserts the current milliseconds before the last
     * dot: "song.mp3" becomes "song_<millis>.mp3". A name without a dot, such as "notes", becomes
     * "notes_<millis>." with a trailing dot, because the extension is empty. No cursor or no row
     * returns null.
     */
    private fun getFileNameWithTimestamp(uri: Uri): String? {
        // Get the original file name using the URI
        val cursor = requireActivity().contentResolver.query(uri, null, null, null, null)
        val fileName = cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.getString(nameIndex)
            } else {
                null
            }
        }
        if (fileName != null) {
            val nameWithoutExtension = fileName.substringBeforeLast(".")
            val extension = fileName.substringAfterLast(".", "")
            return "${nameWithoutExtension}_${System.currentTimeMillis()}.$extension"
        }
        return fileName // Return null if filename is not found
    }


    /**
     * Same behaviour as the toolbar back icon: close search mode first, otherwise navigate up.
     */
    override fun onBackPressed() {
        hideKeyboard(binding.edtMessage)
        if (binding.toolbar.conSearch.visibility == View.VISIBLE) {
            binding.toolbar.conProfile.visibility = View.VISIBLE
            binding.toolbar.conSearch.visibility = View.GONE
            binding.toolbar.searchView.setText("")
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * While the fragment is resumed, ChatStateManager records this contact's id as the open chat;
     * onPause resets it to null. It takes the socket listener back from a screen opened above it.
     */
    override fun onResume() {
        super.onResume()
        ChatStateManager.currentOpenChatId = receiverId.toString()
        SocketHelper.updateListener(this)
    }

    override fun onPause() {
        super.onPause()
        ChatStateManager.currentOpenChatId = null
    }
}
