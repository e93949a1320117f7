/*
 * Shows a list of LocationData rows in a RecyclerView using the contact-list row layout, filling
 * only the user-name text from each item's name, and hands the tapped item to the onClick
 * callback.
 */
package com.dranolix.quickchat.ui.dashboard.home.map.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranolix.quickchat.databinding.RawContactListBinding
import com.dranolix.quickchat.network.models.response.LocationData

class LocationAdapter(
    private var locationData: List<LocationData>, var onClick: (LocationData) -> Unit,
) : RecyclerView.Adapter<LocationAdapter.ViewHolder>() {

    class ViewHolder(val binding: RawContactListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates without attaching to parent, because RecyclerView adds the row view to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RawContactListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return locationData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvUserName.text = locationData[position].name
        // The lambda captures the bind-time position and looks up the item when tapped.
        holder.itemView.setOnClickListener {
            onClick.invoke(locationData[position])
        }
    }

}
