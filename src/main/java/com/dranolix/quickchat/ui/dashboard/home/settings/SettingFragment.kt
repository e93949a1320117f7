/*
 * Builds the settings screen: a fixed five-entry list whose taps either navigate through the
 * parent fragment's nav controller or open a confirmation dialog that sends a delete or logout
 * intent to the view model. setup runs list creation, the toolbar title, the back button and state
 * collection in that order. The collector turns each view-model state into showing or hiding the
 * loader, displaying an error, or, on delete or logout success, a socket call followed by the
 * activity's logout. The fragment talks to the view model only through the intent channel and the
 * state flow.
 */
package com.dranolix.quickchat.ui.dashboard.home.settings

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentSettingBinding
import com.dranolix.quickchat.network.models.response.SettingDataItem
import com.dranolix.quickchat.ui.dashboard.home.settings.adapter.SettingListAdapter
import com.dranolix.quickchat.util.SocketHelper
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.showDialogMessages
import com.dranolix.quickchat.util.showError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {
    private val viewModel: SettingsViewModel by viewModels()

    override fun setup() {
        setRecyclerView()
        setValue()
        setClickEvent()
        observer()
    }

    private fun setRecyclerView() {
        val list: ArrayList<SettingDataItem> = arrayListOf(
            SettingDataItem("Profile", R.drawable.setting_user),
            SettingDataItem("Block List", R.drawable.block),
            SettingDataItem("Privacy Policy", R.drawable.privacy),
            SettingDataItem("Delete Account", R.drawable.delete_account),
            SettingDataItem("Logout", R.drawable.logout),
        )
        // Click position maps to the item order in the list above
        val adapter = SettingListAdapter(requireContext(), list) {
            // The callback receives the tapped position, and 0 to 4 follow the list order above,
            // so reordering or inserting an entry means updating these branches too. Any other
            // position matches no branch and does nothing.
            when (it) {
                // Navigation goes through the parent fragment's controller. If there is no parent,
                // the safe calls make the tap do nothing.
                0 -> {
                    parentFragment?.findNavController()
                        ?.navigate(DashboardNavMainDirections.navigateToProfile())
                }

                1 -> {
                    parentFragment?.findNavController()
                        ?.navigate(DashboardNavMainDirections.navigateToBlockUser())
                }

                2 -> {
                    parentFragment?.findNavController()
                        ?.navigate(DashboardNavMainDirections.navigateToPolicy())
                }

                // Delete and logout ask for confirmation in a dialog that cannot be cancelled or
                // dismissed by touching outside. Only a click on the view with id txt_positive
                // sends the intent, and the other button sends nothing.
                3 -> {
                    requireActivity().showDialogMessages(
                        getString(R.string.delete_msg),
                        getString(R.string.delete_account),
                        getString(R.string.yes),
                        getString(R.string.no),
                        listener = { view ->
                            if (view.id == R.id.txt_positive)
                                lifecycleScope.launch {
                                    // send is a suspending call, so it runs in a coroutine on the
                                    // fragment's lifecycle scope. The result comes back as a state
                                    // in observer, not here.
                                    viewModel.settingIntent.send(SettingsViewModel.SettingsIntent.DeleteRequest)
                                }
                        },
                        showBothButton = true,
                        setCanceledOnTouchOutside = false,
                        setCancelable = false
                    )
                }

                4 -> {
                    requireActivity().showDialogMessages(
                        getString(R.string.logout_msg),
                        getString(R.string.logout_account),
                        getString(R.string.yes),
                        getString(R.string.no),
                        listener = { view ->
                            if (view.id == R.id.txt_positive)
                                lifecycleScope.launch {
                                    // Same confirmation pattern as delete, but it sends
                                    // LogoutRequest.
                                    viewModel.settingIntent.send(SettingsViewModel.SettingsIntent.LogoutRequest)
                                }
                        },
                        showBothButton = true,
                        setCanceledOnTouchOutside = false,
                        setCancelable = false
                    )
                }
            }
        }
        binding.recyclerChat.adapter = adapter
    }

    private fun setValue() {
        binding.toolbar.textTitle.text = getString(R.string.setting)
    }

    private fun setClickEvent() {
        binding.toolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observer() {
        lifecycleScope.launch {
            // The flow is collected in the fragment's lifecycleScope, so collection follows the
            // fragment's lifecycle rather than its view's. Idle states are ignored.
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is SettingsViewModel.SettingsState.Idle -> Unit
                    is SettingsViewModel.SettingsState.Loading -> showLoader()
                    is SettingsViewModel.SettingsState.FailedMessage -> {
                        // Every state after Loading hides the loader first, so neither a failure
                        // nor a success leaves it visible.
                        hideLoader()
                        requireActivity().showError(state.message)
                    }

                    is SettingsViewModel.SettingsState.Error -> {
                        hideLoader()
                        requireActivity().apiError(state.requestError)
                    }

                    is SettingsViewModel.SettingsState.DeleteSuccess -> {
                        hideLoader()
                        // The socket call runs before logout, while the session still holds the
                        // authorized user whose id it reads.
                        SocketHelper.listenForUserStatusUpdate(sessionManager.getAuthorizedUser()?.data!!.id,false)
                        mainActivity().logout()
                    }

                    is SettingsViewModel.SettingsState.LogoutSuccess -> {
                        hideLoader()
                        // Handled the same way as DeleteSuccess, so both outcomes end in the
                        // activity's logout.
                        SocketHelper.listenForUserStatusUpdate(sessionManager.getAuthorizedUser()?.data!!.id,false)
                        mainActivity().logout()
                    }
                }
            }
        }
    }
}
