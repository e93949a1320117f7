/*
 * Shows the user's contacts in a list, with toolbar shortcuts and a search box that narrows the
 * list on the device. setup wires the views and clicks, sends ContactRequest to ContactViewModel,
 * then collects its stateFlow. Each ContactSuccess refills contactData and builds a fresh adapter
 * over it. filter reads contactData and hands the matches to that adapter. Tapping a contact opens
 * the one-to-one chat with the contact's id, full name and picture.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentContactListBinding
import com.dranolix.quickchat.network.models.response.ContactData
import com.dranolix.quickchat.ui.dashboard.home.contact.ContactViewModel.ContactIntent
import com.dranolix.quickchat.ui.dashboard.home.contact.ContactViewModel.ContactState
import com.dranolix.quickchat.ui.dashboard.home.contact.adapter.ContactListAdapter
import com.dranolix.quickchat.util.DelayedTextWatcher
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.showError
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContactListFragment : Hilt_ContactListFragment<FragmentContactListBinding>(
    FragmentContactListBinding::inflate
) {
    private val viewModel by viewModels<ContactViewModel>()
    /**
     * Assigned only when a ContactSuccess arrives, which is why filter checks isInitialized before
     * using it.
     */
    lateinit var adapter: ContactListAdapter
    /**
     * Holds the full, unfiltered result. The adapter is built with this same list object, and
     * filter always searches it rather than the adapter's current rows.
     */
    val contactData = arrayListOf<ContactData>()

    override fun setup() {
        setValue()
        setClickEvent()
        apiCall()
        observer()
    }

    private fun apiCall() {
        // hit All Contact List API
        lifecycleScope.launch {viewModel.contactIntent.send(ContactIntent.ContactRequest) }
    }

    private fun setValue() {
        binding.toolbar.textTitle.text = getString(R.string.select_contact)
        binding.toolbar.imgSetting.visibility = View.VISIBLE
        binding.toolbar.imgAdd.visibility = View.VISIBLE
    }

    private fun setClickEvent() {
        binding.toolbar.imgAdd.setOnClickListener { findNavController().navigate( DashboardNavMainDirections.navigateToAddFriend()) }
        binding.toolbar.imgSetting.setOnClickListener { findNavController().navigate(DashboardNavMainDirections.navigateToSetting()) }
        binding.toolbar.imgBack.setOnClickListener { findNavController().navigateUp() }
        binding.textGroup.setOnClickListener { findNavController().navigate(DashboardNavMainDirections.navigateToCreateGroup()) }
        // Search text goes through DelayedTextWatcher to filter. Matching runs locally and makes
        // no API call.
        DelayedTextWatcher.attach(binding.edtSearch){
            filter(it)
        }
    }

    private fun observer() {
        lifecycleScope.launch {
        // Every emitted state is handled here. Idle changes nothing, and every other state hides
        // or shows the loader.
        viewModel.stateFlow.collect {
            when (it) {
                ContactState.Idle -> {
                }
                ContactState.Loading -> {
                    showLoader()
                }
                is ContactState.ContactSuccess -> {
                    hideLoader()
                    // For an empty result, the no-data text replaces the list.
                    if (it.response.data.isEmpty()) {
                        binding.txtNoData.visibility = View.VISIBLE

                        binding.recyclerChat.visibility = View.GONE

                    } else{
                        binding.txtNoData.visibility = View.GONE
                        binding.recyclerChat.visibility = View.VISIBLE
                    }
                    // Replaces the held contacts with the latest result; filter works on this
                    // list.
                    contactData.clear()
                    contactData.addAll(it.response.data)
                    // A new adapter is created on each success over the full list, so a filter
                    // applied earlier is no longer shown.
                    adapter = ContactListAdapter(
                        requireContext(),
                        contactData
                    ){
                        val intent = bundleOf()

                        // The id and names go into the bundle as strings. For example, id 7 with
                        // first name A and last name B gives uId "7" and name "A B".
                        intent.putString("uId", "${it.id}")
                        intent.putString("name", "${it.firstname} ${it.lastname}")
                        intent.putString("userPic", it.profile_pic)
                        // Navigation goes through the parent fragment's controller. The safe calls
                        // mean nothing happens when there is no parent.
                        parentFragment?.findNavController()?.navigate(R.id.fragmentOneToOneChat, intent )
                    }
                    binding.recyclerChat.adapter = adapter
                }
                is ContactState.Success -> {
                    hideLoader()
                }
                is ContactState.Error -> {
                    hideLoader()
                    // Error carries a request error passed to apiError. FailedMessage below
                    // carries plain text for showError.
                    requireActivity().apiError(it.requestError)
                }

                is ContactState.FailedMessage -> {
                    hideLoader()
                    requireActivity().showError(it.message)
                }
            }
        }

    }
    }

    private fun filter(text: String) { val filteredlist: ArrayList<ContactData> = arrayListOf()
        for (item in contactData) { // checking if the entered string matched with any item of our recycler view.
            // Matching is case-insensitive and runs against "firstname lastname". For example, "l
            // b" matches first name "Al" with last name "Bo". Empty text matches every contact.
            if ("${item.firstname} ${item.lastname}".lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
            ) { // if the item is matched we are adding it to our filtered list.
                filteredlist.add(item)
            }
        }
        // The adapter is only assigned on ContactSuccess; typing before the list loads filters
        // nothing.
        if (::adapter.isInitialized) adapter.filterList(filteredlist) }

}
