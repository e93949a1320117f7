/*
 * Shows CountryData entries as title rows in a RecyclerView and reports taps through onItemClick.
 * Each row is a map entry whose key is the item's index in the popup's full list. The tap callback
 * passes that key rather than the row position, so a pick from a filtered list still identifies
 * the original item.
 */
package com.dranolix.quickchat.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranolix.quickchat.databinding.ItemSingleChoiceBinding
import com.dranolix.quickchat.network.models.response.CountryData

class SingleChoiceAdapter(
    var dataItemList: List<Map.Entry<Int, CountryData>> = ArrayList(),
    val isName: Boolean,
    val onItemClick: ((Map.Entry<Int, CountryData>, selectedItemPosition: Int) -> Unit)
) : RecyclerView.Adapter<SingleChoiceAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemSingleChoiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = dataItemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val actItem = dataItemList[position]
        holder.binding.txtTitle.text = actItem.value.mName
        holder.itemView.setOnClickListener {
            onItemClick(actItem, actItem.key)
        }
    }

    inner class ViewHolder(val binding: ItemSingleChoiceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
