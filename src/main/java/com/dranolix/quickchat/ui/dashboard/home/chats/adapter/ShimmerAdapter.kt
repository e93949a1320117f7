package com.dranolix.quickchat.ui.dashboard.home.chats.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranolix.quickchat.databinding.ItemShimmerChatBinding

/**
 * Shows count placeholder rows with a running shimmer while a list is loading; the screen swaps in
 * its real adapter once the data arrives.
 */
class ShimmerAdapter(private val count: Int) : RecyclerView.Adapter<ShimmerAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemShimmerChatBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemShimmerChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = count

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.root.startShimmer()
    }
}
