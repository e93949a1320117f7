package com.dranolix.quickchat.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * Camera pictures: a file the camera app writes into, and a smaller JPEG copy of a picture, both in
 * the cache folder and shared through the app's FileProvider.
 */
object ImageUtils {

    private const val FOLDER = "camera"
    private const val MAX_SIDE = 1280
    private const val QUALITY = 80

    fun createImageUri(context: Context): Uri {
        return uriOf(context, newFile(context, "IMG"))
    }

    /**
     * Halves the picture until its longer side is at most MAX_SIDE and saves it as a JPEG. A
     * picture that cannot be decoded is returned as it is.
     */
    fun compressImage(uri: Uri, context: Context): Uri {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        while (max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return uri
        val file = newFile(context, "CMP")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return uriOf(context, file)
    }

    private fun newFile(context: Context, prefix: String): File {
        val dir = File(context.cacheDir, FOLDER)
        dir.mkdirs()
        return File(dir, "${prefix}_${System.currentTimeMillis()}.jpg")
    }

    private fun uriOf(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }
}
