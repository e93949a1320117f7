/*
 * Feeds a RecyclerView call-list rows, each inflated from its layout binding and held in a
 * ViewHolder; the row count is fixed at ten.
 */
package com.dranolix.quickchat.ui.dashboard.home.call.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranolix.quickchat.databinding.RawCallListBinding

class CallListAdapter(val context: Context):RecyclerView.Adapter<CallListAdapter.ViewHolder>() {

    class ViewHolder(val binding: RawCallListBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       /**
        * The parent supplies only layout params; RecyclerView attaches the row itself, hence
        * false.
        */
       val binding: RawCallListBinding = RawCallListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return 10
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
}
