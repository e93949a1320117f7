/*
 * Collects a first and last name plus an optional profile photo, then sends them as a multipart
 * form to the profile view model to finish sign-up. The setup step creates the picker helper,
 * wires the click handlers and starts collecting view-model states. A chooser dialog offers
 * gallery or camera, and either result is copied into an app-specific file held in file. That file
 * is attached when the form is built. When the update succeeds, the auth data from the navigation
 * arguments is saved to the session, login is flagged and the dashboard activity starts; errors
 * hide the loader and are shown through the activity helpers.
 */
package com.dranolix.quickchat.ui.auth.name

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.DialogChooseAppBinding
import com.dranolix.quickchat.databinding.FragmentNameBinding
import com.dranolix.quickchat.ui.dashboard.home.profile.ProfileViewModel
import com.dranolix.quickchat.util.MediaPickerHelper
import com.dranolix.quickchat.util.apiErrorAuth
import com.dranolix.quickchat.util.isEmpty
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream

@AndroidEntryPoint
class NameFragment : Hilt_NameFragment<FragmentNameBinding>(FragmentNameBinding::inflate) {
    /**
     * Scoped to this fragment through viewModels(); profileIntent receives the update request, and
     * stateFlow reports its progress back to observer.
     */
    internal val viewModel: ProfileViewModel by viewModels()
    private lateinit var mediaPickerHelper: MediaPickerHelper
    /**
     * Supplies authData, whose token authorizes the profile update and which is persisted only
     * after that update succeeds.
     */
    internal val args by navArgs<NameFragmentArgs>()
    /**
     * Stays null until an image is picked or captured; while null, the form is sent without a
     * profile_pic part.
     */
    private var file: File? = null

    /**
     * init must run before any tap reaches the dialog handlers, because they use the lateinit
     * mediaPickerHelper.
     */
    override fun setup() {
        init()
        setClickEvent()
        observer()
    }

    private fun init() {
        // Initialize MediaPickerHelper for camera and gallery
        mediaPickerHelper = MediaPickerHelper(this)
    }

    private fun observer() {
        // Collection runs in the fragment's lifecycle scope, and each emitted state maps to one UI
        // reaction.
        lifecycleScope.launch {
            viewModel.stateFlow.collect {
                when (it) {
                    is ProfileViewModel.ProfileState.Idle -> {

                    }

                    is ProfileViewModel.ProfileState.Loading -> {
                        showLoader()
                    }

                    is ProfileViewModel.ProfileState.UpdateProfileSuccess -> {
                        hideLoader()
                        // The user is written to the session only here, after the server has
                        // accepted the profile, not when the screen opens.
                        sessionManager.saveAuthorizedUser(args.authData)
                        sessionManager.isLogin = true
                        startActivity(
                            Intent(
                                requireActivity(),
                                DashboardActivity::class.java
                            )
                        )
                    }

                    is ProfileViewModel.ProfileState.Error -> {
                        hideLoader()
                        requireActivity().apiErrorAuth(it.requestError)
                    }

                    is ProfileViewModel.ProfileState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(it.message)
                    }

                    // The profile and place results belong to the profile screen, which shares
                    // this view model.
                    else -> {}
                }
            }
        }
    }

    /**
     * Every pick goes to the same name, selectedImage.jpg, in the app's external pictures
     * directory, so a later pick overwrites an earlier one and only the latest image is uploaded.
     * If openInputStream returns null, nothing is written but the File is still returned.
     */
    private fun saveImageToFile(imageUri: Uri): File {
        val file: File?
        // Open the InputStream from the Uri
        val inputStream = requireActivity().contentResolver.openInputStream(imageUri)

        // Create a file to save the image
        file = File(
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "selectedImage.jpg"
        )

        inputStream?.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
        return file
    }

    /**
     * Non-null while the chooser is showing, so repeated taps on the image do not stack a second
     * dialog.
     */
    private var dialog: AlertDialog? = null
    private fun showImageProviderDialog() {
        val dialogBinding: DialogChooseAppBinding =
            DialogChooseAppBinding.inflate(LayoutInflater.from(context))
        if (dialog == null) {
            dialog =
                AlertDialog.Builder(context, R.style.MyDialogTheme)
                    .setTitle(R.string.select_media)
                    .setView(dialogBinding.root)
                    .setOnCancelListener {
                        // Clearing the reference on cancel lets the next tap build a fresh dialog.
                        dialog = null
                    }.setNegativeButton(R.string.action_cancel) { dialog: DialogInterface?, _: Int ->
                        this.dialog = null
                    }.show()
        }
        // The picker is started and then the dialog is dismissed at once; the URI callback runs
        // later, when the user returns from the gallery.
        dialogBinding.ivCaGalleryIcon.setOnClickListener {
            // This will launch the gallery to pick the image
            mediaPickerHelper.pickImageFromGallery { uri ->
                // Handle the selected image URI here
                file = saveImageToFile(uri)
                Glide.with(requireContext()).load(uri).centerCrop()
                    .placeholder(R.drawable.group_bg)
                    .into(binding.imgProfile)
            }
            dialog?.dismiss()
            dialog = null
        }

        dialogBinding.ivCACameraIcon.setOnClickListener {
            // Check if the camera permission is already granted
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is granted, proceed with capturing image
                val photoUri = MediaPickerHelper.getUriForImageFile(requireContext())
                // The copy reads from photoUri, the target the camera was asked to write into.
                mediaPickerHelper.captureImage(photoUri) { uri ->
                    // Handle the captured image URI here
                    file = saveImageToFile(photoUri)
                    Glide.with(requireContext()).load(uri).centerCrop()
                        .placeholder(R.drawable.group_bg)
                        .into(binding.imgProfile)
                }
            } else {
                // Permission is not granted, request it
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            dialog?.dismiss()
            dialog = null
        }

    }

    // Launcher to ask for permission
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Permission granted, start capturing image
                val photoUri = MediaPickerHelper.getUriForImageFile(requireContext())
                // After a grant, capture starts straight away, as in the granted branch of the
                // dialog handler, so the user need not tap the camera icon again.
                mediaPickerHelper.captureImage(photoUri) { uri ->
                    file = saveImageToFile(photoUri)
                    Glide.with(requireContext()).load(uri).centerCrop()
                        .placeholder(R.drawable.group_bg)
                        .into(binding.imgProfile)
                }
            } else {
                // Permission denied, show a message
                Toast.makeText(
                    requireContext(),
                    "Camera permission is required to take photos",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    private fun setClickEvent() {
        binding.toolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.textSave.setOnClickListener {
            // Nothing is sent unless both name fields pass validation; the photo is optional.
            if (validation()) {

                // FORM gives multipart/form-data with text parts named firstname and lastname.
                val multipartBuilder = MultipartBody.Builder()
                multipartBuilder.setType(MultipartBody.FORM)
                multipartBuilder.addFormDataPart("firstname", binding.edtFirstName.value())
                multipartBuilder.addFormDataPart("lastname", binding.edtLastName.value())

                file?.let { cover ->
                    val profileFile: RequestBody =
                        cover.asRequestBody("image/jpeg".toMediaTypeOrNull())
                    multipartBuilder.addFormDataPart(
                        name = "profile_pic",
                        filename = cover.name,
                        body = profileFile
                    )
                }

                // The body is built once per tap, so a second tap sends a new request carrying the
                // same file.
                val profileBody = multipartBuilder.build()


                // The request goes out from a coroutine, and its outcome comes back through
                // stateFlow into observer rather than being returned here.
                lifecycleScope.launch {
                    viewModel.profileIntent.send(
                        ProfileViewModel.ProfileIntent.UpdateProfileRequest(
                            args.authData.data.token,
                            profileBody
                        )
                    )
                }
            }


        }
        binding.imgRound.setOnClickListener {
            showImageProviderDialog()
        }
    }

    /**
     * Checks the first name before the last, so only the first empty field is reported and
     * focused; for example, with both empty, only the first-name error appears and false is
     * returned.
     */
    private fun validation(): Boolean {
        if (binding.edtFirstName.isEmpty()) {
            requireActivity().showError(getString(R.string.enter_your_fName))
            binding.edtFirstName.requestFocus()
            return false
        }

        if (binding.edtLastName.isEmpty()) {
            requireActivity().showError(getString(R.string.enter_your_lName))
            binding.edtLastName.requestFocus()
            return false
        }

        return true
    }

}
