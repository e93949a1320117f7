/*
 * Lists users on the add-friend screen: each row shows a full name built from a string resource, a
 * profile photo loaded with Glide or a placeholder, and an add button that reports the tapped user
 * and its position through onClick. The adapter shows the caller-supplied ArrayList, and
 * updateData changes that list in place. It computes a DiffUtil result against the old contents
 * before replacing them, then dispatches the changes. Stable ids come from the numeric user id.
 */
package com.dranolix.quickchat.ui.dashboard.home.addfriend.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.RawAddFriendBinding
import com.dranolix.quickchat.network.models.response.GetAllUserData
import com.dranolix.quickchat.util.serverUrl

class AddFriendListAdapter(
    val context: Context,
    var data: ArrayList<GetAllUserData>,
    val onClick: (data: GetAllUserData, position: Int) -> Unit
) : RecyclerView.Adapter<AddFriendListAdapter.ViewHolder>() {

    init {
        // Set in init so that stable ids are on before the adapter gets observers, because
        // RecyclerView rejects this change once an observer is registered.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RawAddFriendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The inflate call passes false for attachToRoot, because RecyclerView attaches the row
        // view itself.
        return ViewHolder(binding)
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val addFriendData = data[holder.bindingAdapterPosition]

        val userName =
            holder.binding.root.context.getString(
                R.string.name_value,
                addFriendData.firstname,
                addFriendData.lastname
            )

        holder.binding.tvUserName.text = userName

        Log.e("addFriendData","$userName"+" : "+addFriendData.profilepic)

        // A non-empty picture name shows the placeholder while loading and again if the load
        // fails.
        if (addFriendData.profilepic.isNotEmpty()) {
            Glide.with(holder.binding.root.context)
                .load(serverUrl("https://www.app-host.example/quickchat_v2/uploads/profiles/${addFriendData.profilepic}"))
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder)
                .into(holder.binding.ivUserPhoto)
        } else {
            // Recycled holders may still hold the previous row's photo, so an empty picture name
            // sets the placeholder explicitly.
            holder.binding.ivUserPhoto.setImageResource(R.drawable.user_placeholder)
        }

        holder.binding.imgAdd.setOnClickListener {
            // Reads the holder's current position at click time, so inserts, removals or moves
            // without a rebind still report the row the user tapped.
            val currentPosition = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer bound to an item, for example after its
            // row was removed, so the tap is ignored.
            if (currentPosition != RecyclerView.NO_POSITION) {
                onClick(data[currentPosition], currentPosition)
            }

        }

    }

    override fun getItemCount() = data.size

    // Numeric user id serves as the stable id; falls back to the position
    override fun getItemId(position: Int): Long {
        // For example, an id of "42" gives 42, while a non-numeric id at position 3 gives 3.
        return data[position].id.toLongOrNull() ?: position.toLong()
    }

    /**
     * The call only defers to the default, so every row uses one view type.
     */
    override fun getItemViewType(position: Int): Int = super.getItemViewType(position)

    class ViewHolder(val binding: RawAddFriendBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows match by id, and their contents match through equals on the whole item.
     */
    class AddFriendDiffUtil(
        private val oldList: List<GetAllUserData>,
        private val newList: List<GetAllUserData>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }


    fun updateData(newList: List<GetAllUserData>) {
        // The diff must be computed before clearing, because oldList is this same data object and
        // would be empty afterwards.
        val diffCallback = AddFriendDiffUtil(data, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The caller's list is changed in place rather than replaced, so any other holder of that
        // reference sees the new contents.
        data.clear()
        data.addAll(newList)

        // The changes are dispatched only after data holds the new items. For example, going from
        // [A, B] to [B, C] reports A as removed and C as inserted.
        diffResult.dispatchUpdatesTo(this)
    }

}
