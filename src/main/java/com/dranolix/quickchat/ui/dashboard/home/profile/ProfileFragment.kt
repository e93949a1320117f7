/*
 * Shows the signed-in user's profile and lets them edit and save it. On setup it asks the view
 * model for the profile, and a single collector on the view model's state flow handles the
 * replies. A profile reply fills the fields and then asks for countries, states and cities, so the
 * three pickers have lists that match the stored place. The place ids and the chosen image file
 * are kept in fields. Save builds a multipart form from the current fields and sends it as an
 * update intent.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile

import android.app.AlertDialog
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
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.DialogChooseAppBinding
import com.dranolix.quickchat.databinding.FragmentProfileBinding
import com.dranolix.quickchat.util.MediaPickerHelper
import com.dranolix.quickchat.util.SingleSelectPopup
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.changeDateFormat
import com.dranolix.quickchat.util.identifyDateFormat
import com.dranolix.quickchat.util.isEmpty
import com.dranolix.quickchat.util.serverUrl
import com.dranolix.quickchat.util.showDatePicker
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.showGenderPopupMenu
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Hilt entry point. The generated base class receives the binding inflater, and this class uses
 * the `binding` and `sessionManager` it provides.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment<FragmentProfileBinding>(FragmentProfileBinding::inflate) {
    /**
     * Copy of the last captured or picked image. While it is null, Save adds no picture part to
     * the form.
     */
    private var file: File? = null
    /**
     * Place ids start at 0. They are set from the profile reply and from the picker popups, and
     * Save sends each one only while its matching text field is non-empty.
     */
    var countryId = 0
    var stateId = 0
    var cityId = 0
    /**
     * Created in setValue during setup. Any dialog click that reaches it before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaPickerHelper: MediaPickerHelper
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Holds the open image-source dialog so only one is built at a time. It is set back to null on
     * cancel, on the cancel button and after either choice, so the next tap builds a new one.
     */
    private var dialog: AlertDialog? = null

    /**
     * Registered when the fragment is constructed, because activity-result launchers must be
     * registered before the fragment is created. A granted result runs the same camera capture as
     * the dialog does when permission is already held. A denial only shows a toast.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { it ->
            if (it) {
                val uri = MediaPickerHelper.getUriForImageFile(requireContext())
                // The callback copies the captured content into this fragment's own file and shows
                // the image passed back by the helper.
                mediaPickerHelper.captureImage(uri) {
                    file = saveImageToFile(uri)
                    Glide.with(requireContext())
                        .load(it)
                        .centerCrop()
                        .placeholder(R.drawable.group_bg)
                        .into(binding.imgProfile)
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "Camera permission is required to take photos",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * setValue runs first so mediaPickerHelper exists before any click listener can use it.
     * getApiCall runs after setClickEvent so that the country field's clickability is turned off
     * after setOnClickListener has turned it on.
     */
    override fun setup() {
        setValue()
        setClickEvent()
        getApiCall()
        observer()
    }

    private fun getApiCall() {
        // setOnClickListener makes a view clickable again, so this line has to come after
        // setClickEvent. The field stays blocked until the CountrySuccess branch turns it back on.
        binding.edtCountry.isClickable = false
        lifecycleScope.launch {
            // The intent is sent only while the fragment is still attached.
            if (isAdded) {
                viewModel.profileIntent.send(ProfileViewModel.ProfileIntent.GetProfileRequest)
            }
        }
    }

    /**
     * Collects for the lifetime of lifecycleScope. Most branches hide the loader that the Loading
     * state showed, but OtherUserSuccess and Idle leave it as it is.
     */
    private fun observer() {
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is ProfileViewModel.ProfileState.CountrySuccess -> {
                        hideLoader()
                        // The lists are stored on the view model because the picker popups in
                        // setClickEvent read them from there.
                        viewModel.countryData = state.response.data
                        binding.edtCountry.isClickable = true
                    }

                    is ProfileViewModel.ProfileState.StateSuccess -> {
                        viewModel.stateData = state.response.data
                        hideLoader()
                    }

                    is ProfileViewModel.ProfileState.Success -> {
                        hideLoader()
                        // Every field and id below is filled from this one reply before the place
                        // lookups are sent.
                        requireActivity().runOnUiThread {
                            binding.edtFirstName.setText(state.response.data.first_name)
                            binding.edtLastName.setText(state.response.data.last_name)
                            binding.edtEmail.setText(state.response.data.email)
                            // An empty birthdate leaves the field blank. Otherwise the detected
                            // source format is rewritten as "dd MMM yyyy", which is the same
                            // pattern the date picker writes and Save parses.
                            if (state.response.data.birthdate.isNotEmpty()) {
                                binding.edtDOB.setText(
                                    changeDateFormat(
                                        state.response.data.birthdate,
                                        identifyDateFormat(state.response.data.birthdate)!!,
                                        "dd MMM yyyy"
                                    )
                                )
                            }
                            binding.edtAbout.setText(state.response.data.status_msg)
                            binding.edtCountry.setText(state.response.data.country.name)
                            binding.edtState.setText(state.response.data.state.name)
                            binding.edtCity.setText(state.response.data.city.name)
                            // The server codes are mapped to display text, and any other code
                            // shows as blank. Save sends the first character back, so "Male" goes
                            // out as "M" and "Female" as "F".
                            binding.edtGender.setText(
                                if (state.response.data.gender == "M") "Male"
                                else if (state.response.data.gender == "F") "Female"
                                else ""
                            )
                            // The ids are kept for Save and for the state and city lookups sent
                            // just below.
                            countryId = state.response.data.country.id
                            stateId = state.response.data.state.id
                            cityId = state.response.data.city.id

                            Glide.with(requireActivity())
                                .load(serverUrl("https://www.app-host.example/quickchat_v2/uploads/profiles/" + state.response.data.profile_pic))
                                .placeholder(R.drawable.user_placeholder)
                                .error(R.drawable.user_placeholder)
                                .into(binding.imgProfile)

                            // The three sends run one after another in one coroutine, in the order
                            // countries, states of the stored country, cities of the stored state.
                            // This fills the three popup lists for the place the profile already
                            // has.
                            lifecycleScope.launch {
                                viewModel.profileIntent.send(ProfileViewModel.ProfileIntent.GetCountry)
                                viewModel.profileIntent.send(
                                    ProfileViewModel.ProfileIntent.GetState(countryId.toString())
                                )
                                viewModel.profileIntent.send(
                                    ProfileViewModel.ProfileIntent.GetCity(stateId.toString())
                                )
                            }
                        }
                    }

                    is ProfileViewModel.ProfileState.OtherUserSuccess -> {

                    }

                    is ProfileViewModel.ProfileState.Error -> {
                        hideLoader()
                        // A request error is passed to the activity's apiError handler, and a
                        // plain failure message goes to showError.
                        requireActivity().apiError(state.requestError)
                    }

                    is ProfileViewModel.ProfileState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(state.message)
                    }

                    is ProfileViewModel.ProfileState.Idle -> {
                    }

                    is ProfileViewModel.ProfileState.UpdateProfileSuccess -> {
                        hideLoader()
                        Toast.makeText(
                            requireContext(),
                            "User information updated successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is ProfileViewModel.ProfileState.CitySuccess -> {
                        viewModel.cityData = state.response.data
                        hideLoader()
                    }

                    is ProfileViewModel.ProfileState.Loading -> {
                        // This is the only branch that shows the loader.
                        showLoader()
                    }
                }
            }
        }
    }

    /**
     * Copies the image behind the URI into one fixed file in the app's pictures directory,
     * replacing it on each pick. If the resolver gives no stream, nothing is copied and the File
     * is returned anyway.
     */
    private fun saveImageToFile(imageUri: Uri): File {
        val inputStream = requireActivity().contentResolver.openInputStream(imageUri)
        val file = File(
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "selectedImage.jpg"
        )
        inputStream?.use { input ->
            file.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return file
    }

    private fun showImageProviderDialog() {
        // A fresh layout binding is inflated on every call, and the click listeners below are set
        // on this binding's views.
        val dialogBinding = DialogChooseAppBinding.inflate(LayoutInflater.from(context))

        // The dialog is built and shown only when none is recorded as open.
        if (dialog == null) {
            dialog = AlertDialog.Builder(context, R.style.MyDialogTheme)
                .setTitle(R.string.select_media)
                .setView(dialogBinding.root)
                .setOnCancelListener { dialog = null }
                .setNegativeButton(R.string.action_cancel) { dialogInterface, _ ->
                    dialog = null
                }.show()
        }

        dialogBinding.ivCACameraIcon.setOnClickListener {
            // When camera permission is already granted, capture starts at once. Otherwise the
            // permission launcher asks for it, and its result callback starts the capture.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val uri = MediaPickerHelper.getUriForImageFile(requireContext())
                mediaPickerHelper.captureImage(uri) {
                    file = saveImageToFile(uri)
                    Glide.with(requireContext())
                        .load(it)
                        .centerCrop()
                        .placeholder(R.drawable.group_bg)
                        .into(binding.imgProfile)
                }
            } else {
                cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
            }

            // The dialog is dismissed as soon as capture or the permission request has started,
            // without waiting for the result.
            dialog?.dismiss()
            dialog = null
        }

        dialogBinding.ivCaGalleryIcon.setOnClickListener {
            // The gallery callback stores a copy in `file` and previews the picked URI.
            mediaPickerHelper.pickImageFromGallery {
                file = saveImageToFile(it)
                Glide.with(requireContext())
                    .load(it)
                    .centerCrop()
                    .placeholder(R.drawable.group_bg)
                    .into(binding.imgProfile)
            }
            dialog?.dismiss()
            dialog = null
        }
    }

    private fun setValue() {
        mediaPickerHelper = MediaPickerHelper(this)
        binding.toolbar.textTitle.text = getString(R.string.profile)
    }

    /**
     * Wires the back, save, field-picker and image listeners. The place pickers form a chain:
     * changing a country or state clears the fields below it.
     */
    private fun setClickEvent() {
        binding.toolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.textSave.setOnClickListener {
            if (validation()) {
                // First and last name are always sent. Every other part is added only when its
                // field has text, so a blank field leaves that key out of the form.
                val updateProfile = MultipartBody.Builder()
                updateProfile.setType(MultipartBody.FORM)
                updateProfile.addFormDataPart("firstname", binding.edtFirstName.value())
                updateProfile.addFormDataPart("lastname", binding.edtLastName.value())
                // The display date is turned back into the "yyyy-MM-dd" form the request uses, the
                // reverse of the conversion in the profile branch.
                if (binding.edtDOB.value().isNotEmpty()) {
                    updateProfile.addFormDataPart(
                        "birthdate",
                        changeDateFormat(binding.edtDOB.value(), "dd MMM yyyy", "yyyy-MM-dd")
                    )
                }
                if (binding.edtGender.value().isNotEmpty()) {
                    updateProfile.addFormDataPart(
                        "gender",
                        binding.edtGender.value().first().toString()
                    )
                }
                if (binding.edtAbout.value().isNotEmpty()) {
                    updateProfile.addFormDataPart("statusmsg", binding.edtAbout.value())
                }
                // Only the text is checked here, not the id. After a new country is picked, state
                // and city are blank, so their earlier ids are not sent.
                if (binding.edtCountry.value().isNotEmpty()) {
                    updateProfile.addFormDataPart("country", countryId.toString())
                }
                if (binding.edtState.value().isNotEmpty()) {
                    updateProfile.addFormDataPart("state", stateId.toString())
                }
                if (binding.edtCity.value().isNotEmpty()) {
                    updateProfile.addFormDataPart("city", cityId.toString())
                }
                // The part named profile_pic carries the saved file's name with an image/jpeg
                // media type.
                if (file != null) {
                    updateProfile.addFormDataPart(
                        "profile_pic", file!!.name,
                        file!!.asRequestBody("image/jpeg".toMediaTypeOrNull())
                    )
                }
                lifecycleScope.launch {
                    // The token comes from the session's authorized user. If there is no such
                    // user, the `!!` throws a NullPointerException before the intent is sent.
                    viewModel.profileIntent.send(
                        ProfileViewModel.ProfileIntent.UpdateProfileRequest(
                            sessionManager.getAuthorizedUser()?.data!!.token,
                            updateProfile.build()
                        )
                    )
                }
            }
        }
        binding.edtGender.setOnClickListener {
            binding.edtGender.showGenderPopupMenu { selectedGender ->
                binding.edtGender.setText(selectedGender)
            }
        }
        binding.edtCountry.setOnClickListener {
            // The popup lists viewModel.countryData as it stands at the moment of the tap. A
            // selection sets countryId, clears the state and city text and requests states for the
            // new country.
            SingleSelectPopup(
                requireActivity(),
                true,
                getString(R.string.select_country),
                viewModel.countryData
            ) { it, v ->
                countryId = it.mId
                binding.edtCountry.setText(it.mName)
                binding.edtState.setText("")
                binding.edtCity.setText("")
                lifecycleScope.launch {
                    viewModel.profileIntent.send(
                        ProfileViewModel.ProfileIntent.GetState(it.mId.toString())
                    )
                }
            }.show()
        }
        binding.edtState.setOnClickListener {
            // Before a state can be chosen, the country text must be non-empty. The selection
            // clears the city and requests that state's cities.
            if (binding.edtCountry.value().isNotEmpty()) {
                SingleSelectPopup(
                    requireActivity(),
                    true,
                    getString(R.string.select_state),
                    viewModel.stateData
                ) { it, v ->
                    stateId = it.mId
                    binding.edtState.setText(it.mName)
                    binding.edtCity.setText("")
                    lifecycleScope.launch {
                        viewModel.profileIntent.send(
                            ProfileViewModel.ProfileIntent.GetCity(it.mId.toString())
                        )
                    }
                }.show()
            } else {
                Toast.makeText(requireContext(), "Please select country", Toast.LENGTH_SHORT).show()
            }
        }
        binding.edtCity.setOnClickListener {
            // Before a city can be chosen, the state text must be non-empty. The popup lists the
            // cities from the last CitySuccess reply.
            if (binding.edtState.value().isNotEmpty()) {
                SingleSelectPopup(
                    requireActivity(),
                    true,
                    getString(R.string.select_city),
                    viewModel.cityData
                ) { it, v ->
                    cityId = it.mId
                    binding.edtCity.setText(it.mName)
                }.show()
            } else {
                Toast.makeText(requireContext(), "Please select state", Toast.LENGTH_SHORT).show()
            }
        }
        binding.imgRound.setOnClickListener {
            showImageProviderDialog()
        }
        binding.edtDOB.setOnClickListener {
            // The picker writes the date as "dd MMM yyyy", the pattern Save expects when it
            // converts the date.
            requireActivity().showDatePicker("dd MMM yyyy") { date, view ->
                binding.edtDOB.setText(date)
            }
        }

    }

    /**
     * Checks run in order and stop at the first failure. That failure shows its message, moves
     * focus to the field and returns false. Email must be non-empty and pass isValidEmail, even
     * though Save does not put email into the form.
     */
    private fun validation(): Boolean {
        if (binding.edtFirstName.isEmpty()) {
            requireActivity().showError(getString(R.string.enter_your_fName))
            binding.edtFirstName.requestFocus()
            return false
        } else if (binding.edtLastName.isEmpty()) {
            requireActivity().showError(getString(R.string.enter_your_lName))
            binding.edtLastName.requestFocus()
            return false
        } else if (binding.edtEmail.isEmpty()) {
            requireActivity().showError(getString(R.string.enter_your_email))
            binding.edtEmail.requestFocus()
            return false
        } else if (!isValidEmail(binding.edtEmail.value())) {
            requireActivity().showError(getString(R.string.error_valid_email))
            binding.edtEmail.requestFocus()
            return false
        }
        return true
    }

}
