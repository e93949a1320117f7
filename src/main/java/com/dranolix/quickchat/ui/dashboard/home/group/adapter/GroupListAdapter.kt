package com.dranolix.quickchat.ui.dashboard.home.group.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawGroupListBinding
import com.dranolix.quickchat.network.models.response.GroupList
import com.dranolix.quickchat.util.checkDate
import com.dranolix.quickchat.util.decodeUnicode
import com.dranolix.quickchat.util.GroupSocketHelper
import com.dranolix.quickchat.util.serverUrl

class GroupListAdapter(
    val context: Context,
    private val senderId: String,
    private var listOfMessage: ArrayList<GroupList>,
    var clickOnIt: (GroupList) -> Unit
) :
    RecyclerView.Adapter<GroupListAdapter.ViewHolder>() {
    class ViewHolder(val binding: RawGroupListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding =
            RawGroupListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listOfMessage.size
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "CheckResult",
        "ResourceAsColor"
    )
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = listOfMessage[position]

        val list = item

        // This runs on every bind, so each scroll back to a row calls joinGroup again for that
        // group.
        GroupSocketHelper.joinGroup(item.groupId.toString(), senderId)

        holder.binding.tvUserName.text = list.groupName
        // An empty created_at leaves tvDate unchanged.
        if (list.lastMessage.created_at.isNotEmpty()) {
            holder.binding.tvDate.text = checkDate(list.lastMessage.created_at)
        }


        // A null or blank groupImage sets group_bg directly without going through Glide.
        if (!listOfMessage[position].groupImage.isNullOrBlank()) {
            val profileUrl = serverUrl("https://www.chatmedia.example/quickchat_v2/uploads/profiles/${listOfMessage[position].groupImage}")
            Glide.with(context)
                .load(profileUrl)
                .placeholder(R.drawable.group_bg)
                .error(R.drawable.group_bg)
                .into(holder.binding.ivUserPhoto)
        } else {
            holder.binding.ivUserPhoto.setImageResource(R.drawable.group_bg)
        }


        // INVISIBLE keeps the badge's space, so the row layout does not shift between read and
        // unread groups.
        if (list.unreadMessage > 0) {

            holder.binding.tvMessageCount.visibility = android.view.View.VISIBLE
            holder.binding.tvMessageCount.text = list.unreadMessage.toString()
        } else {
            holder.binding.tvMessageCount.visibility = android.view.View.INVISIBLE
        }

        // 0 text, 1 image, 3 audio, 4 location, 5 document; anything else shows no preview
        when (getMediaTypeInt(list.lastMessage.media_type)) {
            0 -> {
                holder.binding.imgTypeMessage.visibility = android.view.View.VISIBLE
                Log.e("lastMessage", list.lastMessage.body)
                holder.binding.imgTypeMessage.setImageResource(R.drawable.chat)
                // Uri.decode leaves '+' as it is, so it is replaced by a space afterwards. For
                // example, "hi+there%21" becomes "hi there!".
                val msg = list.lastMessage.sender_name +": "+
                        Uri.decode(list.lastMessage.body).replace("+", " ")

                holder.binding.tvChatmessage.text = decodeUnicode(msg)
            }

            1 -> {
                holder.binding.imgTypeMessage.visibility = android.view.View.VISIBLE
                holder.binding.imgTypeMessage.setImageResource(R.drawable.image_type)
                holder.binding.tvChatmessage.text = list.lastMessage.sender_name +": "+ context.getString(R.string.image)
            }

            4 -> {
                holder.binding.imgTypeMessage.visibility = android.view.View.VISIBLE
                holder.binding.imgTypeMessage.setImageResource(R.drawable.cnc)
                holder.binding.tvChatmessage.text = list.lastMessage.sender_name +": "+ context.getString(R.string.location)
            }

            3 -> {
                holder.binding.imgTypeMessage.visibility = android.view.View.VISIBLE
                holder.binding.imgTypeMessage.setImageResource(R.drawable.audio_type)
                holder.binding.tvChatmessage.text = list.lastMessage.sender_name +": "+ context.getString(R.string.audio)
            }

            5 -> {
                holder.binding.imgTypeMessage.visibility = android.view.View.VISIBLE
                holder.binding.imgTypeMessage.setImageResource(R.drawable.document)
                holder.binding.tvChatmessage.text = list.lastMessage.sender_name +": "+ context.getString(R.string.document)
                // Only the document icon gets a gray_85 SRC_IN tint.
                val color = ContextCompat.getColor(context, R.color.gray_85)
                holder.binding.imgTypeMessage.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }

            else -> {
                holder.binding.imgTypeMessage.visibility = android.view.View.GONE
                holder.binding.tvChatmessage.text = ""
            }
        }


        holder.itemView.setOnClickListener {
            clickOnIt.invoke(list)
        }
    }

    /**
     * Maps the server media code to the preview index. Null or any unknown code gives -1.
     */
    private fun getMediaTypeInt(mediaType: String?):Int{
        return when(mediaType){
            "VoiceCll" -> 6
            "T" -> 0
            "I" -> 1
            "V" -> 2
            "A" -> 3
            "L" -> 4
            "D" -> 5
            else -> {
                -1
            }
        }
    }

    /**
     * Contents are copied into the list already held, so later changes to newList are not seen by
     * the adapter.
     */
    fun refreshData(newList: ArrayList<GroupList>) {
        this.listOfMessage.clear()
        this.listOfMessage.addAll(newList)
        notifyDataSetChanged()
    }

    /* This function is used to build the filter list in recyclerview
    */
    fun filterList(filterList: ArrayList<GroupList>) {
        // The diff is taken against the current list before the swap. Dispatching after the swap
        // keeps getItemCount in step with the new list.
        val diffCallback = MessageDiffCallback(this.listOfMessage, filterList)
        val result = DiffUtil.calculateDiff(diffCallback)
        this.listOfMessage = filterList
        result.dispatchUpdatesTo(this)
    }

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = listOfMessage[position].groupId.toLong()

    class MessageDiffCallback(
        private val oldList: List<GroupList>,
        private val newList: List<GroupList>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are the same group when groupId matches, even if other fields changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].groupId == newList[newItemPosition].groupId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents compare with GroupList.equals. When it reports a difference, the row is
            // rebound without moving.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
