/*
 * Downloads a received chat image through MediaManager and shows the progress and the outcome on
 * the row's receive-image views. downloadMedia reports progress through the lambda, and its
 * boolean result picks the success or failure branch. Every view change is posted to the main
 * dispatcher, and holder.isDownloading is cleared on either outcome.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail.adapter

import android.content.Context
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.serverUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun downloadReceiveImage(
    context: Context,
    message: MessageModel,
    holder: OneToOneChatAdapter.ReceiveImageViewHolder
) {
    // The false flag is passed again to getMediaFile below, so the file looked up matches what
    // this call stored under image_path.
    if (MediaManager.downloadMedia(
            context,
            serverUrl("https://media.example/quickchat_v2/uploads/images/" + message.image_path),
            message.image_path,
            false
        ) { progress ->
            // Update progress bar in UI thread (this is inside onProgress lambda of downloadMedia)
            CoroutineScope(Dispatchers.Main).launch {
                // Turned off before each value so the bar shows the reported percentage instead of
                // spinning.
                holder.receiveImageMediaBinding.waterProgress.isIndeterminate = false
                holder.receiveImageMediaBinding.waterProgress.progress = progress
                Log.e("Download Progress","$progress%")
            }
        }) {
        // Download success, show image in UI thread
        val mediaFile = MediaManager.getMediaFile(context, message.image_path, false)

        // Hides the download icon and progress bar, then Glide shows the saved file, with the
        // placeholder used while loading and on error.
        CoroutineScope(Dispatchers.Main).launch {
            holder.isDownloading = false
            holder.receiveImageMediaBinding.imgDownload.visibility = View.GONE
            holder.receiveImageMediaBinding.waterProgress.visibility = View.GONE
            Glide.with(context)
                .load(mediaFile)
                .fitCenter()
                .error(R.drawable.image_placeholder)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.receiveImageMediaBinding.imgPhoto)
        }
    } else {
        // Download failed, reset the download button in UI thread
        CoroutineScope(Dispatchers.Main).launch {
            holder.isDownloading = false
            holder.receiveImageMediaBinding.waterProgress.isIndeterminate = false
            holder.receiveImageMediaBinding.imgDownload.setImageResource(R.drawable.download_arrow)
            holder.receiveImageMediaBinding.waterProgress.progress = 100
        }
    }
}
