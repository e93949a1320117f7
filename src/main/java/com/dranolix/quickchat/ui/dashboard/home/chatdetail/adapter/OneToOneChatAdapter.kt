/*
 * Shows the messages of a one-to-one chat as RecyclerView rows, one holder class per combination
 * of direction (sent or received) and media kind, plus date label rows. getItemViewType turns each
 * message's media_type and senderId into a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the message, its adapter position and any search state to the
 * holder. Row selection lives in the shared SelectionManager object, keyed by adapter position:
 * holders toggle it on click and long click, and the adapter reads it to tint rows, build an id
 * list and delete rows. Audio rows share one MediaPlayerSingleton and coordinate through the
 * adapter's currentlyPlayingPosition, so only one row shows the pause icon and polls progress.
 * updateSearchQuery collects matching positions, which the navigate functions then step through.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.ItemAudioMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemAudioMessageSentBinding
import com.dranolix.quickchat.databinding.ItemDateLabelBinding
import com.dranolix.quickchat.databinding.ItemDocumentMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemDocumentMessageSentBinding
import com.dranolix.quickchat.databinding.ItemImageMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemImageMessageSentBinding
import com.dranolix.quickchat.databinding.ItemLocationMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemLocationMessageSentBinding
import com.dranolix.quickchat.databinding.ItemTextMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemTextMessageSentBinding
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.MediaPlayerSingleton
import com.dranolix.quickchat.util.SelectionManager
import com.dranolix.quickchat.util.decodeUnicode
import com.dranolix.quickchat.util.getDateLabel
import com.dranolix.quickchat.util.getNormalDate
import com.dranolix.quickchat.util.parseIsoDatess
import com.dranolix.quickchat.util.redirectToGoogleMaps
import com.dranolix.quickchat.util.serverUrl
import com.dranolix.quickchat.util.setChatDate
import com.dranolix.quickchat.util.showZoomImageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Binds the chat list and owns its search and playback state. senderId is compared with each
 * message's senderId to choose sent or received layouts. senderName and receiverName are passed to
 * the image holders as the zoom dialog title. onSelectionChange receives the selected count that
 * SelectionManager reports, and receives 0 after deleteSelectedMessages. The context is passed to
 * holders for colours, Glide, intents and file checks.
 */
class OneToOneChatAdapter(
    val context: Context,
    private var messageList: ArrayList<MessageModel>,
    private val senderId: Int,
    private val receiverName: String,
    private val senderName: String,
    val onSelectionChange: (int: Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Adapter position of the row whose highlight bar is shown. It starts at 0, but text holders
     * show the bar only while searchQuery is non-empty. highlightPosition replaces it, and it
     * becomes -1 when a search finds nothing.
     */
    private var highlightedPosition: Int = 0
    /**
     * -1 means no audio row owns the player. Sent and received audio holders read and write this
     * one value through their adapter reference, which is why it is public and why at most one row
     * restores the pause icon on rebind.
     */
    var currentlyPlayingPosition: Int = -1
    /**
     * Filled in ascending index order by updateSearchQuery, so stepping through it moves through
     * the list in order.
     */
    private val matchedPositions = mutableListOf<Int>()  // To store matched positions
    /**
     * An index into matchedPositions, not an adapter position. A value of -1 makes both navigate
     * functions return null.
     */
    private var currentMatchIndex = -1  // To keep track of the current match
    /**
     * Passed to both text holders on every bind. An empty value turns off match highlighting and
     * the highlight bar.
     */
    private var searchQuery = ""

    init {
        // Ids come from getItemId, which uses message_id, so RecyclerView can keep track of rows
        // across notifyDataSetChanged calls.
        setHasStableIds(true)  // Enable stable IDs
    }

    /**
     * Sent rows use the media code directly (0 to 6), and received rows use 10 plus the code (10
     * to 16). Date rows are -1 in both directions. Example: a received "A" message gives code 3,
     * and the string "13" parses to view type 13; the same message sent by this user gives 3.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messageList[position]
        val mediaTypeInt = getMediaTypeInt(message.media_type)

        return when {
            // A match with the adapter's senderId means the current user wrote the message, so the
            // sent layouts apply.
            senderId == message.senderId -> {
                when (mediaTypeInt) {
                    0 -> 0  // sent text
                    1 -> 1  // sent image
                    2 -> 2  // sent video
                    3 -> 3  // sent audio
                    4 -> 4  // sent location
                    5 -> 5  // sent document
                    6 -> 6  // voice call
                    -1 -> -1  // date label
                    else -> 0  // default to sent text
                }
            }

            else -> {
                // This check must come first. With -1 the string below would be "1-1", and toInt
                // would throw NumberFormatException.
                if (mediaTypeInt == -1) {
                    -1  // date label
                } else {
                    // Prepending the digit 1 turns codes 0 to 6 into 10 to 16. The else branch
                    // only catches values the mapping above never produces.
                    when ("1$mediaTypeInt".toInt()) {
                        10 -> 10  // received text
                        11 -> 11  // received image
                        12 -> 12  // received video
                        13 -> 13  // received audio
                        14 -> 14  // received location
                        15 -> 15  // received document
                        16 -> 16  // voice call
                        else -> 10  // default to received text
                    }
                }
            }
        }
    }

    /**
     * Matching is exact and case-sensitive. null, lowercase letters or any unlisted string give
     * -1, so such a message is drawn as a date label even if it carries a body.
     */
    private fun getMediaTypeInt(mediaType: String?): Int {
        return when (mediaType) {
            "I" -> 1 // Image
            "V" -> 2 // Video
            "A" -> 3 // Audio
            "L" -> 4 // Location
            "D" -> 5 // Document
            "T" -> 0 // Text
            "VoiceCll" -> 6 // Voice Call
            else -> -1 // Date label
        }
    }

    /**
     * Audio holders also receive the player singleton, the adapter's context and this adapter, so
     * they can read and change currentlyPlayingPosition and ask for rebinds of other rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view types need dedicated branches only where a holder exists. Types 12 and 16 get
        // a received text holder; 2, 6 and any other value fall to the else branch and get a sent
        // text holder.
        return when (viewType) {
            -1 -> {
                // attachToRoot is false because RecyclerView attaches item views itself; parent is
                // still passed so the layout params from the XML are applied.
                val binding = ItemDateLabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DateViewHolder(binding)
            }

            0 -> {
                val binding = ItemTextMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SentTextViewHolder(binding)
            }

            1 -> {
                val binding = ItemImageMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                SentImageViewHolder(binding)
            }

            3 -> {
                val binding = ItemAudioMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The same singleton instance goes to every audio holder, so starting playback in
                // one row replaces playback in any other row.
                SentAudioViewHolder(
                    binding, MediaPlayerSingleton.getInstance(),
                    context, this
                )
            }

            4 -> {
                val binding = ItemLocationMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SentLocationViewHolder(binding)
            }

            5 -> {
                val binding = ItemDocumentMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SentDocumentViewHolder(binding)
            }

            // Received video and voice call messages have no layout of their own and are shown as
            // received text.
            10, 12, 16 -> {
                val binding = ItemTextMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ReceiveTextViewHolder(binding)
            }

            11 -> {
                val binding = ItemImageMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ReceiveImageViewHolder(binding)
            }

            13 -> {
                val binding = ItemAudioMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ReceiveAudioViewHolder(
                    binding, MediaPlayerSingleton.getInstance(),
                    context, this
                )
            }

            14 -> {
                val binding = ItemLocationMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ReceiveLocationViewHolder(binding)
            }

            15 -> {
                val binding = ItemDocumentMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ReceiveDocumentViewHolder(binding)
            }

            else -> {
                val binding = ItemTextMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SentTextViewHolder(binding)
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Only the text holders receive
     * the search query and highlight position. The sent image holder gets senderName and the
     * received one gets receiverName, which the zoom dialog uses as its title.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messageList[position]
        Log.e("message", message.media_type + " " + message.body)
        when (holder) {
            is DateViewHolder -> {
                // Date rows require created_at to parse; a null result from parseIsoDatess makes
                // the !! throw. The first parse is only logged, and the label is built from a
                // second parse of the same string.
                val date = parseIsoDatess(message.created_at)!!
                Log.e("message Date ", date.toString())
                holder.bind(getDateLabel(parseIsoDatess(message.created_at)!!))
            }

            is SentTextViewHolder -> {
                holder.bind(
                    context,
                    message,
                    searchQuery,
                    highlightedPosition,
                    position
                )
            }

            is SentImageViewHolder -> {
                holder.bind(message, context, senderName, position)
            }

            is SentAudioViewHolder -> {
                holder.bind(message, position)
            }

            is SentLocationViewHolder -> {
                holder.bind(message, context,position)
            }

            is SentDocumentViewHolder -> {
                holder.bind(message, context,position)
            }

            is ReceiveTextViewHolder -> {
                holder.bind(
                    context,
                    message,
                    searchQuery,
                    highlightedPosition,
                    position
                )
            }

            is ReceiveImageViewHolder -> {
                holder.bind(message, context, receiverName, position)
            }
            is ReceiveAudioViewHolder -> {
                holder.bind(message, position)
            }
            is ReceiveLocationViewHolder -> {
                holder.bind(message, context,position)
            }
            is ReceiveDocumentViewHolder -> {
                holder.bind(message, context,position)
            }
        }

        // SelectionManager is a single shared object, so every bind replaces both callbacks with
        // lambdas that point at this adapter. This one redraws whatever position SelectionManager
        // passes in.
        SelectionManager.notifyItemChanged = { position ->
            notifyItemChanged(position)
        }
        // Redraws the position given to this bind call and forwards the selected count to the
        // screen through the constructor callback.
        SelectionManager.onSelectionChange = { selectedCount ->
            notifyItemChanged(position)
            onSelectionChange.invoke(selectedCount)
        }
    }
    /**
     * Returns the message_id of every selected row, joined with commas in list order. Example: ids
     * 11, 12 and 13 with positions {0, 2} selected give "11,13"; an empty selection gives "". It
     * reads the selection but does not change it.
     */
    fun canDeleteSelectedMessages(): String {
        var selectedMessageIds = mutableListOf<Int>()
        messageList.forEachIndexed { index, message ->
            if (SelectionManager.selectedMessages.contains(index)) {
                selectedMessageIds.add(message.message_id)
            }
        }

        return selectedMessageIds.joinToString(",")
    }

    /**
     * Removes the rows whose position, counted before any removal, is in the selection. index
     * grows for every element visited, removed or not, so it keeps pointing at the original
     * positions. Example: four rows with {1, 3} selected remove the second and fourth rows and
     * leave two.
     */
    fun deleteSelectedMessages() {
        val iterator = messageList.iterator()
        var index = 0
        while (iterator.hasNext()) {
            iterator.next()
            if (SelectionManager.selectedMessages.contains(index)) {
                iterator.remove()
            }
            index++
        }
        // Cleared only after the removal loop, because the stored positions refer to the list as
        // it was before deletion.
        SelectionManager.selectedMessages.clear()
        // A full refresh is used because every position after a removed row has shifted.
        notifyDataSetChanged()
        SelectionManager.isSelectionMode = false
        // Tells the screen that nothing is selected any more.
        onSelectionChange.invoke(0)
    }

    fun clearSelection() {
        // The copy is needed because the clear on the next line would empty the set that the loop
        // reads.
        val previousSelection = ArrayList(SelectionManager.selectedMessages)  // Copy selected items
        SelectionManager.selectedMessages.clear()

        // Only the rows that were selected are rebound, which removes their tint. isSelectionMode
        // is left as it was.
        previousSelection.forEach { position ->
            notifyItemChanged(position)  // Notify the adapter to update the UI for each unselected item
        }
    }


    override fun getItemCount(): Int = messageList.size

    /**
     * The message_id is widened to Long, as stable ids require.
     */
    override fun getItemId(position: Int): Long = messageList[position].message_id.toLong()

    /**
     * Holder for text the current user sent. bind sets the timestamp, the text with any search
     * match highlighted, the selection tint and the selection click handlers, all on
     * constraintLayout.
     */
    class SentTextViewHolder(private val sendBinding: ItemTextMessageSentBinding) :
        ViewHolder(sendBinding.root) {

        fun bind(
            context: Context,
            message: MessageModel,
            searchQuery: String,
            highlightedPosition: Int,
            adapterPosition: Int
        ) {

            // is_encrypted equal to 1 selects setChatDate; any other value, including 0, uses
            // getNormalDate. Both format created_at into tvDate.
            if (message.is_encrypted == 1) {
                sendBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendBinding.tvDate.getNormalDate(message.created_at)
            }


            // The body is Uri-decoded and then passed through decodeUnicode, the same steps
            // updateSearchQuery uses, so a row counted as a match also finds the query here.
            val name = Uri.decode(message.body)

            if (searchQuery.isNotEmpty()) {
                // The spannable and the indexOf search are built from the same decoded string, so
                // the match offset lines up with the displayed characters.
                val spannableString = SpannableString(decodeUnicode(name))
                // indexOf ignores case and starts at 0, so only the first occurrence in the
                // message is highlighted. Example: in "Hello World" the query "world" is found at
                // 6.
                val containsExist =
                    decodeUnicode(name).indexOf(searchQuery, 0, true)
                // The bar marks the current search hit. It follows highlightedPosition alone and
                // is set whether or not this row contains the query.
                if (highlightedPosition == adapterPosition) {
                    sendBinding.viewHighLite.visibility = View.VISIBLE
                } else {
                    sendBinding.viewHighLite.visibility = View.GONE
                }
                if (containsExist != -1) {
                    val start = containsExist
                    // end holds the query length, not an offset, so the span covers start to start
                    // plus length. Example: start 6 with "world" colours characters 6 to 11 of
                    // "Hello World".
                    val end = searchQuery.length

                    // Highlight the matched part
                    val highlightColor =
                        Color.parseColor("#047B96")  // Set highlight color
                    // An exclusive-exclusive span does not grow when text is inserted at its
                    // edges; here the text is replaced on each bind anyway.
                    spannableString.setSpan(
                        BackgroundColorSpan(highlightColor),
                        start,
                        start + end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sendBinding.tvMessageText.text = spannableString
                } else {
                    // Reset to original message without highlighting
                    sendBinding.tvMessageText.text = decodeUnicode(name)
                }
            } else {
                // With no query the bar is hidden even on the row at highlightedPosition.
                sendBinding.viewHighLite.visibility = View.GONE
                sendBinding.tvMessageText.text = decodeUnicode(name)

            }



            // Selection is keyed by adapter position, so the tint follows the position captured in
            // this bind.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                sendBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                // The reset is needed because holders are recycled; without it a row could keep
                // the tint left by a previously selected row.
                sendBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }

            // A long click enters selection mode if needed and then toggles this row. Returning
            // true consumes the event, so no click follows the long press.
            sendBinding.constraintLayout.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            // Outside selection mode a tap on a sent text row does nothing. Both listeners use the
            // position captured at bind time.
            sendBinding.constraintLayout.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }

        }
    }

    /**
     * Holder for text from the other person. It works like SentTextViewHolder, except that the
     * selection listeners sit on itemView.
     */
    class ReceiveTextViewHolder(private val receiveBinding: ItemTextMessageReceivedBinding) :
        ViewHolder(receiveBinding.root) {
        fun bind(
            context: Context,
            message: MessageModel,
            searchQuery: String,
            highlightedPosition: Int,
            adapterPosition: Int
        ) {
            // Same date rule as the sent holder: 1 selects setChatDate, and anything else selects
            // getNormalDate.
            if (message.is_encrypted == 1) {
                receiveBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveBinding.tvDate.getNormalDate(message.created_at)
            }


            // Uses the same decoding steps as updateSearchQuery, so matches and highlights agree.
            val name = Uri.decode(message.body)
            if (searchQuery.isNotEmpty()) {
                val spannableString = SpannableString(decodeUnicode(name))
                val containsExist =
                    decodeUnicode(name).indexOf(searchQuery, 0, true)
                // The current-hit bar depends only on highlightedPosition matching this row.
                if (highlightedPosition == adapterPosition) {
                    receiveBinding.viewHighLite.visibility = View.VISIBLE
                } else {
                    receiveBinding.viewHighLite.visibility = View.GONE
                }
                if (containsExist != -1) {
                    val start = containsExist
                    // end is the query length, so the span runs from start for that many
                    // characters.
                    val end = searchQuery.length

                    // Highlight the matched part
                    val highlightColor =
                        Color.parseColor("#047B96")  // Set highlight color
                    spannableString.setSpan(
                        BackgroundColorSpan(highlightColor),
                        start,
                        start + end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    receiveBinding.tvMessageText.text = spannableString
                } else {
                    // Reset to original message without highlighting
                    receiveBinding.tvMessageText.text = decodeUnicode(name)
                }
            } else {
                // With an empty query both the bar and the highlight go away.
                receiveBinding.viewHighLite.visibility = View.GONE
                receiveBinding.tvMessageText.text = decodeUnicode(name)

            }



            // Same 20 percent tint of colorPrimary as the other holders, keyed by the position
            // captured at bind.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                receiveBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }

            // Long press switches on selection mode and toggles this row; true consumes the event.
            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            // Taps only change the selection while selection mode is on.
            itemView.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }


        }
    }

    /**
     * Holder for images from the other person. It shows the local copy if one exists and otherwise
     * shows a placeholder with a download button that starts or cancels a download.
     */
    class ReceiveImageViewHolder(val receiveImageMediaBinding: ItemImageMessageReceivedBinding) :
        ViewHolder(receiveImageMediaBinding.root) {
        /**
         * True while the download button is in its stop state. Only taps on imgDownload change it;
         * bind does not.
         */
        var isDownloading = false
        /**
         * Holds the coroutine started by a download tap, so a second tap can cancel it.
         */
        private var downloadJob: Job? = null
        fun bind(message: MessageModel, context: Context, name: String, adapterPosition: Int) {

            if (message.is_encrypted == 1) {
                receiveImageMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveImageMediaBinding.tvDate.getNormalDate(message.created_at)
            }
            // The third argument is false for received media here and true in SentImageViewHolder.
            if (MediaManager.isMediaExists(context, message.image_path, false)) {
                receiveImageMediaBinding.imgDownload.visibility = View.GONE
                receiveImageMediaBinding.waterProgress.visibility = View.GONE

                val imageFile = MediaManager.getMediaFile(context, message.image_path, false)
                // Glide scales the file with fitCenter and shows the placeholder while loading and
                // when loading fails.
                Glide.with(context)
                    .load(imageFile)
                    .fitCenter() // Adjust resizing
                    .error(R.drawable.image_placeholder)
                    .placeholder(R.drawable.image_placeholder)
                    .into(receiveImageMediaBinding.imgPhoto)
            } else {
                // No local copy: the download button and a full progress ring are shown over the
                // placeholder.
                receiveImageMediaBinding.imgDownload.visibility = View.VISIBLE
                receiveImageMediaBinding.waterProgress.visibility = View.VISIBLE
                receiveImageMediaBinding.waterProgress.progress = 100
                receiveImageMediaBinding.imgPhoto.setImageResource(R.drawable.image_placeholder)
            }


            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                receiveImageMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveImageMediaBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }
            // imgPhoto has its own click listener, so it handles its own touches. It therefore
            // needs its own long-click listener for selection to work when the image is pressed.
            receiveImageMediaBinding.imgPhoto.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }
            itemView.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }
            // Outside selection mode, a tap opens the zoom dialog only if the file exists locally;
            // otherwise nothing happens. The !! requires getMediaUriss to return a Uri for an
            // existing file.
            receiveImageMediaBinding.imgPhoto.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    if (MediaManager.isMediaExists(context, message.image_path, false)) {
                        val imageFile = MediaManager.getMediaUriss(
                            context,
                            message.image_path,
                            false
                        )
                        (
                                context.showZoomImageDialog(
                                    imageFile!!,
                                    name
                                )
                        )

                    }
                }
            }

            // In selection mode the button only toggles selection. Otherwise the ring turns
            // indeterminate first, and the branch below either cancels a running download or
            // starts one.
            receiveImageMediaBinding.imgDownload.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    receiveImageMediaBinding.waterProgress.isIndeterminate = true
                    // Cancel path: cancels the stored job, calls MediaManager.cancelDownload, and
                    // restores the arrow icon with a full, determinate ring.
                    if (isDownloading) {
                        // If already downloading, stop the download
                        downloadJob?.cancel()
                        MediaManager.cancelDownload()
                        isDownloading = false

                        // Reset progress indicator
                        receiveImageMediaBinding.waterProgress.isIndeterminate = false
                        receiveImageMediaBinding.imgDownload.setImageResource(R.drawable.download_arrow)
                        receiveImageMediaBinding.waterProgress.progress = 100
                    } else {
                        // Start the download when it's not already downloading
                        isDownloading = true

                        // Change the button to stop
                        receiveImageMediaBinding.imgDownload.setImageResource(R.drawable.close)

                        // Store the job in the ViewHolder to cancel later
                        downloadJob = CoroutineScope(Dispatchers.IO).launch {
                            // Runs on the IO dispatcher in a new CoroutineScope that is not tied
                            // to any lifecycle. It receives the context, the message and this
                            // holder.
                            downloadReceiveImage(
                                context,
                                message,
                                this@ReceiveImageViewHolder
                            )
                        }
                    }
                }
            }


        }
    }

    /**
     * Holder for audio from the other person. It plays through the shared MediaPlayerSingleton,
     * keeps its seek bar in step by polling on the main thread, and uses the adapter's
     * currentlyPlayingPosition to decide which row owns playback.
     */
    class ReceiveAudioViewHolder(
        private val receiveAudioMediaBinding: ItemAudioMessageReceivedBinding,
        private val mediaPlayerSingleton: MediaPlayerSingleton,
        val context: Context,
        val adapter: OneToOneChatAdapter // Reference to the adapter
    ) : ViewHolder(receiveAudioMediaBinding.root) {
        /**
         * Uses the main looper so that the polling runnable updates views on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Reschedules itself every 500 ms only while the player is playing and this holder still
         * sits at currentlyPlayingPosition. When either check fails it stops without posting
         * again, so pausing, or this holder being recycled to another row, ends the loop.
         */
        private val updateSeekBarRunnable = object : Runnable {
            override fun run() {
                if (mediaPlayerSingleton.isPlaying() && adapter.currentlyPlayingPosition == absoluteAdapterPosition) {
                    // Progress is in the same unit as the seek bar max taken from getDuration, so
                    // the thumb's share of the bar is the share of audio played.
                    val currentPosition = mediaPlayerSingleton.getCurrentPosition() ?: 0
                    receiveAudioMediaBinding.audioProgress.progress = currentPosition
                    handler.postDelayed(this, 500) // Update every 500ms
                }
            }
        }

        fun bind(message: MessageModel, adapterPosition: Int) {
            val seekBar = receiveAudioMediaBinding.audioProgress
            val playButton = receiveAudioMediaBinding.imgPlay
            if (message.is_encrypted == 1) {
                receiveAudioMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveAudioMediaBinding.tvDate.getNormalDate(message.created_at)
            }

            // Restore UI for the currently playing item
            if (adapter.currentlyPlayingPosition == adapterPosition) {
                // A rebind of the playing row restores the pause icon, the max (100 if getDuration
                // returns null), the current progress and the polling loop.
                playButton.setImageResource(R.drawable.pause)
                seekBar.max = mediaPlayerSingleton.getDuration() ?: 100
                Log.e(
                    "getCurrentPosition ",
                    mediaPlayerSingleton.getCurrentPosition().toString()
                )
                seekBar.progress = mediaPlayerSingleton.getCurrentPosition() ?: 0
                startSeekBarUpdate()
            } else {
                // Reset UI for non-playing items
                playButton.setImageResource(R.drawable.play)
                // Resets progress because a recycled holder may still show another row's position.
                seekBar.progress = 0
            }

            playButton.setOnClickListener {
                // A tap on the row that already owns the player toggles pause and start without
                // reloading the audio.
                if (adapter.currentlyPlayingPosition == adapterPosition) {
                    // Toggle play/pause for the current audio
                    if (mediaPlayerSingleton.isPlaying()) {
                        mediaPlayerSingleton.pause()
                        stopSeekBarUpdate()
                        playButton.setImageResource(R.drawable.play)
                    } else {
                        mediaPlayerSingleton.start()
                        startSeekBarUpdate()
                        playButton.setImageResource(R.drawable.pause)
                    }
                } else {
                    // If a new audio is selected
                    if (adapter.currentlyPlayingPosition != -1) {
                        // Reset the previously playing item
                        adapter.notifyItemChanged(adapter.currentlyPlayingPosition)
                    }
                    // Set the new currently playing position
                    adapter.currentlyPlayingPosition = adapterPosition

                    // Release previous MediaPlayer and initialize a new one
                    mediaPlayerSingleton.releaseMediaPlayer()
                    // For a new row, the old row was marked changed; RecyclerView rebinds it on a
                    // later layout pass, after currentlyPlayingPosition has moved, so it comes
                    // back with the play icon. The old player is released and a new one is built
                    // from audio_path appended to the audio upload base via serverUrl, with this
                    // row's seek bar and button.
                    mediaPlayerSingleton.initializeMediaPlayer(
                        serverUrl("https://files.chat-app.example/uploads/audio/" + message.audio_path),   // Use the media URL of the current message
                        seekBar,
                        playButton
                    )

                    // Read straight after initialization; if the singleton returns null for the
                    // duration, the max falls back to 100.
                    seekBar.max = mediaPlayerSingleton.getDuration() ?: 100

                    playButton.setImageResource(R.drawable.pause)
                    startSeekBarUpdate()

                }
            }

            // Handle user seeking with the seek bar
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Only drags by the user seek. Progress set by the polling runnable reports
                // fromUser false, so it does not feed back into seekTo.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        mediaPlayerSingleton.seekTo(progress)
                    }
                }

                // Polling pauses while the thumb is dragged so the runnable does not pull it back,
                // and it resumes when the drag ends.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    stopSeekBarUpdate()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    startSeekBarUpdate()
                }
            })


            // Tint reflects whether the bind-time position is selected, and is reset otherwise for
            // recycled holders.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                receiveAudioMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveAudioMediaBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }

            // itemView and conPlay each get selection listeners because conPlay handles its own
            // touches.
            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            // Long-pressing the play area also starts selection, the same way as the row itself.
            receiveAudioMediaBinding.conPlay.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }
            itemView.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }
            // conPlay taps only toggle selection in selection mode; playback is driven by imgPlay.
            receiveAudioMediaBinding.conPlay.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }


        }

        /**
         * Posting runs the runnable on the next main loop pass, and it then keeps itself going
         * while playback lasts.
         */
        private fun startSeekBarUpdate() {
            handler.post(updateSeekBarRunnable)
        }

        /**
         * Removes any pending post of the runnable, ending the polling chain until the next start.
         */
        private fun stopSeekBarUpdate() {
            handler.removeCallbacks(updateSeekBarRunnable)
        }
    }

    /**
     * Holder for locations from the other person: timestamp, selection tint, and a map tap on
     * imgPhoto.
     */
    class ReceiveLocationViewHolder(private val receiveLocationMediaBinding: ItemLocationMessageReceivedBinding) :
        ViewHolder(receiveLocationMediaBinding.root) {
        fun bind(message: MessageModel, context: Context, adapterPosition: Int) {
            // Same date rule: 1 selects setChatDate, and any other value selects getNormalDate.
            if (message.is_encrypted == 1) {
                receiveLocationMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveLocationMediaBinding.tvDate.getNormalDate(message.created_at)
            }


            // Tint for the bind-time position, reset for recycled holders.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                receiveLocationMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveLocationMediaBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }

            // imgPhoto handles its own touches, so it needs its own long-click listener to start
            // selection.
            receiveLocationMediaBinding.imgPhoto.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }


            receiveLocationMediaBinding.imgPhoto.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    redirectToGoogleMaps(
                        message.latitude.toDouble(),
                        message.longitude.toDouble(),
                        context
                    )
                }
            }

        }
    }

    /**
     * Holder for documents from the other person. Tapping the document icon opens the file's
     * server URL in whatever app handles it.
     */
    class ReceiveDocumentViewHolder(private val receiveDocumentMediaBinding: ItemDocumentMessageReceivedBinding) :
        ViewHolder(receiveDocumentMediaBinding.root) {
        fun bind(message: MessageModel, context: Context, adapterPosition: Int) {


            // Same date rule: 1 selects setChatDate, and any other value selects getNormalDate.
            if (message.is_encrypted == 1) {
                receiveDocumentMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveDocumentMediaBinding.tvDate.getNormalDate(message.created_at)
            }


            // Tint for the bind-time position, reset for recycled holders.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                receiveDocumentMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveDocumentMediaBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }


            // imgDocument has its own listeners, so selection must be wired on it as well as on
            // itemView.
            receiveDocumentMediaBinding.imgDocument.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }
            itemView.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }


            // Outside selection mode, document_path is appended to the documents upload base,
            // passed through serverUrl and opened with an ACTION_VIEW intent.
            receiveDocumentMediaBinding.imgDocument.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    val url = serverUrl("https://files.chat-app.example/uploads/documents/" + message.document_path)
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    context.startActivity(intent)

                }
            }


        }
    }


    /**
     * Holder for images the current user sent. It mirrors ReceiveImageViewHolder but uses true as
     * the MediaManager flag and getMediaFile for the zoom dialog, and it does not store its
     * download job.
     */
    class SentImageViewHolder(val sendImageMediaBinding: ItemImageMessageSentBinding) :
        ViewHolder(sendImageMediaBinding.root) {
        /**
         * True while the download button is in its stop state; only imgDownload taps change it.
         */
        var isDownloading = false
        fun bind(message: MessageModel, context: Context, name: String, adapterPosition: Int) {
            // Same date rule: 1 selects setChatDate, and any other value selects getNormalDate.
            if (message.is_encrypted == 1) {
                sendImageMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendImageMediaBinding.tvDate.getNormalDate(message.created_at)
            }
            // true selects the sent-media side of MediaManager, where the received holder passes
            // false.
            if (MediaManager.isMediaExists(context, message.image_path, true)) {
                sendImageMediaBinding.imgDownload.visibility = View.GONE
                sendImageMediaBinding.waterProgress.visibility = View.GONE

                val imageFile = MediaManager.getMediaFile(context, message.image_path, true)
                Glide.with(context)
                    .load(imageFile)
                    .fitCenter() // Adjust resizing
                    .error(R.drawable.image_placeholder)
                    .placeholder(R.drawable.image_placeholder)
                    .into(sendImageMediaBinding.imgPhoto)
            } else {
                // Without a local file: download button, full ring and placeholder.
                sendImageMediaBinding.imgDownload.visibility = View.VISIBLE
                sendImageMediaBinding.waterProgress.visibility = View.VISIBLE
                sendImageMediaBinding.waterProgress.progress = 100
                sendImageMediaBinding.imgPhoto.setImageResource(R.drawable.image_placeholder)
            }
            // Tint for the bind-time position, reset for recycled holders.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                sendImageMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendImageMediaBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }


            // imgPhoto handles its own touches, so it needs its own long-click listener for
            // selection.
            sendImageMediaBinding.imgPhoto.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }


            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }
            itemView.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }

            // The zoom dialog opens only when the file exists locally; the !! requires
            // getMediaFile to return it.
            sendImageMediaBinding.imgPhoto.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    if (MediaManager.isMediaExists(context, message.image_path, true)) {
                        val imageFile = MediaManager.getMediaFile(
                            context, message.image_path, true
                        )
                        (
                                context.showZoomImageDialog(
                                    imageFile!!,
                                    name
                                )
                        )
                    }
                }
            }

            // Selection mode only toggles selection. Otherwise the ring goes indeterminate and the
            // tap either cancels or starts a download.
            sendImageMediaBinding.imgDownload.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    sendImageMediaBinding.waterProgress.isIndeterminate = true
                    if (isDownloading) {
                        // If already downloading, stop the download
                        MediaManager.cancelDownload()
                        isDownloading = false

                        // Reset progress indicator
                        sendImageMediaBinding.waterProgress.isIndeterminate = false
                        sendImageMediaBinding.imgDownload.setImageResource(R.drawable.download_arrow)
                        sendImageMediaBinding.waterProgress.progress = 100
                    } else {
                        // Start the download when it's not already downloading
                        isDownloading = true

                        // The job is not kept, so the cancel branch above relies on
                        // MediaManager.cancelDownload alone. The icon is not switched to close
                        // here as it is in the received holder.
                        CoroutineScope(Dispatchers.IO).launch {
                            downloadSentImage(
                                context,
                                message,
                                this@SentImageViewHolder
                            )
                        }
                    }
                }
            }


        }
    }

    /**
     * Holder for audio the current user sent. It mirrors ReceiveAudioViewHolder, sharing the
     * singleton player and the adapter's currentlyPlayingPosition, but its selection listeners sit
     * on constraintLayout.
     */
    class SentAudioViewHolder(
        private val sendAudioMediaBinding: ItemAudioMessageSentBinding,
        private val mediaPlayerSingleton: MediaPlayerSingleton,
        val context: Context,
        val adapter: OneToOneChatAdapter // Adapter reference to manage state
    ) : ViewHolder(sendAudioMediaBinding.root) {
        /**
         * Main-looper handler so that polling updates the seek bar on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Reposts every 500 ms only while playing and while this holder is at
         * currentlyPlayingPosition; otherwise the chain stops.
         */
        private val updateSeekBarRunnable = object : Runnable {
            override fun run() {
                if (mediaPlayerSingleton.isPlaying() && adapter.currentlyPlayingPosition == absoluteAdapterPosition) {
                    val currentPosition = mediaPlayerSingleton.getCurrentPosition() ?: 0
                    sendAudioMediaBinding.audioProgress.progress = currentPosition
                    handler.postDelayed(this, 500) // Update every 500ms
                }
            }
        }

        /**
         * Same date rule as the other holders, followed by restoring or resetting the play state
         * for this position.
         */
        fun bind(message: MessageModel, adapterPosition: Int) {
            val seekBar = sendAudioMediaBinding.audioProgress
            val playButton = sendAudioMediaBinding.imgPlay
            if (message.is_encrypted == 1) {
                sendAudioMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendAudioMediaBinding.tvDate.getNormalDate(message.created_at)
            }

            // Restore UI for the currently playing item
            if (adapter.currentlyPlayingPosition == adapterPosition) {
                // Rebinding the playing row restores the pause icon, the max (100 when the
                // duration is null), the progress and polling.
                playButton.setImageResource(R.drawable.pause)
                seekBar.max = mediaPlayerSingleton.getDuration() ?: 100
                Log.e(
                    "getCurrentPosition ",
                    mediaPlayerSingleton.getCurrentPosition().toString()
                )
                seekBar.progress = mediaPlayerSingleton.getCurrentPosition() ?: 0
                startSeekBarUpdate()
            } else {
                // Reset UI for non-playing items
                playButton.setImageResource(R.drawable.play)
                // Non-playing rows start at 0 so a recycled holder does not show another row's
                // progress.
                seekBar.progress = 0
            }

            playButton.setOnClickListener {
                // The owning row toggles pause and start; any other row takes over the player
                // below.
                if (adapter.currentlyPlayingPosition == adapterPosition) {
                    // Toggle play/pause for the current audio
                    if (mediaPlayerSingleton.isPlaying()) {
                        mediaPlayerSingleton.pause()
                        stopSeekBarUpdate()
                        playButton.setImageResource(R.drawable.play)
                    } else {
                        mediaPlayerSingleton.start()
                        startSeekBarUpdate()
                        playButton.setImageResource(R.drawable.pause)
                    }
                } else {
                    // If a new audio is selected
                    if (adapter.currentlyPlayingPosition != -1) {
                        // Reset the previously playing item
                        adapter.notifyItemChanged(adapter.currentlyPlayingPosition)
                    }
                    // Set the new currently playing position
                    adapter.currentlyPlayingPosition = adapterPosition

                    // Release previous MediaPlayer and initialize a new one
                    mediaPlayerSingleton.releaseMediaPlayer()
                    // The previous row was marked changed and rebinds after
                    // currentlyPlayingPosition moves. The player is then rebuilt from this
                    // message's audio_path appended to the audio upload base via serverUrl.
                    mediaPlayerSingleton.initializeMediaPlayer(
                        serverUrl("https://files.chat-app.example/uploads/audio/" + message.audio_path),   // Use the media URL of the current message
                        seekBar,
                        playButton
                    )

                    // Uses 100 when getDuration returns null right after initialization.
                    seekBar.max = mediaPlayerSingleton.getDuration() ?: 100

                    playButton.setImageResource(R.drawable.pause)
                    startSeekBarUpdate()

                }
            }

            // Handle user seeking with the seek bar
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    Log.e("onProgressChanged", "progress: $progress")
                    // Seeks only for user drags; runnable updates report fromUser false.
                    if (fromUser) {
                        mediaPlayerSingleton.seekTo(progress)
                    }
                }

                // Stops polling during a drag so the thumb is not overwritten, and restarts it
                // afterwards.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    stopSeekBarUpdate()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    startSeekBarUpdate()
                }
            })


            // Tint for the bind-time position, reset for recycled holders.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                sendAudioMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendAudioMediaBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }


            // Long press enters selection mode and toggles this row; true consumes the press.
            sendAudioMediaBinding.constraintLayout.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            // Taps only toggle selection while in selection mode.
            sendAudioMediaBinding.constraintLayout.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }

        }

        /**
         * Starts the self-reposting poll on the main thread.
         */
        private fun startSeekBarUpdate() {
            handler.post(updateSeekBarRunnable)
        }

        /**
         * Drops pending posts of the runnable, stopping the poll.
         */
        private fun stopSeekBarUpdate() {
            handler.removeCallbacks(updateSeekBarRunnable)
        }
    }

    /**
     * Holder for locations the current user sent: timestamp, tint, selection, and a map tap on
     * imgPhoto.
     */
    class SentLocationViewHolder(private val sendLocationMediaBinding: ItemLocationMessageSentBinding) :
        ViewHolder(sendLocationMediaBinding.root) {
        fun bind(message: MessageModel, context: Context, adapterPosition: Int) {
            // Same date rule: 1 selects setChatDate, and any other value selects getNormalDate.
            if (message.is_encrypted == 1) {
                sendLocationMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendLocationMediaBinding.tvDate.getNormalDate(message.created_at)
            }
            // Tint for the bind-time position, reset for recycled holders.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                sendLocationMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendLocationMediaBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }


            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            itemView.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }
            // imgPhoto handles its own touches, so selection is wired on it as well.
            sendLocationMediaBinding.imgPhoto.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }


            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            // Outside selection mode, the message's coordinates, converted to Double, go to
            // redirectToGoogleMaps.
            sendLocationMediaBinding.imgPhoto.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    redirectToGoogleMaps(
                        message.latitude.toDouble(),
                        message.longitude.toDouble(),
                        context
                    )
                }
            }


        }
    }

    /**
     * Holder for documents the current user sent; it behaves like ReceiveDocumentViewHolder.
     */
    class SentDocumentViewHolder(private val sendDocumentMediaBinding: ItemDocumentMessageSentBinding) :
        ViewHolder(sendDocumentMediaBinding.root) {
        fun bind(message: MessageModel, context: Context, adapterPosition: Int) {
            // Same date rule: 1 selects setChatDate, and any other value selects getNormalDate.
            if (message.is_encrypted == 1) {
                sendDocumentMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendDocumentMediaBinding.tvDate.getNormalDate(message.created_at)
            }
            // Tint for the bind-time position, reset for recycled holders.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context,R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)  // 51 = 20%
                sendDocumentMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendDocumentMediaBinding.constraintLayout.setBackgroundColor("#00000000".toColorInt()) // Transparent
            }


            // imgDocument has its own listeners, so selection is wired on it too.
            sendDocumentMediaBinding.imgDocument.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }
            itemView.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }


            // Outside selection mode the server URL for document_path is opened with ACTION_VIEW.
            sendDocumentMediaBinding.imgDocument.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    val url = serverUrl("https://files.chat-app.example/uploads/documents/" + message.document_path)
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    context.startActivity(intent)

                }
            }
        }
    }

    /**
     * Holder for date separator rows; the text is computed by onBindViewHolder through
     * getDateLabel.
     */
    class DateViewHolder(private val itemDateLabelBinding: ItemDateLabelBinding) :
        ViewHolder(itemDateLabelBinding.root) {
        fun bind(dateLabel: String) {
            itemDateLabelBinding.dateLabelTextView.text = dateLabel
        }
    }

    /**
     * Replaces the list reference with arr itself, not a copy. The old row count is reported as
     * removed and the new count as inserted. Example: 5 old and 8 new rows notify removal of 0 to
     * 4 and insertion of 0 to 7. Search matches and selection positions are not recomputed here.
     */
    fun refreshAll(arr: ArrayList<MessageModel>) {
        val previousMarketCount = messageList.size
        messageList.let { notifyItemRangeRemoved(0, previousMarketCount) }
        messageList = arr
        notifyItemRangeInserted(0, arr.size)
    }

    /**
     * Positions outside 0 until getItemCount throw IndexOutOfBoundsException from the ArrayList.
     */
    fun getMessage(position: Int): MessageModel {
        return messageList[position]
    }

    // Function to navigate to the next occurrence (downward)
    fun navigateToDownMatch(): Int? {
        // Steps forward with wrap-around and returns an adapter position for the caller to scroll
        // to; it does not call highlightPosition. Example: three matches at index 2 wrap to index
        // 0.
        if (matchedPositions.isNotEmpty() && currentMatchIndex != -1) {
            // Move downward in the match list
            currentMatchIndex = (currentMatchIndex + 1) % matchedPositions.size
            return matchedPositions[currentMatchIndex]
        }
        return null
    }

    // Function to navigate to the previous occurrence (upward)
    fun navigateToUpMatch(): Int? {
        // Adding the size before the modulo keeps the result non-negative. Example: index 0 of
        // three matches gives (0 - 1 + 3) % 3 = 2, the last match.
        if (matchedPositions.isNotEmpty() && currentMatchIndex != -1) {
            // Move upward in the match list
            currentMatchIndex =
                (currentMatchIndex - 1 + matchedPositions.size) % matchedPositions.size
            return matchedPositions[currentMatchIndex]
        }
        return null
    }

    fun updateSearchQuery(query: String) {
        // Matching runs case-insensitively on the Uri-decoded, decodeUnicode text, the same text
        // the holders show and highlight.
        matchedPositions.clear()
        currentMatchIndex = -1
        searchQuery = query

        // An empty query skips the scan, leaving no matches, so highlightPosition receives -1.
        if (query.isNotEmpty()) {
            messageList.forEachIndexed { index, message ->
                if (decodeUnicode(Uri.decode(message.body)).contains(query, ignoreCase = true)) {
                    matchedPositions.add(index)
                }
            }
        }

        // Update currentMatchIndex based on whether there are any matches
        currentMatchIndex = if (matchedPositions.isNotEmpty()) 0 else -1

        // If there are matched positions, highlight the last match
        if (matchedPositions.isNotEmpty()) {
            // Searching starts from the last match. Example: matches at positions [4, 9, 15] set
            // the index to 2 and highlight row 15, and navigating up then moves to 9.
            currentMatchIndex = matchedPositions.size - 1
            highlightPosition(matchedPositions[currentMatchIndex])
        } else {
            highlightPosition(-1) // No matches to highlight
        }

        // Notify the adapter to update the UI
        notifyDataSetChanged()
    }

    /**
     * Stores the new position and notifies both the old and the new row, so the old row drops its
     * bar and the new one shows it on rebind.
     */
    fun highlightPosition(position: Int) {
        val previousPosition = highlightedPosition
        highlightedPosition = position
        notifyItemChanged(previousPosition)  // Clear previous highlight
        notifyItemChanged(position)
    }
}
