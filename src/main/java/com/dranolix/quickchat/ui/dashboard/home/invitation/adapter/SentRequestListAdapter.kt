/*
 * Binds sent invitations to rows showing the receiver's name, an availability label and photo,
 * with a cancel button. Each tap goes to onClick as the item and its current adapter position, and
 * the adapter never removes the row itself, so the caller must update data and notify. Stable IDs
 * come from the receiver ID.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawSentBinding
import com.dranolix.quickchat.network.models.response.GetSendInvitationData
import com.dranolix.quickchat.util.serverUrl

class SentRequestListAdapter(
    val context: Context,
    val data: ArrayList<GetSendInvitationData>,
    val onClick: (GetSendInvitationData, Int) -> Unit
) :
    RecyclerView.Adapter<SentRequestListAdapter.ViewHolder>() {

    /**
     * Must run before the adapter is attached to a RecyclerView, because setHasStableIds throws
     * once observers are registered.
     */
    init {
        setHasStableIds(true)
    }

    class ViewHolder(val binding: RawSentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RawSentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int { // return the number of the items in the list
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvUserName.text =
            data[position].receiver.first_name + " " + data[position].receiver.last_name

        // Only an enable value of exactly 1 reads as available; 0 or any other number shows not
        // available.
        if (data[position].receiver.enable == 1) {
            holder.binding.tvAvailable.text = context.getString(R.string.available)
        } else {
            holder.binding.tvAvailable.text = context.getString(R.string.not_available)
        }


        // An empty picture name skips the load. Both branches set the image, so recycled rows
        // never show a stale photo, and the placeholder also covers loading and load errors.
        if(data[position].receiver.profilePic.isNotEmpty()){
            Glide.with(context ).load(serverUrl("https://www.chatapp.example/v2/uploads/profiles/"+ data[position].receiver.profilePic))
                .placeholder( R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder)
                .into(holder.binding.ivUserPhoto)
        }else{
            holder.binding.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
        }

        // Reads the holder's current position at click time, so removals without a rebind still
        // report the row the user tapped.
        holder.binding.textCancel.setOnClickListener {
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                // No action string is passed, since this row wires a single button.
                onClick(data[currentPosition], currentPosition)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        // Each receiver should appear at most once in the list, since stable IDs must be unique
        // per item.
        return data[position].ReceiverId.toLong()
    }


}
