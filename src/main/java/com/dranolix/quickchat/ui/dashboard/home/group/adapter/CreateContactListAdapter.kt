/*
 * Shows contacts as selectable rows for building a group, each with a name, a profile photo, a
 * selection mark and a blocked label. The adapter keeps the list it was given. When a row that is
 * not blocked is tapped, it flips that item's isSelected in place, so the caller's ContactData
 * objects carry the selection. Every tap, on a blocked row or not, is passed to onClick with the
 * item and its bind position. filterList and refreshData replace the whole backing list.
 */
package com.dranolix.quickchat.ui.dashboard.home.group.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawCreateGroupListBinding
import com.dranolix.quickchat.network.models.response.ContactData
import com.dranolix.quickchat.util.serverUrl

class CreateContactListAdapter(
    val context: Context,
    private var contactData: ArrayList<ContactData>,
    var onClick: (ContactData, Int) -> Unit
) :
    RecyclerView.Adapter<CreateContactListAdapter.ViewHolder>() {
    class ViewHolder(val binding: RawCreateGroupListBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding =
            RawCreateGroupListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return contactData.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val resourceId = R.drawable.done_primary


        holder.binding.tvUserName.text =
            contactData.get(position).firstname + " " + contactData.get(position).lastname

        Glide.with(holder.binding.root.context)
            .load(serverUrl("https://www.chatmedia.example/quickchat_v2/uploads/profiles/${contactData.get(position).profile_pic}"))
            .placeholder(R.drawable.user_placeholder)
            .error(R.drawable.user_placeholder).into(holder.binding.ivUserPhoto)

        // Both branches set the image and the background, so a recycled holder never keeps the
        // previous row's selected look.
        if (contactData.get(position).isSelected) {
            holder.binding.imgSelected.setImageResource(resourceId)
            holder.binding.imgSelected.background = context.run {
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ovel_bg_primary
                )
            }
        } else {
            holder.binding.imgSelected.setImageResource(R.drawable.done_circle_primary)
            holder.binding.imgSelected.background = null
        }
        // Visibility is set either way for the same reason: a reused view must not keep a blocked
        // label from an earlier row.
        if (contactData.get(position).isBlocked) {
            holder.binding.textBlock.visibility = View.VISIBLE
        } else {
            holder.binding.textBlock.visibility = View.GONE
        }
        // The listener captures the position from bind time. notifyItemChanged rebinds the row so
        // the mark redraws, and onClick runs after the toggle, so it sees the new value. Example:
        // tapping row 2 with isSelected false sets it true, rebinds row 2, then calls
        // onClick(item, 2).
        holder.itemView.setOnClickListener {
            if (!contactData.get(position).isBlocked) {
                contactData.get(position).isSelected = !contactData.get(position).isSelected
                notifyItemChanged(position)

            }
            onClick.invoke(contactData.get(position), position)
        }
    }

    /* This function is used to build the filter list in recyclerview
    */
    fun filterList(filterList: ArrayList<ContactData>) {
        // The caller's list becomes the backing list without a copy, so later changes the caller
        // makes to it show here after the next notify.
        contactData = filterList
        notifyDataSetChanged()
    }

    fun refreshData(listOfMessage: ArrayList<ContactData>) {
        // Removal is announced with the old size before the swap and insertion with the new size
        // after it, so the counts RecyclerView checks match getItemCount at each step. Example: 5
        // old and 3 new items remove rows 0 to 4, then insert rows 0 to 2.
        notifyItemRangeRemoved(0, contactData.size)
        this.contactData = listOfMessage
        notifyItemRangeInserted(0, listOfMessage.size)
    }
}
