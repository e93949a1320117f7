package com.dranolix.quickchat.util

import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import java.io.File

class MediaPickerHelper(private val fragment: Fragment) {

    private var capturedImageUri: Uri? = null
    private var onMediaPicked: ((Uri) -> Unit)? = null

    // Activity Result API for camera
    private val takePictureLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSaved ->
        if (isSaved && capturedImageUri != null) {
            // The stored URI is passed only when the camera reports that it saved the image.
            onMediaPicked?.invoke(capturedImageUri!!)
        }
    }

    // Activity Result API for gallery media picker
    private val pickMediaLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { onMediaPicked?.invoke(it) }
    }

    /**
     * Launches the camera
     */
    fun captureImage(uri: Uri, callback: (Uri) -> Unit) {
        // Assign the captured image URI
        capturedImageUri = uri
        // One callback slot is shared by camera and gallery, so the most recent launch decides who
        // receives the result.
        onMediaPicked = callback

        // Ensure URI permissions are granted
        val context = fragment.requireActivity()
        // Grants write access so the camera app can store into this URI.
        context.grantUriPermissions(uri)

        // Launch the camera with the URI
        takePictureLauncher.launch(uri)
    }


    /**
     * Launches the gallery picker
     */
    fun pickImageFromGallery(callback: (Uri) -> Unit) {
        onMediaPicked = callback
        // ImageOnly restricts the picker to images; a cancelled pick returns null and the callback
        // is not called.
        pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    companion object {
        /**
         * Generates a URI for storing the captured image file.
         */
        fun getUriForImageFile(context: Context): Uri {
            // The millisecond timestamp gives each capture its own file name; the file itself is
            // created by the camera app.
            val imageFile =
                File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_${System.currentTimeMillis()}.jpg")

            return FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                imageFile
            )
        }
    }
}
