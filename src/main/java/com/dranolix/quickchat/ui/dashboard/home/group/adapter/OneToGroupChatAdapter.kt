/*
 * Drives the message list of a group chat screen: each GroupMessage is turned into a view type
 * from its media_type letter and whether its sender_id equals the local senderId, and a matching
 * binding-backed holder is inflated and filled. Nested holder classes cover date rows and sent or
 * received text, image, audio, location and document rows. The adapter keeps in-chat search state
 * (query, matched positions, current match, highlighted row), which the text holders read when
 * they bind. Audio holders keep a reference to the adapter so they share currentlyPlayingPosition
 * and one MediaPlayerSingleton, so only one row shows playback at a time. Multi-select state lives
 * in the global SelectionManager, keyed by adapter position; every holder toggles it and the
 * adapter reads it to build id lists and to delete rows.
 */
package com.dranolix.quickchat.ui.dashboard.home.group.adapter

import android.annotation.SuppressLint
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
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.ItemAudioMessageSentBinding
import com.dranolix.quickchat.databinding.ItemDateLabelBinding
import com.dranolix.quickchat.databinding.ItemDocumentMessageSentBinding
import com.dranolix.quickchat.databinding.ItemGroupAudioMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemGroupDocumentMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemGroupImageMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemGroupLocationMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemGroupTextMessageReceivedBinding
import com.dranolix.quickchat.databinding.ItemImageMessageSentBinding
import com.dranolix.quickchat.databinding.ItemLocationMessageSentBinding
import com.dranolix.quickchat.databinding.ItemTextMessageSentBinding
import com.dranolix.quickchat.network.models.response.GroupMessage
import com.dranolix.quickchat.util.decodeUnicode
import com.dranolix.quickchat.util.getDateLabel
import com.dranolix.quickchat.util.getNormalDate
import com.dranolix.quickchat.util.parseIsoDate
import com.dranolix.quickchat.util.redirectToGoogleMaps
import com.dranolix.quickchat.util.setChatDate
import com.dranolix.quickchat.util.showZoomImageDialog
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.MediaPlayerSingleton
import com.dranolix.quickchat.util.SelectionManager
import com.dranolix.quickchat.util.serverUrl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adapter over a mutable list of GroupMessage rows, date label rows included. senderId is compared
 * with each row's sender_id to choose sent or received layouts. name is only passed to the image
 * holders for the zoom dialog. onSelectionChange receives a selection count;
 * deleteSelectedMessages reports 0 through it.
 */
class OneToGroupChatAdapter(
    val context: Context,
    private var messageList: ArrayList<GroupMessage>,
    private val senderId: Int,
    private val name: String,
    val onSelectionChange: (Int) -> Unit


) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Item ids come from message_id in getItemId, so every row, date rows included, needs a
        // distinct message_id for RecyclerView to match rows across the full refreshes in
        // updateSearchQuery and deleteSelectedMessages.
        setHasStableIds(true)
    }

    /**
     * Adapter position of the row that shows the search bar marker; highlightPosition sets it and
     * it becomes -1 when a search has no match.
     */
    private var highlightedPosition: Int = 0
    /**
     * Positions of rows whose decoded body contains the query, filled in ascending order because
     * updateSearchQuery walks the list by index.
     */
    private var matchedPositions: MutableList<Int> = mutableListOf()
    /**
     * Index into matchedPositions, not an adapter position; -1 means no active match, and both
     * navigate methods then return null.
     */
    private var currentMatchIndex = -1
    /**
     * An empty query turns off span highlighting and the marker bar in the text holders.
     */
    private var searchQuery: String = ""
    /**
     * Adapter position of the audio row whose clip is loaded in the shared player, or -1 before
     * any clip is started; the audio holders read and write it through their adapter reference.
     */
    private var currentlyPlayingPosition = -1

    companion object {
        /**
         * Sent codes equal the media integers from getMediaTypeInt (text 0 through voice call 6);
         * media integer 2 has no constant and is returned as 2 by getItemViewType.
         */
        private const val TYPE_SENT_TEXT = 0
        private const val TYPE_SENT_IMAGE = 1
        private const val TYPE_SENT_AUDIO = 3
        private const val TYPE_SEND_LOCATION = 4
        private const val TYPE_SEND_DOCUMENT = 5
        private const val TYPE_SENT_VOICE_CALL = 6

        /**
         * Received codes are the media integer plus 10, which is what the string concatenation in
         * getItemViewType produces.
         */
        private const val TYPE_RECEIVED_TEXT = 10
        private const val TYPE_RECEIVED_IMAGE = 11
        private const val TYPE_RECEIVED_AUDIO = 13
        private const val TYPE_RECEIVE_LOCATION = 14
        private const val TYPE_RECEIVE_DOCUMENT = 15
        private const val TYPE_RECEIVED_VOICE_CALL = 16

        /**
         * Same value getMediaTypeInt returns for an unknown letter, so that case needs no separate
         * mapping.
         */
        private const val TYPE_DATE_LABEL = -1
    }

    /**
     * Chooses a layout in two steps: the media_type letter becomes an integer, then the sender
     * decides between the sent table and the received table. Date rows are handled before
     * sender_id is read.
     */
    override fun getItemViewType(position: Int): Int {
        val item = messageList[position]
        val typeInt = getMediaTypeInt(item.media_type)

        // A media_type outside the known letters maps to -1 and is shown as a date label row,
        // for sent and received items alike; date rows carry no sender_id to parse.
        if (typeInt == -1) return TYPE_DATE_LABEL
        // Only rows whose sender_id equals the adapter's senderId get sent layouts; every other
        // non-date row goes to the received branch.
        return if (senderId == item.sender_id.toInt()) {
            when (typeInt) {
                0 -> TYPE_SENT_TEXT
                1 -> TYPE_SENT_IMAGE
                // No constant or holder exists for this code, so onCreateViewHolder's else branch
                // inflates a sent text holder for it.
                2 -> 2
                3 -> TYPE_SENT_AUDIO
                4 -> TYPE_SEND_LOCATION
                5 -> TYPE_SEND_DOCUMENT
                // onCreateViewHolder has no case for TYPE_SENT_VOICE_CALL either, so this row is
                // also built by the else branch as a sent text holder.
                6 -> TYPE_SENT_VOICE_CALL
                else -> TYPE_SENT_TEXT
            }
        } else {
            // Putting "1" in front of the single digit adds 10. For example, audio "A" gives
            // typeInt 3, the string "13" becomes 13, and the row is TYPE_RECEIVED_AUDIO.
            when (("1$typeInt").toInt()) {
                10 -> TYPE_RECEIVED_TEXT
                11 -> TYPE_RECEIVED_IMAGE
                // Received video (12) and received voice call (16) have no dedicated layout and
                // use the received text holder.
                12 -> TYPE_RECEIVED_TEXT
                13 -> TYPE_RECEIVED_AUDIO
                14 -> TYPE_RECEIVE_LOCATION
                15 -> TYPE_RECEIVE_DOCUMENT
                16 -> TYPE_RECEIVED_TEXT
                else -> TYPE_RECEIVED_TEXT
            }
        }
    }

    /**
     * Maps the server's media_type letter to 0..6. Null or any other string falls to -1, which
     * getItemViewType treats as a date row.
     */
    private fun getMediaTypeInt(type: String?): Int {
        return when (type) {
            "T" -> 0
            "I" -> 1
            "V" -> 2
            "A" -> 3
            "L" -> 4
            "D" -> 5
            "VoiceCll" -> 6
            else -> -1
        }
    }


    /**
     * Inflates one binding per view type with parent.context and attaches it to parent only when
     * RecyclerView lays it out (attachToParent false). The else branch catches codes 2 and 6,
     * which have no holder of their own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DATE_LABEL -> DateViewHolder(
                ItemDateLabelBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            TYPE_SENT_TEXT -> SentTextViewHolder(
                ItemTextMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            TYPE_SENT_IMAGE -> SentImageViewHolder(
                ItemImageMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )


            // Audio holders also get the shared player, the adapter's context and the adapter
            // itself, so they can read and change currentlyPlayingPosition and redraw other rows.
            TYPE_SENT_AUDIO -> SentAudioViewHolder(
                ItemAudioMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), MediaPlayerSingleton.getInstance(), context, this
            )

            TYPE_SEND_LOCATION -> SentLocationViewHolder(
                ItemLocationMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            TYPE_SEND_DOCUMENT -> SentDocumentViewHolder(
                ItemDocumentMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )


            TYPE_RECEIVED_TEXT -> ReceiveTextViewHolder(
                ItemGroupTextMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            TYPE_RECEIVED_IMAGE -> ReceiveImageViewHolder(
                ItemGroupImageMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            // Same wiring as the sent audio holder, so sent and received clips compete for one
            // player and one currentlyPlayingPosition.
            TYPE_RECEIVED_AUDIO -> ReceiveAudioViewHolder(
                ItemGroupAudioMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), MediaPlayerSingleton.getInstance(), context, this
            )

            TYPE_RECEIVE_LOCATION -> ReceiveLocationViewHolder(
                ItemGroupLocationMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            TYPE_RECEIVE_DOCUMENT -> ReceiveDocumentViewHolder(
                ItemGroupDocumentMessageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )


            else -> SentTextViewHolder(
                ItemTextMessageSentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder fixed from the view type. Every
     * holder gets the current position, so selection and highlight checks compare against where
     * the row is now.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chat = messageList[position]
        if (holder is DateViewHolder) {
            // Date rows are labelled from created_at. parseIsoDate's result is forced with !!, so
            // a created_at it cannot parse makes this bind throw.
            val date = parseIsoDate(chat.created_at)
            holder.bind(getDateLabel(date!!))
        } else if (holder is SentTextViewHolder) {
            // Text holders get the search state so they can draw the match span and show the
            // marker when position equals highlightedPosition.
            holder.bind(context, chat, searchQuery, highlightedPosition, position)
        } else if (holder is SentImageViewHolder) {
            holder.bind(chat, context, name, position)
        } else if (holder is SentAudioViewHolder) {
            holder.bind(chat, position)
        } else if (holder is SentLocationViewHolder) {
            holder.bind(chat, context, position)
        } else if (holder is SentDocumentViewHolder) {
            holder.bind(chat, context, position)
        } else if (holder is ReceiveTextViewHolder) {
            holder.bind(chat, context, searchQuery, highlightedPosition, position)
        } else if (holder is ReceiveImageViewHolder) {
            holder.bind(chat, context, name, position)
        } else if (holder is ReceiveAudioViewHolder) {
            holder.bind(chat, position)
        } else if (holder is ReceiveLocationViewHolder) {
            holder.bind(chat, context, position)
        } else if (holder is ReceiveDocumentViewHolder) {
            holder.bind(chat, context, position)
        }

        // Reinstalled on every bind, so SelectionManager's two callbacks always point at this
        // adapter once any row has been bound.
        SelectionManager.notifyItemChanged = { position -> notifyItemChanged(position) }
        SelectionManager.onSelectionChange = { count ->
            notifyItemChanged(position)
            onSelectionChange(count)
        }


    }


    /**
     * Counts every row in messageList, date rows included.
     */
    override fun getItemCount(): Int {
        return messageList.size
    }

    /**
     * Stable id for setHasStableIds; message_id is widened to Long.
     */
    override fun getItemId(position: Int): Long {
        return messageList[position].message_id.toLong()
    }


    /**
     * Notifies a removal of every old row and then an insertion of every new row. The removal must
     * come first because it uses the old list's size. For example, 30 old rows and 32 new rows
     * give a removal of positions 0..29 and an insertion of 0..31. matchedPositions and
     * SelectionManager positions are not recomputed here.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAll(arr: ArrayList<GroupMessage>) {
        notifyItemRangeRemoved(0, messageList.size)
        messageList = arr
        notifyItemRangeInserted(0, arr.size)
    }

    /**
     * Returns the row at an adapter position; a position outside 0 until getItemCount throws
     * IndexOutOfBoundsException.
     */
    fun getMessage(position: Int): GroupMessage {
        return messageList[position]
    }


    /**
     * Moves to the next match and wraps from the last to the first. With matches [4, 9, 15] and
     * currentMatchIndex 2, the index becomes 0 and 4 is returned. Only the target position is
     * returned; the caller has to pass it to highlightPosition.
     */
    fun navigateToDownMatch(): Int? {
        if (matchedPositions.isNotEmpty() && currentMatchIndex != -1) {
            currentMatchIndex = (currentMatchIndex + 1) % matchedPositions.size
            return matchedPositions[currentMatchIndex]
        }
        return null
    }

    /**
     * Adding matchedPositions.size before the modulo keeps the index non-negative, because
     * Kotlin's % keeps the sign of the left operand. With matches [4, 9, 15] and index 0, (0 - 1 +
     * 3) % 3 = 2, so 15 is returned.
     */
    fun navigateToUpMatch(): Int? {
        if (matchedPositions.isNotEmpty() && currentMatchIndex != -1) {
            currentMatchIndex =
                (currentMatchIndex - 1 + matchedPositions.size) % matchedPositions.size
            return matchedPositions[currentMatchIndex]
        }
        return null
    }

    /**
     * Resets the search, stores the query, rescans the whole list for matches, selects the last
     * match and redraws everything. An empty query leaves matchedPositions empty, so the highlight
     * is cleared.
     */
    fun updateSearchQuery(query: String) {
        matchedPositions.clear()
        currentMatchIndex = -1
        searchQuery = query
        if (query.isNotEmpty()) {
            // Matching runs against the URL-decoded and unicode-decoded body, the same text the
            // text holders search and show.
            messageList.forEachIndexed { index, message ->
                if (decodeUnicode(Uri.decode(message.body)).contains(query, ignoreCase = true)) {
                    matchedPositions.add(index)
                }
            }
        }

        currentMatchIndex = if (matchedPositions.isNotEmpty()) 0 else -1
        if (matchedPositions.isNotEmpty()) {
            // Start from the most recent match
            currentMatchIndex = matchedPositions.size - 1
            // With matches [4, 9, 15], currentMatchIndex becomes 2 and row 15 gets the marker.
            highlightPosition(matchedPositions[currentMatchIndex])
        } else {
            // Clears the marker; highlightPosition still redraws the previously highlighted row so
            // its bar disappears.
            highlightPosition(-1)
        }
        // A full redraw is needed because every matching row draws its own span from searchQuery,
        // not only the highlighted one.
        notifyDataSetChanged()
    }


    /**
     * Stores the new position before the redraws, so both rebinding rows read the new
     * highlightedPosition: the old row hides its marker and the new row shows it.
     */
    fun highlightPosition(position: Int) {
        val previous = highlightedPosition
        highlightedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }


    /**
     * Returns the message_ids of the selected positions, joined by commas, in list order. For
     * example, selected positions {2, 5} whose rows hold ids 101 and 107 give "101,107". With no
     * selection the result is an empty string, and selected positions beyond the list are skipped
     * because only existing indexes are checked.
     */
    fun canDeleteSelectedMessages(): String {
        var messageIds: ArrayList<Int> = arrayListOf()
        messageList.forEachIndexed { index, message ->
            if (SelectionManager.selectedMessages.contains(index)) {
                messageIds.add(message.message_id)
            }
        }
        return messageIds.joinToString(",")
    }

    /**
     * Removes selected rows through the iterator while counting positions in the original list.
     * index grows after every next(), removed or not, so it keeps matching the positions
     * SelectionManager stored. For example, [a, b, c, d] with {1, 3} selected leaves [a, c].
     * Removing by index from the shrinking list would shift later rows onto the wrong positions.
     * Afterwards the selection is emptied, selection mode ends, the list is fully redrawn and 0 is
     * reported.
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
        SelectionManager.selectedMessages.clear()
        notifyDataSetChanged()
        SelectionManager.isSelectionMode = false
        onSelectionChange(0)
    }

    /**
     * Copies the selected positions before clearing them so each formerly selected row can still
     * be redrawn without its tint. Selection mode and onSelectionChange are left unchanged.
     */
    fun clearSelection() {
        val oldSelected = ArrayList(SelectionManager.selectedMessages)
        SelectionManager.selectedMessages.clear()
        for (position in oldSelected) {
            notifyItemChanged(position)
        }
    }

    // Date View Holder
    class DateViewHolder(private val itemDateLabelBinding: ItemDateLabelBinding) :
        RecyclerView.ViewHolder(itemDateLabelBinding.root) {
        fun bind(dateLabel: String) {
            itemDateLabelBinding.dateLabelTextView.text = dateLabel
        }
    }

    /**
     * Sent audio row. Play state is not stored per message: a row shows pause and live progress
     * only while currentlyPlayingPosition equals its position, and the clip itself is held by the
     * shared player.
     */
    class SentAudioViewHolder(
        private val sendAudioMediaBinding: ItemAudioMessageSentBinding,
        private val mediaPlayerSingleton: MediaPlayerSingleton,
        val context: Context,
        val adapter: OneToGroupChatAdapter,
    ) : RecyclerView.ViewHolder(sendAudioMediaBinding.root) {
        /**
         * Bound to the main looper so the runnable can update the SeekBar on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Reschedules itself only while the player is playing and this holder is still at the
         * playing position. A recycled holder or a paused clip ends the loop on the next tick.
         */
        private val updateSeekBarRunnable = object : Runnable {
            override fun run() {
                if (mediaPlayerSingleton.isPlaying() && adapter.currentlyPlayingPosition == absoluteAdapterPosition) {
                    // getCurrentPosition can return null; 0 is used then.
                    val currentPosition = mediaPlayerSingleton.getCurrentPosition() ?: 0
                    sendAudioMediaBinding.audioProgress.progress = currentPosition
                    handler.postDelayed(this, 500) // Update every 500ms
                }
            }
        }

        /**
         * Restores the play or pause look from shared state on every bind, because scrolling
         * rebinds recycled holders. It then rewires the button, the SeekBar and the selection
         * handlers for this position.
         */
        fun bind(message: GroupMessage, adapterPosition: Int) {
            val seekBar = sendAudioMediaBinding.audioProgress
            val playPauseButton = sendAudioMediaBinding.imgPlay
            // is_encrypted equal to 1 formats created_at through setChatDate; any other value uses
            // getNormalDate.
            if (message.is_encrypted == 1) {
                sendAudioMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendAudioMediaBinding.tvDate.getNormalDate(message.created_at)
            }
            if (adapter.currentlyPlayingPosition == adapterPosition) {
                playPauseButton.setImageResource(R.drawable.pause)
                // The SeekBar range is the clip duration, falling back to 100 when getDuration
                // returns null.
                seekBar.max = mediaPlayerSingleton.getDuration() ?: 100
                Log.e("getCurrentPosition ", mediaPlayerSingleton.getCurrentPosition().toString())
                seekBar.progress = mediaPlayerSingleton.getCurrentPosition() ?: 0
                startSeekBarUpdate()
            } else {
                playPauseButton.setImageResource(R.drawable.play)
                // Rows that are not playing always start at 0, so a row's progress is not
                // remembered after another clip takes over.
                seekBar.progress = 0
            }


            playPauseButton.setOnClickListener {
                // Tapping the playing row toggles pause and resume on the loaded clip. Tapping any
                // other row loads that row's clip instead.
                if (adapter.currentlyPlayingPosition == adapterPosition) {
                    if (mediaPlayerSingleton.isPlaying()) {
                        mediaPlayerSingleton.pause()
                        stopSeekBarUpdate()
                        playPauseButton.setImageResource(R.drawable.play)
                    } else {
                        mediaPlayerSingleton.start()
                        startSeekBarUpdate()
                        playPauseButton.setImageResource(R.drawable.pause)
                    }
                } else {
                    // Play the new audio
                    if (adapter.currentlyPlayingPosition != -1) {
                        // The old row's rebind runs after currentlyPlayingPosition is changed on
                        // the next line, so it sees it is no longer playing and draws the play
                        // icon.
                        adapter.notifyItemChanged(adapter.currentlyPlayingPosition) // Reset play button stop button
                    }
                    adapter.currentlyPlayingPosition = adapterPosition
                    // Releases the previous clip before loading the new one, so the shared player
                    // holds one clip at a time.
                    mediaPlayerSingleton.releaseMediaPlayer()
                    // The clip address is built from the message's audio_path through serverUrl;
                    // the SeekBar and button are handed to the player as well.
                    mediaPlayerSingleton.initializeMediaPlayer(
                        serverUrl("https://files.example/chat_v2/uploads/audio/${message.audio_path}"),
                        seekBar,
                        playPauseButton
                    )
                    seekBar.max = mediaPlayerSingleton.getDuration() ?: 100
                    playPauseButton.setImageResource(R.drawable.pause)
                    startSeekBarUpdate()
                }
            }

            // SeekBar functionality
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Only drags by the user seek the player; changes made by the update runnable also
                // fire this callback, and seeking on them would feed the player's own position
                // back to it.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    Log.e("onProgressChanged", "progress: $progress")
                    if (fromUser) {
                        mediaPlayerSingleton.seekTo(progress)
                    }
                }

                // Stops the periodic updates while the user drags, so the runnable does not move
                // the thumb under the finger; they restart when the drag ends.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    stopSeekBarUpdate()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    startSeekBarUpdate()
                }
            })
            // Selected rows get colorPrimary at alpha 51 of 255, about 20 % opacity; other rows
            // are reset to transparent so a recycled holder does not keep an old tint.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                sendAudioMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendAudioMediaBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
            }

            // Handle long press for selection
            sendAudioMediaBinding.constraintLayout.setOnLongClickListener {
                // A long press switches selection mode on if needed and then toggles this row;
                // returning true stops a click from also firing.
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true // Consume the event
            }

            // Handle click for selection
            sendAudioMediaBinding.constraintLayout.setOnClickListener {
                // Outside selection mode a plain tap on the row does nothing.
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }
        }


        private fun startSeekBarUpdate() {
            // post runs the runnable on the next main-thread turn, and the runnable then keeps
            // itself going every 500 ms.
            handler.post(updateSeekBarRunnable)  // Start updating the SeekBar
        }

        private fun stopSeekBarUpdate() {
            // Removes any pending tick of the update runnable.
            handler.removeCallbacks(updateSeekBarRunnable)  // Stop updating the SeekBar
        }


    }


    /**
     * Received audio row: the same shared-player logic as the sent holder, plus the sender's name
     * and avatar, with the selection handlers on itemView.
     */
    class ReceiveAudioViewHolder(
        private val receiveAudioMediaBinding: ItemGroupAudioMessageReceivedBinding,
        private val mediaPlayerSingleton: MediaPlayerSingleton,
        val context: Context,
        val adapter: OneToGroupChatAdapter,
    ) : RecyclerView.ViewHolder(receiveAudioMediaBinding.root) {
        private val handler = Handler(Looper.getMainLooper())

        private val updateSeekBarRunnable = object : Runnable {
            override fun run() {
                if (mediaPlayerSingleton.isPlaying() && adapter.currentlyPlayingPosition == absoluteAdapterPosition) {
                    val currentPosition = mediaPlayerSingleton.getCurrentPosition() ?: 0
                    receiveAudioMediaBinding.audioProgress.progress = currentPosition
                    handler.postDelayed(this, 500) // Update every 500ms
                }
            }
        }

        fun bind(message: GroupMessage, adapterPosition: Int) {
            val seekBar = receiveAudioMediaBinding.audioProgress
            val playPauseButton = receiveAudioMediaBinding.imgPlay
            if (message.is_encrypted == 1) {
                receiveAudioMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveAudioMediaBinding.tvDate.getNormalDate(message.created_at)
            }

            // Group rows show who sent each received message.
            receiveAudioMediaBinding.textReceiverName.text = message.sender_name

            receiveAudioMediaBinding.circleImageView.visibility = View.VISIBLE

            // A null or blank sender_profile goes straight to the placeholder. Otherwise Glide
            // loads the profile picture, showing the placeholder while it loads and if it fails.
            if (!message.sender_profile.isNullOrBlank()) {
                Glide.with(context)
                    .load(serverUrl("https://files.example/chat_v2/uploads/profiles/${message.sender_profile}"))
                    .placeholder(R.drawable.user_placeholder) // Placeholder image while loading
                    .error(R.drawable.user_placeholder) // Image to show if the URL is invalid or the request fails
                    .into(receiveAudioMediaBinding.circleImageView)
            } else {
                receiveAudioMediaBinding.circleImageView.setImageResource(R.drawable.user_placeholder)
            }


            // Only the row at currentlyPlayingPosition shows pause and reads position and duration
            // from the shared player; it also restarts its own update loop.
            if (adapter.currentlyPlayingPosition == adapterPosition) {
                playPauseButton.setImageResource(R.drawable.pause)
                seekBar.max = mediaPlayerSingleton.getDuration() ?: 100
                Log.e("getCurrentPosition ", mediaPlayerSingleton.getCurrentPosition().toString())
                seekBar.progress = mediaPlayerSingleton.getCurrentPosition() ?: 0
                startSeekBarUpdate()
            } else {
                playPauseButton.setImageResource(R.drawable.play)
                seekBar.progress = 0
            }


            playPauseButton.setOnClickListener {
                if (adapter.currentlyPlayingPosition == adapterPosition) {
                    if (mediaPlayerSingleton.isPlaying()) {
                        mediaPlayerSingleton.pause()
                        stopSeekBarUpdate()
                        playPauseButton.setImageResource(R.drawable.play)
                    } else {
                        mediaPlayerSingleton.start()
                        startSeekBarUpdate()
                        playPauseButton.setImageResource(R.drawable.pause)
                    }
                } else {
                    // Play the new audio
                    if (adapter.currentlyPlayingPosition != -1) {
                        // Redraws the row that was playing before; it rebinds after
                        // currentlyPlayingPosition below has moved, so it shows play.
                        adapter.notifyItemChanged(adapter.currentlyPlayingPosition) // Reset play button stop button
                    }
                    adapter.currentlyPlayingPosition = adapterPosition
                    mediaPlayerSingleton.releaseMediaPlayer()
                    mediaPlayerSingleton.initializeMediaPlayer(
                        serverUrl("https://files.example/chat_v2/uploads/audio/${message.audio_path}"),
                        seekBar,
                        playPauseButton
                    )
                    // getDuration may return null right after loading, so 100 is used as the range
                    // then.
                    seekBar.max = mediaPlayerSingleton.getDuration() ?: 100
                    playPauseButton.setImageResource(R.drawable.pause)
                    startSeekBarUpdate()
                }


            }

            // SeekBar functionality
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Only user drags seek, so progress set by the runnable does not seek the player.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        mediaPlayerSingleton.seekTo(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    stopSeekBarUpdate()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    startSeekBarUpdate()
                }
            })


            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                receiveAudioMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveAudioMediaBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
            }

            // Unlike the sent audio row, which listens on constraintLayout, this row handles long
            // press and tap on itemView.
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


        }


        private fun startSeekBarUpdate() {
            handler.post(updateSeekBarRunnable)  // Start updating the SeekBar
        }

        private fun stopSeekBarUpdate() {
            handler.removeCallbacks(updateSeekBarRunnable)  // Stop updating the SeekBar
        }


    }


    /**
     * Sent document row: a tap on the card opens the document's address, built from document_path,
     * with ACTION_VIEW. Without an app that handles the address, startActivity throws
     * ActivityNotFoundException.
     */
    class SentDocumentViewHolder(private val sendDocumentMediaBinding: ItemDocumentMessageSentBinding) :
        RecyclerView.ViewHolder(sendDocumentMediaBinding.root) {
        fun bind(message: GroupMessage, context: Context, adapterPosition: Int) {


            // is_encrypted equal to 1 formats created_at through setChatDate; otherwise
            // getNormalDate is used.
            if (message.is_encrypted == 1) {
                sendDocumentMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendDocumentMediaBinding.tvDate.getNormalDate(message.created_at)
            }


            sendDocumentMediaBinding.cardImage.setOnClickListener {

                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, serverUrl("https://files.example/chat_v2/uploads/documents/${message.document_path}").toUri()
                    )
                )
            }

            // Selection tint: colorPrimary with alpha 51 out of 255, or transparent when the
            // position is not selected.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                sendDocumentMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendDocumentMediaBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
            }


            // A long press starts selection mode and toggles this position; returning true
            // consumes the press.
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

        }
    }


    /**
     * Received document row: the sender's name and avatar, and a document icon that opens the file
     * address with ACTION_VIEW.
     */
    class ReceiveDocumentViewHolder(private val receiveDocumentMediaBinding: ItemGroupDocumentMessageReceivedBinding) :
        RecyclerView.ViewHolder(receiveDocumentMediaBinding.root) {
        fun bind(message: GroupMessage, context: Context, adapterPosition: Int) {


            if (message.is_encrypted == 1) {
                receiveDocumentMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveDocumentMediaBinding.tvDate.getNormalDate(message.created_at)
            }

            receiveDocumentMediaBinding.textReceiverName.text = message.sender_name

            receiveDocumentMediaBinding.circleImageView.visibility = View.VISIBLE

            // A blank or missing sender_profile uses the placeholder directly, without a Glide
            // request.
            if (!message.sender_profile.isNullOrBlank()) {
                Glide.with(context)
                    .load(serverUrl("https://files.example/chat_v2/uploads/profiles/${message.sender_profile}"))
                    .placeholder(R.drawable.user_placeholder) // Placeholder image while loading
                    .error(R.drawable.user_placeholder) // Image to show if the URL is invalid or the request fails
                    .into(receiveDocumentMediaBinding.circleImageView)
            } else {
                receiveDocumentMediaBinding.circleImageView.setImageResource(R.drawable.user_placeholder)
            }


            // Only the document icon opens the file; taps elsewhere on the row go to the selection
            // handler.
            receiveDocumentMediaBinding.imgDocument.setOnClickListener {

                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, serverUrl("https://files.example/chat_v2/uploads/documents/${message.document_path}").toUri()
                    )
                )
            }

            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                receiveDocumentMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveDocumentMediaBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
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

        }
    }

    /**
     * Sent location row: a tap on the map picture passes the message's latitude and longitude,
     * converted to Double, to redirectToGoogleMaps.
     */
    class SentLocationViewHolder(
        private val sendLocationMediaBinding: ItemLocationMessageSentBinding,
    ) : RecyclerView.ViewHolder(sendLocationMediaBinding.root) {

        fun bind(message: GroupMessage, context: Context, adapterPosition: Int) {

            if (message.is_encrypted == 1) {
                sendLocationMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendLocationMediaBinding.tvDate.getNormalDate(message.created_at)
            }


            sendLocationMediaBinding.imgPhoto.setOnClickListener {
                // Coordinates are converted when tapped, not when bound.
                redirectToGoogleMaps(message.latitude.toDouble(), message.longitude.toDouble(), context)

            }

            // The tint depends only on whether this position is in
            // SelectionManager.selectedMessages.
            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                sendLocationMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendLocationMediaBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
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

        }
    }

    /**
     * Received location row: the sender's name and avatar, and a card that opens the coordinates
     * in the map app.
     */
    class ReceiveLocationViewHolder(
        private val receiveLocationMediaBinding: ItemGroupLocationMessageReceivedBinding,
    ) : RecyclerView.ViewHolder(receiveLocationMediaBinding.root) {

        fun bind(message: GroupMessage, context: Context, adapterPosition: Int) {


            if (message.is_encrypted == 1) {
                receiveLocationMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveLocationMediaBinding.tvDate.getNormalDate(message.created_at)
            }

            receiveLocationMediaBinding.textReceiverName.text = message.sender_name

            if (!message.sender_profile.isNullOrBlank()) {
                Glide.with(context)
                    .load(serverUrl("https://files.example/chat_v2/uploads/profiles/${message.sender_profile}"))
                    .placeholder(R.drawable.user_placeholder) // Placeholder image while loading
                    .error(R.drawable.user_placeholder) // Image to show if the URL is invalid or the request fails
                    .into(receiveLocationMediaBinding.circleImageView)
            } else {
                receiveLocationMediaBinding.circleImageView.setImageResource(R.drawable.user_placeholder)
            }



            // Here the tap target is the card, while the sent location row uses the picture.
            receiveLocationMediaBinding.card.setOnClickListener {
                redirectToGoogleMaps(message.latitude.toDouble(), message.longitude.toDouble(), context)

            }

            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                receiveLocationMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveLocationMediaBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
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

        }
    }

    /**
     * Sent text row. The body is URL-decoded and then unicode-decoded before display; while a
     * search is active, the first case-insensitive occurrence of the query is shown with a
     * background span.
     */
    class SentTextViewHolder(private val sendBinding: ItemTextMessageSentBinding) :
        RecyclerView.ViewHolder(sendBinding.root) {
        fun bind(context: Context, message: GroupMessage, searchQuery: String, highlightedPosition: Int, adapterPosition: Int) {


            if (message.is_encrypted == 1) {
                sendBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendBinding.tvDate.getNormalDate(message.created_at)
            }
            // Uri.decode runs first and decodeUnicode is applied to its output in every branch,
            // matching the decoding updateSearchQuery uses to find matches.
            val decodedBody = Uri.decode(message.body)

            if (searchQuery.isNotEmpty()) {
                // The index is taken on the same fully decoded text that the span is applied to,
                // so the offsets line up. indexOf finds only the first occurrence: body "Hello
                // hello" with query "hello" gives startIndex 0 and a span over 0..5.
                val startIndex = decodeUnicode(decodedBody).indexOf(searchQuery, ignoreCase = true)
                // Only the row at the current match shows the marker bar; other matching rows
                // still get the span.
                if (highlightedPosition == adapterPosition) {
                    sendBinding.viewHighLite.visibility = View.VISIBLE
                } else {
                    sendBinding.viewHighLite.visibility = View.GONE
                }
                if (startIndex != -1) {
                    val spannableString = SpannableString(decodeUnicode(decodedBody))
                    val color = Color.parseColor("#047B96")
                    spannableString.setSpan(
                        BackgroundColorSpan(color), startIndex, startIndex + searchQuery.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sendBinding.tvMessageText.text = spannableString
                } else {
                    sendBinding.tvMessageText.text = decodeUnicode(decodedBody)
                }
            } else {
                // With no query, the marker is hidden and plain decoded text is shown, clearing
                // any span left from an earlier search.
                sendBinding.viewHighLite.visibility = View.GONE
                sendBinding.tvMessageText.text = decodeUnicode(decodedBody)
            }

            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                sendBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
            }

            // On this row the long press and tap handlers sit on constraintLayout.
            sendBinding.constraintLayout.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true
            }

            sendBinding.constraintLayout.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                }
            }

        }
    }

    /**
     * Received text row: the same decoding and search highlighting as the sent text row, plus
     * sender name and avatar. Its selection handlers are on itemView.
     */
    class ReceiveTextViewHolder(private val receiveBinding: ItemGroupTextMessageReceivedBinding) :
        RecyclerView.ViewHolder(receiveBinding.root) {
        fun bind(message: GroupMessage, context: Context, searchQuery: String, highlightedPosition: Int, adapterPosition: Int) {


            if (message.is_encrypted == 1) {
                receiveBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveBinding.tvDate.getNormalDate(message.created_at)
            }


            receiveBinding.textReceiverName.text = message.sender_name

            val decodedBody = Uri.decode(message.body)

            if (searchQuery.isNotEmpty()) {
                // Same first-occurrence, case-insensitive search on the doubly decoded body as the
                // sent text row.
                val startIndex = decodeUnicode(decodedBody).indexOf(searchQuery, ignoreCase = true)
                if (highlightedPosition == adapterPosition) {
                    receiveBinding.viewHighLite.visibility = View.VISIBLE
                } else {
                    receiveBinding.viewHighLite.visibility = View.GONE
                }
                if (startIndex != -1) {
                    val spannableString = SpannableString(decodeUnicode(decodedBody))
                    val color = Color.parseColor("#047B96")
                    spannableString.setSpan(
                        BackgroundColorSpan(color), startIndex, startIndex + searchQuery.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    receiveBinding.tvMessageText.text = spannableString
                } else {
                    receiveBinding.tvMessageText.text = decodeUnicode(decodedBody)
                }
            } else {
                receiveBinding.viewHighLite.visibility = View.GONE
                receiveBinding.tvMessageText.text = decodeUnicode(decodedBody)
            }

            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                receiveBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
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
            // The avatar is loaded after the listeners; the order makes no difference because none
            // of them read it.
            receiveBinding.circleImageView.visibility = View.VISIBLE

            if (!message.sender_profile.isNullOrBlank()) {
                Glide.with(context)
                    .load(serverUrl("https://files.example/chat_v2/uploads/profiles/${message.sender_profile}"))
                    .placeholder(R.drawable.user_placeholder) // Placeholder image while loading
                    .error(R.drawable.user_placeholder) // Image to show if the URL is invalid or the request fails
                    .into(receiveBinding.circleImageView)
            } else {
                receiveBinding.circleImageView.setImageResource(R.drawable.user_placeholder)
            }

        }
    }

    /**
     * Received image row. MediaManager is asked whether the image is stored locally: a stored
     * image is shown and can be zoomed, otherwise a download button and progress view appear. The
     * received image holders pass false for the last MediaManager argument and the sent image
     * holders pass true.
     */
    class ReceiveImageViewHolder(internal val receiveImageMediaBinding: ItemGroupImageMessageReceivedBinding) :
        RecyclerView.ViewHolder(receiveImageMediaBinding.root) {
        /**
         * Decides whether the next tap on the download button starts a download or cancels one.
         */
        var isDownloading: Boolean = false
        fun bind(message: GroupMessage, context: Context, name: String, adapterPosition: Int) {

            if (message.is_encrypted == 1) {
                receiveImageMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                receiveImageMediaBinding.tvDate.getNormalDate(message.created_at)
            }


            receiveImageMediaBinding.textReceiverName.text = message.sender_name

            receiveImageMediaBinding.circleImageView.visibility = View.VISIBLE

            if (!message.sender_profile.isNullOrBlank()) {
                Glide.with(context)
                    .load(serverUrl("https://files.example/chat_v2/uploads/profiles/${message.sender_profile}"))
                    .placeholder(R.drawable.user_placeholder) // Placeholder image while loading
                    .error(R.drawable.user_placeholder) // Image to show if the URL is invalid or the request fails
                    .into(receiveImageMediaBinding.circleImageView)
            } else {
                receiveImageMediaBinding.circleImageView.setImageResource(R.drawable.user_placeholder)
            }

            // When the image is stored locally, the download button and progress are hidden and
            // Glide loads the file, fitted to the view, with a placeholder while loading and if
            // loading fails.
            if (MediaManager.isMediaExists(context, message.image_path, false)) {
                // Media exists, load it into ImageView
                receiveImageMediaBinding.imgDownload.visibility = View.GONE
                receiveImageMediaBinding.waterProgress.visibility = View.GONE
                val mediaFile = MediaManager.getMediaFile(context, message.image_path, false)
                Glide.with(context).load(mediaFile).fitCenter().error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder).into(receiveImageMediaBinding.imgPhoto)
            } else {
                // Media doesn't exist, show download button
                receiveImageMediaBinding.imgDownload.visibility = View.VISIBLE
                receiveImageMediaBinding.imgDownload.visibility = View.VISIBLE
                receiveImageMediaBinding.waterProgress.visibility = View.VISIBLE
                // The progress view is set to 100, the same value the cancel branch restores.
                receiveImageMediaBinding.waterProgress.progress = 100
                receiveImageMediaBinding.imgPhoto.setImageResource(R.drawable.image_placeholder)
            }

            // Zooming is offered only when the file is stored locally; getMediaFile is forced with
            // !! right after that check.
            receiveImageMediaBinding.imgPhoto.setOnClickListener {
                if (MediaManager.isMediaExists(context, message.image_path, false)) {
                    val mediaFile = MediaManager.getMediaFile(context, message.image_path, false)
                    context.showZoomImageDialog(mediaFile!!, name)
                }

            }


            // Toggles between cancelling and starting. cancelDownload takes no message, so the
            // call does not name this row's image.
            receiveImageMediaBinding.imgDownload.setOnClickListener {
                if (isDownloading) {
                    // Cancel the current download

                    MediaManager.cancelDownload()
                    isDownloading = false
                    receiveImageMediaBinding.imgDownload.setImageResource(R.drawable.download_arrow)

                    receiveImageMediaBinding.waterProgress.progress = 100
                    Log.e("Download", "Cancelled download for: ${message.image_path}")
                } else {
                    // Start a new download
                    isDownloading = true


                    // A new CoroutineScope on Dispatchers.IO runs downloadReceiveImage off the
                    // main thread; nothing in this holder keeps or cancels the Job it returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        downloadReceiveImage(context, message)
                    }


                }
            }

            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                receiveImageMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                receiveImageMediaBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
            }


            // Received image rows take long press and tap for selection on itemView.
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


        }
    }

    /**
     * Sent image row. The local-file check and download toggle work like the received image row,
     * with true as the last MediaManager argument. In selection mode, taps on the photo and on the
     * download button toggle selection instead.
     */
    class SentImageViewHolder(internal val sendImageMediaBinding: ItemImageMessageSentBinding) :
        RecyclerView.ViewHolder(sendImageMediaBinding.root) {

        var isDownloading: Boolean = false
        fun bind(message: GroupMessage, context: Context, name: String, adapterPosition: Int) {


            if (message.is_encrypted == 1) {
                sendImageMediaBinding.tvDate.setChatDate(message.created_at)
            } else {
                sendImageMediaBinding.tvDate.getNormalDate(message.created_at)
            }

            // The local check uses true here, where the received image row passes false.
            if (MediaManager.isMediaExists(context, message.image_path, true)) {
                // Media exists, load it into ImageView
                sendImageMediaBinding.imgDownload.visibility = View.GONE
                sendImageMediaBinding.waterProgress.visibility = View.GONE
                val mediaFile = MediaManager.getMediaFile(context, message.image_path, true)
                Glide.with(context).load(mediaFile)
                    .fitCenter().error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder).into(sendImageMediaBinding.imgPhoto)
            } else {
                // Media doesn't exist, show download button
                sendImageMediaBinding.imgDownload.visibility = View.VISIBLE
                sendImageMediaBinding.imgDownload.visibility = View.VISIBLE
                sendImageMediaBinding.waterProgress.visibility = View.VISIBLE
                sendImageMediaBinding.waterProgress.progress = 100
                sendImageMediaBinding.imgPhoto.setImageResource(R.drawable.image_placeholder)
            }



            if (SelectionManager.selectedMessages.contains(adapterPosition)) {
                val color = ContextCompat.getColor(context, R.color.colorPrimary)
                // Alpha 51 of 255 is about 20 % opacity.
                val transparentColor = ColorUtils.setAlphaComponent(color, 51) // Set transparency (0-255)
                sendImageMediaBinding.constraintLayout.setBackgroundColor(transparentColor)
            } else {
                sendImageMediaBinding.constraintLayout.setBackgroundColor(Color.TRANSPARENT)
            }


            // imgPhoto has its own click listener and so takes its own touches; it needs the same
            // long-press handler as itemView so a long press on the picture still starts
            // selection.
            sendImageMediaBinding.imgPhoto.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }
                SelectionManager.toggleSelection(adapterPosition)
                true // Consume the event
            }

            itemView.setOnLongClickListener {
                if (!SelectionManager.isSelectionMode) {
                    SelectionManager.isSelectionMode = true
                }

                SelectionManager.toggleSelection(adapterPosition)
                true // Consume the event
            }

            // In selection mode a tap on the photo toggles the row; otherwise it opens the zoom
            // dialog when the file is stored locally.
            sendImageMediaBinding.imgPhoto.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    // Only show the zoom dialog if the file exists
                    if (MediaManager.isMediaExists(context, message.image_path, true)) {
                        val mediaFile = MediaManager.getMediaFile(context, message.image_path, true)
                        context.showZoomImageDialog(mediaFile!!, name)
                    }
                }


            }

            // In selection mode the download button only toggles selection, so a multi-select
            // gesture does not start a download.
            sendImageMediaBinding.imgDownload.setOnClickListener {
                if (SelectionManager.isSelectionMode) {
                    SelectionManager.toggleSelection(adapterPosition)
                } else {
                    // Set before the branch: a started download leaves the progress spinning
                    // without a value, and the cancel branch turns that off again.
                    sendImageMediaBinding.waterProgress.isIndeterminate = true

                    if (isDownloading) {
                        // Cancel the current download

                        MediaManager.cancelDownload()
                        isDownloading = false
                        sendImageMediaBinding.waterProgress.isIndeterminate = false

                        sendImageMediaBinding.imgDownload.setImageResource(R.drawable.download_arrow)
                        sendImageMediaBinding.waterProgress.progress = 100
                    } else {
                        // Start a new download
                        isDownloading = true

                        // The download runs on Dispatchers.IO in a scope of its own, off the main
                        // thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            downloadSentImage(context, message)

                        }


                    }
                }
            }


        }
    }
}
