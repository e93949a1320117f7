/*
 * Screen for changing the account password. It checks the password fields, then sends a
 * ChangePasswordRequest intent to ChangePasswordViewModel, and it reacts to the states the view
 * model emits. setup wires the click listeners first and then starts collecting state. Loading
 * shows the loader and every later state hides it. Success navigates back, while Error and
 * FailedMessage report through the hosting activity.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentChangePasswordBinding
import com.dranolix.quickchat.util.apiError
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment<FragmentChangePasswordBinding>(
    FragmentChangePasswordBinding::inflate
) {


    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * and is cleared when the fragment goes away.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun setup() {
        setClickEvent()
        observer()
    }

    private fun setClickEvent() {
        binding.btnSendCode.setOnClickListener {
            // Nothing is sent unless validation passes. send is called inside a coroutine launched
            // in lifecycleScope.
            if (validation()) {
                lifecycleScope.launch {
                    viewModel.getOtpIntent().send(
                        ChangePasswordViewModel.ChangePasswordIntent.ChangePasswordRequest(

                            oldPassword = binding.edtOldPassword.value(),
                            confirmPassword = binding.edtConPassword.value(),
                            newPassword = binding.edtConPassword.value()
                        )
                    )
                }
            }
        }

        binding.toolBar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observer() {
        // Collection runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            viewModel.getStateFlow().collect {
                when (it) {
                    // Idle leaves the screen unchanged.
                    ChangePasswordViewModel.ChangePasswordState.Idle -> {

                    }

                    ChangePasswordViewModel.ChangePasswordState.Loading -> {
                        showLoader()
                    }

                    is ChangePasswordViewModel.ChangePasswordState.Success -> {
                        hideLoader()
                        // Once the request succeeds, this screen is popped off the back stack.
                        findNavController().navigateUp()
                    }

                    is ChangePasswordViewModel.ChangePasswordState.Error -> {
                        hideLoader()
                        // Error carries a requestError for the activity's apiError, while
                        // FailedMessage carries a plain string for showError.
                        requireActivity().apiError(it.requestError)
                    }

                    is ChangePasswordViewModel.ChangePasswordState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(it.message)
                    }
                }
            }
        }
    }

    private fun validation(): Boolean {
        // The branches are checked in order and stop at the first failure, which shows a message
        // and focuses that field. For example, a filled password with an empty confirmation fails
        // at the second branch and focuses edtConPassword.
        return when {
            binding.edtPassword.value().isEmpty() -> {
                requireActivity().showError(getString(R.string.enter_password))
                binding.edtPassword.requestFocus()
                false
            }

            binding.edtConPassword.value().isEmpty() -> {
                requireActivity().showError(getString(R.string.enter_con_password))
                binding.edtConPassword.requestFocus()
                false
            }

            // This branch is reached only when both fields are non-empty. A mismatch focuses the
            // confirmation field.
            binding.edtPassword.value() != binding.edtConPassword.value() -> {
                requireActivity().showError(getString(R.string.not_match_password))
                binding.edtConPassword.requestFocus()
                false
            }

            else -> {
                true
            }
        }
    }

}
