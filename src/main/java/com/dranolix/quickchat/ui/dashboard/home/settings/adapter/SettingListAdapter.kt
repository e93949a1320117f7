/*
 * Shows a list of SettingDataItem entries in a RecyclerView, each row bound to a
 * RawSettingListBinding with the item's title and icon. The adapter does not act on taps itself:
 * each row hands its adapter position to the onClick lambda, and the caller resolves that position
 * against the same list it passed in.
 */
package com.dranolix.quickchat.ui.dashboard.home.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dranolix.quickchat.databinding.RawSettingListBinding
import com.dranolix.quickchat.network.models.response.SettingDataItem

/**
 * moreData is kept by reference, so changes made to the caller's list appear only after the caller
 * notifies the adapter.
 */
class SettingListAdapter(
    val context: Context,
    private val moreData: ArrayList<SettingDataItem>,
    var onClick: (Int) -> Unit
) : RecyclerView.Adapter<SettingListAdapter.ViewHolder>() {

    class ViewHolder(val binding: RawSettingListBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RawSettingListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return moreData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvUserName.text = moreData[position].title
        // iconResId is used directly as a drawable resource id.
        holder.binding.ivUserPhoto.setImageResource(moreData[position].iconResId)
        holder.itemView.setOnClickListener {
            onClick(position)
        }
    }
}
