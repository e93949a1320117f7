/*
 * Lists a group's participants with name, status message, admin label, photo and an add button.
 * userId marks the viewing user's own row, which gets no add button and no tap action. A row tap
 * reaches onClick with false only for a friend other than the viewer. The add button reaches
 * onClick with true. refreshData appends participants, and removeData deletes one row and rebinds
 * the rows after it.
 */
package com.dranolix.quickchat.ui.dashboard.home.group.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawGroupDetailsUserListBinding
import com.dranolix.quickchat.network.models.response.Participant
import com.dranolix.quickchat.util.serverUrl

/**
 * userId is compared with each participant id turned into a string, so both must use the same text
 * form for the own row to be recognised.
 */
class GroupDetailsListAdapter(
    val context: Context,
    private val userId: String,
    private var participant: ArrayList<Participant>,
    var onClick: (Participant, Int, Boolean) -> Unit
) :
    RecyclerView.Adapter<GroupDetailsListAdapter.ViewHolder>() {
    class ViewHolder(val binding: RawGroupDetailsUserListBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding =
            RawGroupDetailsUserListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return participant.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvUserName.text = participant[position].firstName + " " + participant[position].lastName
        holder.binding.tvStatus.text = participant[position].statusMsg
        if (participant[position].isAdmin) {
            holder.binding.tvIsAdmin.visibility = android.view.View.VISIBLE
        } else {
            holder.binding.tvIsAdmin.visibility = android.view.View.GONE
        }
        // The add button shows only for someone else who is not yet a friend; the viewer's own row
        // always hides it.
        if (userId != participant[position].id.toString()) {
            if (!participant[position].isFriend) {
                holder.binding.imgAdd.visibility = android.view.View.VISIBLE
            } else {
                holder.binding.imgAdd.visibility = android.view.View.GONE
            }
        } else {
            holder.binding.imgAdd.visibility = android.view.View.GONE
        }

        // Glide only loads an image when profilePic is non-null.
        if (participant[position].profilePic != null) {
            Glide.with(holder.binding.root.context)
                .load(serverUrl("https://www.chatmedia.example/quickchat_v2/uploads/profiles/${participant[position].profilePic}"))
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder).into(holder.binding.ivUserPhoto)
        } else {
            // Clearing cancels any load still pending from an earlier binding of this recycled
            // view, so it cannot overwrite the placeholder set next.
            Glide.with(holder.binding.root.context).clear(holder.binding.ivUserPhoto)
            holder.binding.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
        }

        // Taps on the viewer's own row or on a non-friend do nothing; the position is the one
        // captured at bind time.
        holder.itemView.setOnClickListener {
            if (userId != participant[position].id.toString()) {
                if (participant[position].isFriend)
                    onClick.invoke(participant[position], position, false)
            }
        }
        // This passes true without checks of its own; the bind logic above makes the button
        // visible only for non-friends other than the viewer.
        holder.binding.imgAdd.setOnClickListener {
            onClick.invoke(participant[position], position, true)
        }
    }

    fun refreshData(listOfMessage: ArrayList<Participant>) {
        // New participants are appended to the existing list rather than replacing it, so passing
        // the same items twice lists them twice.
        this.participant.addAll(listOfMessage)
        notifyDataSetChanged()
    }

    /**
     * removeAt throws IndexOutOfBoundsException when pos is outside 0 until size. The rows below
     * are rebound, since their click listeners hold their bind positions.
     */
    fun removeData(pos: Int) {
        this.participant.removeAt(pos)
        notifyItemRemoved(pos)
        // Example: with 6 rows and pos 2, the list drops to 5, and rows 2 to 4 (count 5 minus 2 is
        // 3) are rebound with their new positions.
        notifyItemRangeChanged(pos, participant.size - pos)
    }
}
