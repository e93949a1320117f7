/*
 * Binds received invitations to rows showing the sender's name and photo, with accept and reject
 * buttons. Each tap goes to onClick as the item, its current adapter position and an action
 * string, and the adapter itself never changes the list, so the caller must update data and
 * notify. Stable IDs come from the sender ID, letting RecyclerView match rows across data changes.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawReceivedBinding
import com.dranolix.quickchat.network.models.response.GetReceivedInvitationData
import com.dranolix.quickchat.util.serverUrl

class ReceivedRequestListAdapter(
    val context: Context,
    val data: ArrayList<GetReceivedInvitationData>,
    val onClick: (GetReceivedInvitationData, Int, String) -> Unit
) :
    RecyclerView.Adapter<ReceivedRequestListAdapter.ViewHolder>() {

    /**
     * Must run before the adapter is attached to a RecyclerView, because setHasStableIds throws
     * once observers are registered.
     */
    init {
        setHasStableIds(true)
    }

    class ViewHolder(val binding: RawReceivedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RawReceivedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int { // return the number of the items in the list
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Joins first and last name with one space, so an empty last name leaves a trailing space,
        // e.g. "Sam" + " " + "" gives "Sam ".
        holder.binding.tvUserName.text =
            data[position].sender.first_name + " " + data[position].sender.last_name

        // An empty picture name skips the network load. Both branches set the image, so a recycled
        // row never keeps the previous sender's photo, and Glide shows the placeholder while
        // loading and on failure.
        if(data[position].sender.profilePic.isNotEmpty()){
            Glide.with(context ).load(serverUrl("https://www.chatapp.example/v2/uploads/profiles/"+ data[position].sender.profilePic))
                .placeholder( R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder)
                .into(holder.binding.ivUserPhoto)

        }else{

            holder.binding.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
        }

        // Reads the holder's current position at click time, so removals without a rebind still
        // report the row the user tapped.
        holder.binding.imgDone.setOnClickListener {
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                // Callers tell the two buttons apart by matching the exact strings "accept" and
                // "reject".
                onClick(data[currentPosition], currentPosition, "accept")
            }
        }

        holder.binding.imgClose.setOnClickListener {
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onClick(data[currentPosition], currentPosition, "reject")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Each sender should appear at most once in the list, since stable IDs must be unique per
     * item.
     */
    override fun getItemId(position: Int): Long {
        return data[position].SenderId.toLong()
    }


}
