/*
 * Fills a RecyclerView with one row per CommonGroupsData, showing the group's name and image and
 * handing the tapped item to clickOnIt. RecyclerView calls onCreateViewHolder to inflate a row
 * binding, then onBindViewHolder fills that row from listOfMessage at the given position; the
 * adapter only reads that list.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawCommonGroupListBinding
import com.dranolix.quickchat.network.models.response.CommonGroupsData
import com.dranolix.quickchat.util.serverUrl

class CommonGroupAdapter(
    val context: Context,
    private var listOfMessage: ArrayList<CommonGroupsData>,
    private var clickOnIt: (CommonGroupsData) -> Unit
) :
    RecyclerView.Adapter<CommonGroupAdapter.ViewHolder>() {

    /**
     * Keeps the row's binding so each rebind reaches its views directly.
     */
    class ViewHolder(val binding: RawCommonGroupListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row itself; parent is still passed
         * so the row's layout params apply.
         */
        val binding = RawCommonGroupListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * An empty list gives zero, so no rows are drawn.
     */
    override fun getItemCount(): Int {
        return listOfMessage.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvUserName.text = listOfMessage[position].groupname
        // An empty groupImage skips the network load and shows the placeholder instead.
        if (listOfMessage[position].groupImage.isNotEmpty()) {
            Glide
                .with(context)
                .load(serverUrl("https://www.chat-vendor.example/quickchat_v2/uploads/profiles/" + listOfMessage[position].groupImage))
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder)
                .into(holder.binding.ivUserPhoto)
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // row's image cannot land over the placeholder.
            Glide.with(context).clear(holder.binding.ivUserPhoto)
            holder.binding.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
        }

        holder.itemView.setOnClickListener { clickOnIt(listOfMessage[position]) }
    }
}
