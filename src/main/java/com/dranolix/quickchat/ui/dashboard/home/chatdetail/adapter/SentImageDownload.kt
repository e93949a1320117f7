/*
 * Downloads a sent chat image through MediaManager, following the received-image flow but on the
 * sent-image views and with true as the flag. Progress callbacks set the bar's value and swap the
 * button to a close icon. The boolean result of downloadMedia chooses between showing the file
 * with Glide and restoring the download arrow, and all of this is posted to the main dispatcher.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail.adapter

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.serverUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun downloadSentImage(
    context: Context,
    message: MessageModel,
    holder: OneToOneChatAdapter.SentImageViewHolder
) {
    // This true must match the flag given to getMediaFile so both refer to the same stored file
    // for image_path.
    if (MediaManager.downloadMedia(
            context,
            serverUrl("https://media.example/quickchat_v2/uploads/images/" + message.image_path),
            message.image_path,
            true
        ) { progress ->
            // Update progress bar in UI thread (this is inside onProgress lambda of downloadMedia)
            CoroutineScope(Dispatchers.Main).launch {
                holder.sendImageMediaBinding.waterProgress.isIndeterminate = false
                holder.sendImageMediaBinding.waterProgress.progress = progress
                // Set on every progress update, so the close icon stays shown while data arrives;
                // the success branch hides the button.
                holder.sendImageMediaBinding.imgDownload.setImageResource(R.drawable.close)
            }
        }) {
        // Download success, show image in UI thread
        val mediaFile = MediaManager.getMediaFile(context, message.image_path, true)

        CoroutineScope(Dispatchers.Main).launch {
            holder.isDownloading = false
            holder.sendImageMediaBinding.imgDownload.visibility = View.GONE
            holder.sendImageMediaBinding.waterProgress.visibility = View.GONE
            Glide.with(context)
                .load(mediaFile)
                .fitCenter()
                .error(R.drawable.image_placeholder)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.sendImageMediaBinding.imgPhoto)
        }
    } else {
        // Download failed, reset the download button in UI thread
        CoroutineScope(Dispatchers.Main).launch {
            // On failure the bar is left at 100 with the arrow icon, and isDownloading is cleared
            // so the holder is not left marked as downloading.
            holder.isDownloading = false
            holder.sendImageMediaBinding.waterProgress.isIndeterminate = false
            holder.sendImageMediaBinding.imgDownload.setImageResource(R.drawable.download_arrow)
            holder.sendImageMediaBinding.waterProgress.progress = 100
        }
    }
}
