/*
 * Shows each blocked user as a list row with a name and a profile photo. A tap on a row's unblock
 * label is passed to onClick with that row's item and position. The caller shares the same list
 * and calls removeData to drop the row afterwards.
 */
package com.dranolix.quickchat.ui.dashboard.home.blockusers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawBlockUsersBinding
import com.dranolix.quickchat.network.models.response.Data
import com.dranolix.quickchat.util.serverUrl
import java.util.ArrayList

class BlockUsersAdapter(
    val context: Context,
    val data: ArrayList<Data>,
    val onClick: (Data,Int) -> Unit
) : RecyclerView.Adapter<BlockUsersAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RawBlockUsersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount() = data.size
    class ViewHolder(itemView: RawBlockUsersBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding = itemView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvUserName.text = data[position].FullName
        holder.binding.tvUserName.text = data[position].FullName
        var baseUrl = "https://www.chatmedia.example/quickchat_v2/uploads/profiles/"
        // The photo address is the base path joined with ProfilePic and run through serverUrl. The
        // placeholder drawable shows while the image loads and again if loading fails.
        Glide.with(context)
            .load(serverUrl(baseUrl + data[position].ProfilePic))
            .placeholder(R.drawable.user_placeholder)
            .error(R.drawable.user_placeholder)
            .into(holder.binding.ivUserPhoto)
        // The listener captures the position at the time the row was bound and sends it with the
        // item.
        holder.binding.textUnBlock.setOnClickListener {
            onClick(data[position],position)
        }
    }

    /**
     * The shared list is changed before the adapter is told, so the item count already matches
     * when the removal animation runs. A position outside 0 until data.size makes removeAt throw
     * IndexOutOfBoundsException.
     */
    fun removeData(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }
}
