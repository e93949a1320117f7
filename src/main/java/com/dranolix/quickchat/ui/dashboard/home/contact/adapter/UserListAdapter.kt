/*
 * Shows contacts as selectable rows. A tap flips the isSelected flag of that ContactData and
 * passes the item to clickOnIt. Selection is stored in the ContactData objects themselves, so it
 * survives rebinding, and the caller sees the same objects. Each bind draws the check icon and its
 * background from that flag. A profile picture is loaded through Glide only when profile_pic is
 * non-empty; otherwise the placeholder is set directly.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawCreateGroupListBinding
import com.dranolix.quickchat.network.models.response.ContactData
import com.dranolix.quickchat.util.serverUrl

class UserListAdapter(
  val context: Context, private var contactData: ArrayList<ContactData>,
  var clickOnIt: ((ContactData) -> Unit)
) : RecyclerView.Adapter<UserListAdapter.ViewHolder>() {

  class ViewHolder(val binding: RawCreateGroupListBinding) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding =
        RawCreateGroupListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return contactData.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.binding.tvUserName.text =
      contactData[position].firstname + " " + contactData[position].lastname
    // A selected row shows the filled check icon on an oval background. An unselected row shows
    // the outline icon with no background.
    if (contactData[position].isSelected) {
      holder.binding.imgSelected.setImageResource(R.drawable.done_primary)
      holder.binding.imgSelected.setBackgroundDrawable(
        AppCompatResources.getDrawable(context, R.drawable.ovel_bg_primary))

    } else {
      holder.binding.imgSelected.setImageResource(R.drawable.done_circle_primary)
      holder.binding.imgSelected.setBackgroundDrawable(null)
    }
    if (contactData[position].profile_pic.length > 0) {
      Glide.with(context)
        .load(serverUrl("https://www.chatapp.example/quickchat_v2/uploads/profiles/" + contactData[position].profile_pic))
        .placeholder(R.drawable.user_placeholder)
        .error(R.drawable.user_placeholder)
        .into(holder.binding.ivUserPhoto)
    } else {
      // Clearing first stops an earlier Glide load for this recycled view from replacing the
      // placeholder set next.
      Glide.with(context).clear(holder.binding.ivUserPhoto)
      holder.binding.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
    }
    holder.itemView.setOnClickListener {
      // The flag flips, the row redraws, and then the callback runs, so it gets the item in its
      // new state: a row that was unselected arrives with isSelected true.
      contactData[position].isSelected = !contactData[position].isSelected
      notifyItemChanged(position)
      clickOnIt.invoke(contactData[position])
    }

  }

}
