/*
 * Shows contacts in a RecyclerView, with one row per ContactData showing the full name and a
 * profile picture loaded by Glide. Row taps go to the onClick callback. The rows come from the
 * list last given to filterList, or from the constructor list if filterList has not been called.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawContactListBinding
import com.dranolix.quickchat.network.models.response.ContactData
import com.dranolix.quickchat.util.serverUrl

class ContactListAdapter(
    val context: Context,
    private var contactData: ArrayList<ContactData>, var onClick: ((ContactData) -> Unit)
) : RecyclerView.Adapter<ContactListAdapter.ViewHolder>() {

    class ViewHolder(val binding: RawContactListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RawContactListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return contactData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The first and last names are joined with one space, so "Ann" and "Lee" become "Ann Lee".
        holder.binding.tvUserName.text =
            contactData[position].firstname + " " + contactData[position].lastname
        // The same placeholder shows while the image loads and stays in place if the load fails.
        Glide.with(holder.binding.root.context)
            .load(serverUrl("https://www.chatapp.example/quickchat_v2/uploads/profiles/" + contactData[position].profile_pic))
            .placeholder(R.drawable.user_placeholder)
            .error(R.drawable.user_placeholder)
            .into(holder.binding.ivUserPhoto)
        // The listener reads the item at the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            onClick.invoke(contactData[position])
        }

    }

    /**
     * Keeps the given list itself rather than a copy, and redraws all rows because any of them may
     * have changed.
     */
    fun filterList(filterlist: ArrayList<ContactData>) {
        this.contactData = filterlist
        notifyDataSetChanged()
    }
}
