/*
 * Builds and posts QuickChat notifications on one high-importance channel, each with a custom
 * layout that holds the title, the message and an optional round profile picture. showNotification
 * fills the layout first. If a picture name is given, Glide fetches the image in the background
 * and the notification is posted from its callback. Otherwise the notification goes straight to
 * the shared posting path, which URL-decodes the message and builds the notification.
 * createNotificationChannel must run before anything is posted, because the builder refers to the
 * channel by CHANNEL_ID.
 */
package com.dranolix.quickchat.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dranolix.quickchat.R
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Random
import com.dranolix.quickchat.util.serverUrl

object NotificationHelper {

    /**
     * This id links the channel to every built notification. Once the channel exists on a device,
     * the app cannot raise or lower its importance.
     */
    private const val CHANNEL_ID = "QC"
    private const val CHANNEL_NAME = "QuickChat"
    private const val CHANNEL_DESCRIPTION = "QuickChat Notification"

    fun createNotificationChannel(context: Context) {
        // IMPORTANCE_HIGH lets notifications appear as heads-up banners.
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = CHANNEL_DESCRIPTION }

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists only updates its name and description, so
        // calling this more than once does no harm.
        notificationManager.createNotificationChannel(channel)
    }

    fun showNotification(
        context: Context,
        packageName: String,
        title: String,
        message: String,
        imageUrl: String,
        pendingIntent: PendingIntent
    ) {
        // The view first holds the raw message; the posting path replaces it with the decoded
        // text.
        val customView = createCustomView(packageName, title, message)
        // An empty picture name skips the network request entirely.
        if (imageUrl.isNotEmpty()) {
            loadImageAndShowNotification(context, imageUrl, title, message, customView, pendingIntent)
        } else {
            showDefaultNotification(context, title, message, customView, pendingIntent)
        }
    }

    /**
     * RemoteViews is drawn by the system, so only ids from custom_notification_view can be set on
     * it.
     */
    private fun createCustomView(packageName: String, title: String, message: String): RemoteViews =
        RemoteViews(packageName, R.layout.custom_notification_view).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.message, message)
        }

    private fun loadImageAndShowNotification(
        context: Context,
        imageUrl: String,
        title: String,
        message: String,
        customView: RemoteViews,
        pendingIntent: PendingIntent
    ) {
        // The load is asynchronous, so showNotification returns before this notification is
        // posted. The picture name is appended to the profile uploads path.
        Glide.with(context)
            .asBitmap()
            .load(serverUrl("https://api-host.example/quickchat_v2/uploads/profiles/$imageUrl"))
            .transform(CircleCrop())
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The picture is set before posting, so the first display already includes it.
                    customView.setImageViewBitmap(R.id.profile_image, resource)
                    showNotificationWithCustomView(context, title, message, customView, pendingIntent)
                }

                // A failed load still posts the notification, without the picture.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Fall back to default (no image)
                    showDefaultNotification(context, title, message, customView, pendingIntent)
                }

                // Left empty, since no view of ours shows the bitmap that would need clearing.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun showNotificationWithCustomView(
        context: Context,
        title: String,
        message: String,
        customView: RemoteViews,
        pendingIntent: PendingIntent
    ) {
        try {
            // The message is URL-decoded, e.g. "Hi%20there" becomes "Hi there", in the notification
            // and its custom view; a malformed escape throws, and the catch drops the notification.
            val decodedMessage = URLDecoder.decode(message, StandardCharsets.UTF_8.name())
            // This overwrites the undecoded text that createCustomView placed in the layout.
            customView.setTextViewText(R.id.message, decodedMessage)
            notify(context, buildNotification(context, title, decodedMessage, customView, pendingIntent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The only difference from the image path is that no bitmap was set on customView, so the
     * profile_image view keeps the layout's default.
     */
    private fun showDefaultNotification(
        context: Context,
        title: String,
        message: String,
        customView: RemoteViews,
        pendingIntent: PendingIntent
    ) = showNotificationWithCustomView(context, title, message, customView, pendingIntent)

    /**
     * The collapsed notification shows the title and message. The expanded one shows customView
     * inside the system decoration, and setAutoCancel removes the notification once it is tapped.
     */
    private fun buildNotification(
        context: Context,
        title: String,
        message: String,
        customView: RemoteViews,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_app_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setCustomBigContentView(customView)
            .setColor(context.getColor(R.color.colorAccent))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

    private fun notify(context: Context, builder: NotificationCompat.Builder) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each notification gets a random id, so a new one does not replace earlier ones from the
        // same chat unless two ids happen to match.
        manager.notify(Random().nextInt(), builder.build())
        Log.d("Notification", "Notification created successfully")
    }
}
