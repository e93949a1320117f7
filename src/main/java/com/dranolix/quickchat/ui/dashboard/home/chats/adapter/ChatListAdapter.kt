package com.dranolix.quickchat.ui.dashboard.home.chats.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawChatListBinding
import com.dranolix.quickchat.network.models.response.MesseageListModel
import com.dranolix.quickchat.util.checkDate
import com.dranolix.quickchat.util.decodeUnicode
import com.dranolix.quickchat.util.serverUrl

/**
 * One row per conversation: the contact's photo and name, a preview of the last message with an
 * icon for its kind, its date and the unread badge. A tap hands the row to onClick.
 */
class ChatListAdapter(
    val context: Context,
    private var listOfMessage: ArrayList<MesseageListModel>,
    var onClick: (MesseageListModel) -> Unit
) : RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {
    class ViewHolder(val binding: RawChatListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RawChatListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = listOfMessage.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listOfMessage[position]
        val lastMessage = item.last_message

        holder.binding.tvUserName.text = item.name
        val date = lastMessage?.created_at?.takeIf { it.isNotEmpty() } ?: item.created_at
        holder.binding.tvDate.text = if (date.isNullOrEmpty()) "" else checkDate(date)

        // A blocked contact shows the placeholder instead of the photo.
        if (!item.is_blocked && !item.profile_pic.isNullOrBlank()) {
            Glide.with(context)
                .load(serverUrl("https://www.media-host.example/quickchat_v2/uploads/profiles/" + item.profile_pic))
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder)
                .into(holder.binding.ivUserPhoto)
        } else {
            holder.binding.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
        }

        if (item.unread_count > 0) {
            holder.binding.tvMessageCount.visibility = View.VISIBLE
            holder.binding.tvMessageCount.text = item.unread_count.toString()
        } else {
            holder.binding.tvMessageCount.visibility = View.INVISIBLE
        }

        // 0 text, 1 image, 3 audio, 4 location, 5 document; anything else shows no preview
        holder.binding.imgTypeMessage.clearColorFilter()
        holder.binding.imgTypeMessage.visibility = View.VISIBLE
        when (getMediaTypeInt(lastMessage?.media_type)) {
            0 -> {
                holder.binding.imgTypeMessage.setImageResource(R.drawable.chat)
                holder.binding.tvChatmessage.text =
                    decodeUnicode(Uri.decode(lastMessage!!.body).replace("+", " "))
            }

            1 -> {
                holder.binding.imgTypeMessage.setImageResource(R.drawable.image_type)
                holder.binding.tvChatmessage.text = context.getString(R.string.image)
            }

            3 -> {
                holder.binding.imgTypeMessage.setImageResource(R.drawable.audio_type)
                holder.binding.tvChatmessage.text = context.getString(R.string.audio)
            }

            4 -> {
                holder.binding.imgTypeMessage.setImageResource(R.drawable.cnc)
                holder.binding.tvChatmessage.text = context.getString(R.string.location)
            }

            5 -> {
                holder.binding.imgTypeMessage.setImageResource(R.drawable.document)
                holder.binding.tvChatmessage.text = context.getString(R.string.document)
                val color = ContextCompat.getColor(context, R.color.gray_85)
                holder.binding.imgTypeMessage.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }

            else -> {
                holder.binding.imgTypeMessage.visibility = View.GONE
                holder.binding.tvChatmessage.text = ""
            }
        }

        holder.itemView.setOnClickListener {
            onClick.invoke(item)
        }
    }

    /**
     * Maps the server media code to the preview index. Null or any unknown code gives -1.
     */
    private fun getMediaTypeInt(mediaType: String?): Int {
        return when (mediaType) {
            "VoiceCll" -> 6
            "T" -> 0
            "I" -> 1
            "V" -> 2
            "A" -> 3
            "L" -> 4
            "D" -> 5
            else -> -1
        }
    }

    fun refreshData(newList: ArrayList<MesseageListModel>) {
        this.listOfMessage = ArrayList(newList)
        notifyDataSetChanged()
    }

    /* This function is used to build the filter list in recyclerview
    */
    fun filterList(filterList: ArrayList<MesseageListModel>) {
        val result = DiffUtil.calculateDiff(MessageDiffCallback(this.listOfMessage, filterList))
        this.listOfMessage = filterList
        result.dispatchUpdatesTo(this)
    }

    class MessageDiffCallback(
        private val oldList: List<MesseageListModel>,
        private val newList: List<MesseageListModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
