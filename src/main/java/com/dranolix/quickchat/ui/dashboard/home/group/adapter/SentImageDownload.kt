/*
 * Downloads a sent group-chat image and shows progress, then the result, on a SentImageViewHolder.
 * It mirrors the receive path but passes true to MediaManager, so it uses the sent-media location.
 * The download returns a success flag, and every view change is posted to the main thread. On
 * success the local file is shown in imgPhoto and the download controls are hidden.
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

internal fun OneToGroupChatAdapter.SentImageViewHolder.downloadSentImage(
    context: Context, groupMessage: GroupMessage
) {
    val holder = this
    // The same image_path builds the remote URL and names the local file.
    val mediaUrl = serverUrl("https://media.example/uploads/images/${groupMessage.image_path}")

    // The true flag must match the flag passed to getMediaFile below, so the lookup finds the file
    // that was just downloaded.
    val downloaded = MediaManager.downloadMedia(
        context, mediaUrl, groupMessage.image_path, true
    ) { progress ->
        val progressValue = progress.toInt()
        CoroutineScope(Dispatchers.Main).launch {
            // Unlike the receive path, every progress update also switches the bar to determinate
            // mode.
            holder.sendImageMediaBinding.waterProgress.isIndeterminate = false
            holder.sendImageMediaBinding.waterProgress.progress = progressValue
            holder.sendImageMediaBinding.imgDownload.setImageResource(R.drawable.close)
            Log.e("Download Progress", "$progressValue%")
        }
    }
    if (downloaded) {
        val file = MediaManager.getMediaFile(context, groupMessage.image_path, true)
        CoroutineScope(Dispatchers.Main).launch {
            // isDownloading is reset on both outcomes so the holder's state matches the finished
            // download.
            holder.isDownloading = false
            holder.sendImageMediaBinding.imgDownload.visibility = View.GONE
            holder.sendImageMediaBinding.waterProgress.visibility = View.GONE
            Glide.with(context).load(file).fitCenter().error(R.drawable.image_placeholder)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.sendImageMediaBinding.imgPhoto)
        }
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            holder.isDownloading = false
            holder.sendImageMediaBinding.waterProgress.isIndeterminate = false
            holder.sendImageMediaBinding.imgDownload.setImageResource(R.drawable.download_arrow)
            // The failed state shows a full bar with the download arrow in place of the close
            // icon.
            holder.sendImageMediaBinding.waterProgress.progress = 100
        }
    }
}
