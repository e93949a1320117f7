/*
 * Shows a contact picker. On setup it reads a JSON list of member ids from the fragment arguments,
 * asks the view model for contacts, and collects its state flow to toggle a loader and render the
 * list. Returned contacts whose id is in the member list start out selected. Tapping update
 * serializes the selected contacts to JSON, passes them back as a fragment result, and pops the
 * back stack; with nothing selected it only shows a toast.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentUserListBinding
import com.dranolix.quickchat.network.models.response.ContactData
import com.dranolix.quickchat.ui.dashboard.home.contact.adapter.UserListAdapter
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.showError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UserListFragment : Hilt_UserListFragment<FragmentUserListBinding>(FragmentUserListBinding::inflate) {
    lateinit var adapter: UserListAdapter
    private val viewModel: ContactViewModel by viewModels()
    /**
     * Filled only when a ContactSuccess state arrives; each such state appends to earlier entries
     * rather than replacing them.
     */
    val contactData = arrayListOf<ContactData>()
    /**
     * Replaced from the arguments in apiCall and read only to pre-select contacts by id.
     */
    var memberIdList = arrayListOf<Int>()

    /**
     * apiCall assigns memberIdList synchronously before observer starts collecting, so the
     * pre-selection step sees the parsed ids.
     */
    override fun setup() {
        setValue()
        apiCall()
        observer()
        setClickEvent()
    }

    private fun apiCall() {
        val memberIdListJson = arguments?.getString("memberIdList")
        // The anonymous TypeToken subclass keeps the ArrayList<Int> element type that erasure
        // would drop, so "[3,7]" parses to ids 3 and 7.
        memberIdList = Gson().fromJson(memberIdListJson, object : TypeToken<ArrayList<Int>>() {}.type)
        // send suspends, so it runs in a coroutine tied to the fragment's lifecycle.
        lifecycleScope.launch { viewModel.contactIntent.send(ContactViewModel.ContactIntent.ContactRequest) }
    }

    private fun setClickEvent() {
        binding.toolbar.apply {
            imgBack.setOnClickListener {
                findNavController().navigateUp()
            }
        }

        binding.textUpdate.setOnClickListener {
            // Reads the isSelected flags on the same list instance that was handed to the adapter.
            val selectedItems = contactData.filter { it.isSelected }
            val json = Gson().toJson(selectedItems)
            if (selectedItems.isNotEmpty()) {
                // The result key "contactData" and bundle key "selectedContactList" are what the
                // receiving screen has to use to read this JSON.
                setFragmentResult("contactData", Bundle().apply {
                    putString("selectedContactList", json)
                })
                findNavController().popBackStack()
            } else {
                Toast.makeText(requireActivity(), "No items selected!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setValue() {
        binding.toolbar.textTitle.text = getString(R.string.select_contact)
        binding.toolbar.imgSetting.visibility = View.GONE
        binding.toolbar.imgAdd.visibility = View.GONE
    }

    private fun observer() {
        lifecycleScope.launch {
            viewModel.stateFlow.collect { viewState ->
                when (viewState) {
                    ContactViewModel.ContactState.Idle -> {}
                    ContactViewModel.ContactState.Loading -> showLoader()
                    is ContactViewModel.ContactState.ContactSuccess -> {
                        hideLoader()
                        // An empty response shows the no-data text and hides the list, yet an
                        // adapter is still built over the empty list below.
                        if (viewState.response.data.isEmpty()) {
                            binding.txtNoData.visibility = View.VISIBLE
                            binding.recyclerChat.visibility = View.GONE
                        } else {
                            binding.txtNoData.visibility = View.GONE
                            binding.recyclerChat.visibility = View.VISIBLE
                        }
                        contactData.addAll(viewState.response.data)
                        // Pre-select contacts that are already members
                        contactData.forEach { contactData ->
                            if (memberIdList.contains(contactData.id)) {
                                contactData.isSelected = true
                            }
                        }

                        // A new adapter is built on every success state, and its callback does
                        // nothing.
                        adapter = UserListAdapter(requireContext(), contactData) {}
                        binding.recyclerChat.adapter = adapter
                    }

                    is ContactViewModel.ContactState.Success -> {
                        hideLoader()
                    }
                    is ContactViewModel.ContactState.Error -> {
                        hideLoader()
                        requireActivity().apiError(viewState.requestError)
                    }

                    is ContactViewModel.ContactState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(viewState.message)
                    }


                }
            }
        }
    }

}
