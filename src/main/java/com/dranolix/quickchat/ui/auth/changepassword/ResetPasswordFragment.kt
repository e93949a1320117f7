/*
 * Lets the user set a new password: after the two fields pass local checks, the confirmed value
 * and the navigation id go to ChangePasswordViewModel as a reset intent. The fragment then
 * collects the view model's state flow to show or hide a loader, report errors, or move to the
 * change-password success screen. setup wires the click listeners first and then starts
 * collecting.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentResetPasswordBinding
import com.dranolix.quickchat.ui.auth.changepassword.ChangePasswordViewModel.ChangePasswordIntent
import com.dranolix.quickchat.ui.auth.changepassword.ChangePasswordViewModel.ChangePasswordState
import com.dranolix.quickchat.util.apiErrorAuth
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResetPasswordFragment :
    Hilt_ResetPasswordFragment<FragmentResetPasswordBinding>(FragmentResetPasswordBinding::inflate) {
    /**
     * Carries the id, which is passed unchanged into every reset request.
     */
    private val args: ResetPasswordFragmentArgs by navArgs()
    private val viewModel: ChangePasswordViewModel by viewModels()
    override fun setup() {
        setClickEvent()
        observer()
    }

    private fun setClickEvent() {
        binding.btnSendCode.setOnClickListener {
            // Nothing is sent unless validation passes. Only edtConPassword's text is sent, which
            // is fine because validation has already required it to equal edtPassword.
            if (validation()) {
                lifecycleScope.launch {
                    // Sends the new password together with the id passed in the navigation args
                    viewModel.getOtpIntent().send(
                        ChangePasswordIntent.ResetPasswordRequest(
                            binding.edtConPassword.value(),
                            args.id
                        )
                    )
                }
            }
        }
        // Going back leaves without sending anything.
        binding.toolBar.imgBack.setOnClickListener { findNavController().navigateUp() }
    }

    private fun observer() {
        lifecycleScope.launch {
            // Maps each emitted state to a UI action. Idle does nothing.
            viewModel.getStateFlow().collect {
                when (it) {
                    ChangePasswordState.Idle -> {}
                    ChangePasswordState.Loading -> showLoader()
                    is ChangePasswordState.Success -> {
                        // Each non-loading outcome hides the loader before it navigates or
                        // reports.
                        hideLoader()
                        findNavController().navigate(MainNavDirections.navigateToChangePasswordSuccess())
                    }

                    is ChangePasswordState.Error -> {
                        hideLoader()
                        // Error carries a request error handled by apiErrorAuth, while
                        // FailedMessage below only shows its text.
                        requireActivity().apiErrorAuth(it.requestError)
                    }

                    is ChangePasswordState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(it.message)
                    }
                }
            }
        }
    }


    /**
     * Runs three checks in order and stops at the first failure. For example, "abc" and "abd" are
     * both non-empty, so the mismatch check fails and focus moves to the confirm field.
     */
    private fun validation(): Boolean {
        if (binding.edtPassword.value().isEmpty()) {
            requireActivity().showError(getString(R.string.enter_password))
            binding.edtPassword.requestFocus()
            return false
        } else if (binding.edtConPassword.value().isEmpty()) {
            requireActivity().showError(getString(R.string.enter_con_password))
            binding.edtConPassword.requestFocus()
            return false
        } else if (binding.edtPassword.value() != binding.edtConPassword.value()) {
            requireActivity().showError(getString(R.string.not_match_password))
            binding.edtConPassword.requestFocus()
            return false
        }
        return true
    }
}
