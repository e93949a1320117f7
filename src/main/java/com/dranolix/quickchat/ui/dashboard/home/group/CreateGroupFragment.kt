/*
 * Builds a screen where the user names a group, picks members from their contacts, optionally
 * attaches a profile photo, and submits it. Requests go to GroupViewModel as intents sent over
 * groupIntent. Replies come back through stateFlow, and observer maps them onto the loader, the
 * list and navigation. The members list starts with the signed-in user's id, and adapter taps add
 * or remove contact ids from it. Blocked contacts are unblocked through a confirm dialog. A picked
 * image is copied into one app file, which the save button attaches to a multipart form.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.DialogChooseAppBinding
import com.dranolix.quickchat.databinding.FragmentCreateGroupBinding
import com.dranolix.quickchat.network.models.response.ContactData
import com.dranolix.quickchat.ui.dashboard.DashboardFragmentDirections
import com.dranolix.quickchat.ui.dashboard.home.group.adapter.CreateContactListAdapter
import com.dranolix.quickchat.util.DelayedTextWatcher
import com.dranolix.quickchat.util.MediaPickerHelper
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.isEmpty
import com.dranolix.quickchat.util.showDialogMessages
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class CreateGroupFragment : Hilt_CreateGroupFragment<FragmentCreateGroupBinding>(FragmentCreateGroupBinding::inflate) {

    val viewModel: GroupViewModel by viewModels()
    /**
     * Holds the user ids sent as group members, in the order they were added.
     */
    private val members = ArrayList<Int>()
    private lateinit var mediaPickerHelper: MediaPickerHelper
    private var file: File? = null
    private var dialog: AlertDialog? = null
    lateinit var adapter: CreateContactListAdapter
    /**
     * Full, unfiltered contact list from the last GroupSuccess. Both filter and the unblock reply
     * read it, while the adapter may be showing only a filtered subset.
     */
    var mainUserList = ArrayList<ContactData>()
    var postion = -1
    /**
     * Order matters here: observer starts collecting only after setRecyclerview has assigned
     * adapter, which the GroupSuccess branch calls refreshData on.
     */
    override fun setup() {
        mediaPickerHelper = MediaPickerHelper(this)
        apiCall()
        setValue()
        setClickEvent()
        setRecyclerview()
        observer()
    }

    private fun apiCall() {
        // Seeds the member list with the signed-in user's id before any contact is chosen. It then
        // asks the view model for the contact list, which arrives as GroupSuccess.
        members.add(sessionManager.getAuthorizedUser()?.data!!.id.toInt())
        lifecycleScope.launch {
            viewModel.groupIntent.send(GroupViewModel.GroupIntent.GroupRequest)

        }
    }


    private fun setClickEvent() {
        binding.toolbar.imgSetting.setOnClickListener {
            // This screen sits in the outer graph itself, where the Dashboard actions are global.
            findNavController().navigate(DashboardFragmentDirections.navigateToSetting())
        }
        binding.toolbar.imgAdd.setOnClickListener {
            findNavController().navigate(DashboardFragmentDirections.navigateToAddFriend())

        }
        binding.imgProfile.setOnClickListener {
            showImageProviderDialog()
        }
        binding.toolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.textSave.setOnClickListener {
            if (validation()) {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("groupname", binding.edtGroupName.value())
                // The ids go as one text field in ArrayList's printed form, so members 7, 12 and
                // 30 are sent as "[7, 12, 30]".
                builder.addFormDataPart("members", members.toString())
                // The profile part is added only once an image has been picked or captured;
                // otherwise the form has just the name and the members.
                if (file != null) {
                    builder.addFormDataPart(
                        "profile",
                        file!!.name,
                        file!!.asRequestBody("image/jpeg".toMediaTypeOrNull())
                    )
                }
                val body = builder.build()
                lifecycleScope.launch {
                    viewModel.groupIntent.send(GroupViewModel.GroupIntent.CreateGroupRequest(body))
                }
            }
        }
        // Clearing the field also resets the icon to search here, without waiting on the watcher.
        binding.imgSearchCancel.setOnClickListener {
            binding.edtSearch.setText("")
            binding.imgSearchCancel.setImageResource(R.drawable.search)
        }
        // Each text the watcher reports swaps the icon between close and search, then narrows the
        // shown rows by name.
        DelayedTextWatcher.attach(binding.edtSearch) { strText ->
            if (strText.isNotEmpty()) {
                binding.imgSearchCancel.setImageResource(R.drawable.close_round)
            } else {
                binding.imgSearchCancel.setImageResource(R.drawable.search)
            }
            filter(strText)
        }

    }

    private fun setValue() {
        binding.toolbar.textTitle.text = getString(R.string.create_group)
        binding.toolbar.imgAdd.visibility = View.GONE
    }

    private fun observer() {
        lifecycleScope.launch {
            // Collection runs in the fragment's lifecycleScope, so it lasts until that scope is
            // cancelled. Every handled reply hides the loader that Loading showed.
            viewModel.stateFlow.collect { data ->
                when (data) {
                    is GroupViewModel.GroupState.Idle -> Unit
                    is GroupViewModel.GroupState.Loading -> showLoader()
                    is GroupViewModel.GroupState.GroupSuccess -> {
                        hideLoader()
                        if (data.response.data.isEmpty()) {
                            binding.txtNoData.visibility = View.VISIBLE
                            binding.recyclerContact.visibility = View.GONE
                        } else {
                            binding.txtNoData.visibility = View.GONE
                            binding.recyclerContact.visibility = View.VISIBLE
                        }
                        // A new list replaces the old one instead of being cleared, and the
                        // adapter is handed that new instance, so filter and the unblock reply
                        // work on the latest contacts.
                        mainUserList = ArrayList()
                        mainUserList.addAll(data.response.data)
                        adapter.refreshData(mainUserList)

                    }

                    is GroupViewModel.GroupState.CreateSuccess -> {
                        hideLoader()
                        Toast.makeText(requireContext(), data.response.message, Toast.LENGTH_SHORT)
                            .show()
                        // After a successful create the screen closes at once, returning to the
                        // previous destination.
                        findNavController().navigateUp()
                    }

                    is GroupViewModel.GroupState.Error -> {
                        hideLoader()
                        requireActivity().apiError(data.requestError)
                    }

                    is GroupViewModel.GroupState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(data.message)
                    }

                    is GroupViewModel.GroupState.UpdateSuccess -> TODO()
                    is GroupViewModel.GroupState.UnBlockSuccess -> {
                        hideLoader()
                        // This indexes `mainUserList` with the stored position, so the list must
                        // not be replaced between the request and this reply. The row may sit
                        // elsewhere in a filtered list, so every row is redrawn.
                        mainUserList[postion].isBlocked=false
                        adapter.notifyDataSetChanged()
                    }
                    is GroupViewModel.GroupState.AddFriendSuccess-> TODO()
                }
            }
        }
    }

    private fun setRecyclerview() {
        adapter = CreateContactListAdapter(
            requireContext(),
            mainUserList
        ) { data, postion ->
            if (data.isBlocked) {
                requireActivity().showDialogMessages(
                    getString(R.string.un_block),
                    getString(R.string.un_block_account),
                    getString(R.string.yes),
                    getString(R.string.no),
                    { id: View ->
                        when (id.id) {
                            R.id.txt_positive -> {
                                // The tapped contact's index in mainUserList is kept in the field so
                                // the UnBlockSuccess branch can update it. Only one pending
                                // unblock is tracked at a time; a second confirm before the reply
                                // overwrites it.
                                this.postion = mainUserList.indexOf(data)
                                lifecycleScope.launch {
                                    viewModel.groupIntent.send(
                                        GroupViewModel.GroupIntent.UnBlockUserRequest(
                                            data.id.toString()
                                        )
                                    )
                                }
                            }

                            R.id.txt_negative -> Unit
                        }
                    },
                    true,
                    false,
                    false,
                    true
                )
            } else {
                // Taps on non-blocked contacts toggle membership by contact id, following the
                // selection flag the adapter reports: unselected removes the id, selected adds it.
                if (!data.isSelected) {
                    members.remove(data.id)
                } else {
                    members.add(data.id)
                }
            }
        }
        binding.recyclerContact.adapter = adapter
    }

    /**
     * Checks run in order and stop at the first failure, so an empty group name is reported before
     * a missing member.
     */
    private fun validation(): Boolean {
        return when {
            binding.edtGroupName.isEmpty() -> {
                requireActivity().showError(getString(R.string.enter_g_name))
                binding.edtGroupName.requestFocus()
                false
            }
            // Only the current user is in the member list
            members.size == 1 -> {
                requireActivity().showError(getString(R.string.select_g_member))
                binding.edtGroupName.requestFocus()
                false
            }

            else -> true
        }
    }

    private fun showImageProviderDialog() {
        // A fresh dialog layout is inflated on each call, and the icon listeners below are set on
        // it.
        val binding = DialogChooseAppBinding.inflate(LayoutInflater.from(context))
        // The dialog field keeps a second dialog from opening while one is up. Cancel, the cancel
        // button and either icon reset it to null so the next tap can build one.
        if (dialog == null) {
            dialog = AlertDialog.Builder(context, R.style.MyDialogTheme)
                .setTitle(R.string.select_media)
                .setView(binding.root)
                .setOnCancelListener {
                    dialog = null
                }
                .setNegativeButton(R.string.action_cancel) { _, _ ->
                    dialog = null
                }
                .show()
        }
        binding.ivCACameraIcon.setOnClickListener {
            // With camera permission already granted, capture starts at once. Otherwise the
            // request goes through cameraPermissionLauncher, whose grant callback runs the same
            // capture.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                val uri = MediaPickerHelper.getUriForImageFile(requireContext())
                // The file is copied from the uri created just above, while Glide displays the uri
                // the helper passes back.
                mediaPickerHelper.captureImage(uri) { capturedUri ->
                    file = saveImageToFile(uri)
                    Glide.with(requireContext())
                        .load(capturedUri)
                        .centerCrop()
                        .placeholder(R.drawable.group)
                        .into(this@CreateGroupFragment.binding.imgProfile)

                }
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            dialog?.dismiss()
            dialog = null
        }
        binding.ivCaGalleryIcon.setOnClickListener {
            // The gallery path needs no permission check here; the chosen uri is both copied to
            // the file and shown in the profile image.
            mediaPickerHelper.pickImageFromGallery { selectedUri ->
                file = saveImageToFile(selectedUri)
                Glide.with(requireContext())
                    .load(selectedUri)
                    .centerCrop()
                    .placeholder(R.drawable.group)
                    .into(this@CreateGroupFragment.binding.imgProfile)
            }
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Copies the content at imageUri into selectedImage.jpg in the app's external pictures folder,
     * so each new pick or capture overwrites the previous one. When the resolver gives no stream,
     * nothing is copied, but the same File is still returned.
     */
    private fun saveImageToFile(imageUri: Uri): File {
        val inputStream = requireActivity().contentResolver.openInputStream(imageUri)
        val imageFile = File(
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "selectedImage.jpg"
        )

        inputStream?.use { input ->
            FileOutputStream(imageFile).use { outputStream ->
                input.copyTo(outputStream)
            }
        }
        return imageFile
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. A denied request only shows a toast, and the profile
     * image stays as it was.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                val uri = MediaPickerHelper.getUriForImageFile(requireContext())
                mediaPickerHelper.captureImage(uri) { capturedUri ->
                    file = saveImageToFile(uri)
                    Glide.with(requireContext())
                        .load(capturedUri)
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
     * Matching is a case-insensitive substring test on "first last", using the default locale. For
     * example, "n l" matches "Ann Lee", and empty text keeps every row. Only the adapter's shown
     * rows change; mainUserList stays whole.
     */
    private fun filter(text: String) {
        val filteredlist: java.util.ArrayList<ContactData> = java.util.ArrayList()
        for (item in mainUserList) {
            if (("${item.firstname} ${item.lastname}").lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
            ) {
                filteredlist.add(item)
            }
        }
        adapter.filterList(filteredlist)
    }
}
