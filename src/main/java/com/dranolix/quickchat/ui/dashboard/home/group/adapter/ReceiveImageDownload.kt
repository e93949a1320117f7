/*
 * Downloads a received group-chat image and shows the outcome on a ReceiveImageViewHolder.
 * MediaManager.downloadMedia returns a success flag only after it finishes, and it reports
 * progress through a callback along the way. Each progress value, and then the final result, is
 * posted to the main thread as view changes.
 */
package com.dranolix.quickchat.ui.dashboard.home.group.adapter

import android.content.Context
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.network.models.response.GroupMessage
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.serverUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun OneToGroupChatAdapter.ReceiveImageViewHolder.downloadReceiveImage(
    context: Context, groupMessage: GroupMessage
) {
    val holder = this
    val mediaUrl = serverUrl("https://media.example/uploads/images/${groupMessage.image_path}")
    // The false flag is passed here and to getMediaFile, so both calls refer to the same stored
    // file; if they differed, the file just downloaded would not be the one loaded.
    val downloaded = MediaManager.downloadMedia(
        context, mediaUrl, groupMessage.image_path, false
    ) { progress ->
        val progressValue = progress.toInt()
        // Each progress value launches its own Dispatchers.Main coroutine, so all view changes
        // happen on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            holder.receiveImageMediaBinding.waterProgress.progress = progressValue
            holder.receiveImageMediaBinding.imgDownload.setImageResource(R.drawable.close)
            Log.e("Download Progress", "$progressValue%")
        }
    }
    if (downloaded) {
        val file = MediaManager.getMediaFile(context, groupMessage.image_path, false)
        CoroutineScope(Dispatchers.Main).launch {
            // isDownloading is cleared on both success and failure.
            holder.isDownloading = false
            holder.receiveImageMediaBinding.imgDownload.visibility = View.GONE
            holder.receiveImageMediaBinding.waterProgress.visibility = View.GONE
            // Glide shows image_placeholder while it loads the file and again if loading fails.
            Glide.with(context).load(file).fitCenter().error(R.drawable.image_placeholder)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.receiveImageMediaBinding.imgPhoto)
        }
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            holder.isDownloading = false
            holder.receiveImageMediaBinding.waterProgress.isIndeterminate = false
            holder.receiveImageMediaBinding.imgDownload.setImageResource(R.drawable.download_arrow)
            // On failure the bar is made determinate, filled to 100, and paired with the download
            // arrow, so the user is offered the download again.
            holder.receiveImageMediaBinding.waterProgress.progress = 100
        }
    }
}
