/*
 * Keeps chat media in two app-specific folders, one for sent and one for received items, and
 * resolves names there to files or content URIs. Every lookup picks the folder from isSent and
 * runs the path through isInsideDir before touching the disk. downloadMedia streams a URL into a
 * temp file and gives it its final name only after a size check. cancelDownload stops that
 * download from another thread through the shared call and flag.
 */
package com.dranolix.quickchat.util

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object MediaManager {

    const val SENT_FOLDER = "ChatMedia/Sent"
    const val RECEIVED_FOLDER = "ChatMedia/Received"
    /**
     * Set by each downloadMedia run and read by cancelDownload; it holds only the latest call.
     */
    private var downloadCall: Call? = null

    @Volatile
    private var isCancelled = false

    fun initializeMediaFolders(context: Context) {
        val sentDir = File(context.getExternalFilesDir(null), SENT_FOLDER)
        val receivedDir = File(context.getExternalFilesDir(null), RECEIVED_FOLDER)

        if (!sentDir.exists()) {
            sentDir.mkdirs()
        }
        if (!receivedDir.exists()) {
            receivedDir.mkdirs()
        }
    }

    /**
     * Check if file exists in given folder
     */
    fun isMediaExists(context: Context, fileName: String, isSent: Boolean): Boolean {
        val folder = if (isSent) SENT_FOLDER else RECEIVED_FOLDER
        val file = File(context.getExternalFilesDir(null), "$folder/$fileName")
        Log.e("file path", file.path)
        // A name such as "../Sent/a.jpg" asked for in the received folder resolves outside it, so
        // it is rejected here before any existence check.
        if (!isInsideDir(File(context.getExternalFilesDir(null), folder), file)) return false
        return file.exists()
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test, and an IOException from resolving counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalPath
            val targetPath = file.canonicalPath
            // Because the separator is added, ChatMedia/SentOld is not inside ChatMedia/Sent, and
            // the folder itself never counts as inside.
            targetPath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Get the media file from local storage
     */
    fun getMediaFile(context: Context, fileName: String, isSent: Boolean): File? {
        val folder = if (isSent) SENT_FOLDER else RECEIVED_FOLDER
        val file = File(context.getExternalFilesDir(null), "$folder/$fileName")
        Log.e("Get Media File path", file.path)
        if (!isInsideDir(File(context.getExternalFilesDir(null), folder), file)) return null
        return if (file.exists()) file else null
    }

    /**
     * The authority must match a FileProvider declared for the package; getUriForFile throws for
     * files outside its configured paths, which ends as null.
     */
    fun getMediaUriss(context: Context, fileName: String, isSent: Boolean): Uri? {
        return try {
            val folder = if (isSent) SENT_FOLDER else RECEIVED_FOLDER
            val file = File(context.getExternalFilesDir(null), "$folder/$fileName")

            if (!isInsideDir(File(context.getExternalFilesDir(null), folder), file)) {
                null
            } else if (file.exists()) {
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
            } else {
                null // File does not exist
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Download media and save in correct folder with file integrity verification
     */
    fun downloadMedia(
        context: Context,
        url: String,
        fileName: String,
        isSent: Boolean,
        onProgress: (Int) -> Unit
    ): Boolean {
        val folder = if (isSent) SENT_FOLDER else RECEIVED_FOLDER
        val dir = File(context.getExternalFilesDir(null), folder)

        if (!dir.exists()) {
            dir.mkdirs()
        }

        val tempFile = File(dir, "$fileName.temp")
        val outputFile = File(dir, fileName)

        // Both names are checked because the temp name adds a suffix; a bad name fails before any
        // network work.
        if (!isInsideDir(dir, tempFile) || !isInsideDir(dir, outputFile)) {
            Log.e("Download", "Invalid file name")
            return false
        }

        return try {
            // Reset for each download, so a cancel from an earlier download does not stop this
            // one.
            isCancelled = false
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder().url(url).build()
            downloadCall = client.newCall(request)
            // execute() blocks the calling thread until headers arrive; cancelDownload can
            // interrupt it, and the resulting exception is handled below.
            val response = downloadCall!!.execute()

            if (!response.isSuccessful) {
                response.close()
                return false
            }

            val body = response.body ?: run {
                response.close()
                return false
            }
            // contentLength() is -1 when the server sends no length; the space check then passes,
            // no progress is reported and the final length comparison is skipped.
            val totalSize = body.contentLength()
            val availableSpace = dir.freeSpace

            // Check if there is enough space before downloading
            if (totalSize > availableSpace) {
                Log.e("Download", "Not enough storage space")
                response.close()
                return false
            }

            // A known size under 10 MiB (10,485,760 bytes), or an unknown size of -1, uses a 16
            // KiB buffer; larger bodies use 32 KiB.
            val buffer = ByteArray(if (totalSize < 10 * 1024 * 1024) 16 * 1024 else 32 * 1024)
            val inputStream: InputStream = body.byteStream()
            var bytesRead: Int
            var totalBytesRead: Long = 0

            // Writing to a .temp file keeps a partial download hidden from isMediaExists and
            // getMediaFile; use closes both streams even on the early cancel return.
            inputStream.use { input ->
                BufferedOutputStream(FileOutputStream(tempFile)).use { output ->
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        if (isCancelled) {
                            Log.e("Download", "Download cancelled")
                            tempFile.delete()
                            return false
                        }
                        output.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        // Example: 2,500,000 of 10,000,000 bytes gives 25. No progress is reported
                        // when the size is unknown or 0.
                        if (totalSize > 0) {
                            val progress = (totalBytesRead * 100 / totalSize).toInt()
                            onProgress(progress)
                        }
                    }
                    output.flush()
                }
            }

            // A truncated body of known length is rejected here rather than saved.
            if (totalSize < 0 || tempFile.length() == totalSize) {
                // The finished file gets its final name only here, after the body is complete.
                tempFile.renameTo(outputFile)
                true
            } else {
                Log.e("Download", "File size mismatch. Download failed.")
                tempFile.delete()
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tempFile.delete()
            false
        }
    }


    /**
     * Cancel the download using a cancellation flag and by cancelling the running call
     */
    fun cancelDownload() {
        // The flag stops a loop that is between reads, while cancelling the call interrupts a
        // blocked execute or read.
        isCancelled = true
        downloadCall?.cancel()
        Log.e("Download", "Download has been cancelled.")
    }


    /**
     * Copy selected media to Sent folder
     */
    fun copyToSentFolderWithTimestamp(context: Context, sourceFile: File): Boolean {
        val destDir = File(context.getExternalFilesDir(null), SENT_FOLDER)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        // The copy keeps the source name and overwrites any file with that name.
        val newFileName = sourceFile.name
        val destFile = File(destDir, newFileName)

        return try {
            // copyTo throws when the source is missing or unreadable, which returns false.
            sourceFile.copyTo(destFile, overwrite = true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
