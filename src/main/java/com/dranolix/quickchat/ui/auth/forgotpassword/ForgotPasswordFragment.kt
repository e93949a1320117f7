/*
 * Lets a user ask for a password-reset code by e-mail. A click on the send button checks the
 * e-mail field, then sends a ForgotRequest intent into the view model's forgotIntent channel. The
 * view model answers through stateFlow, which observer() collects to show or hide the loader and
 * report errors. On success it shows the server message and opens the OTP screen. setup() wires
 * the click listeners first and then starts that collector.
 */
package com.dranolix.quickchat.ui.auth.forgotpassword

import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentForgotPasswordBinding
import com.dranolix.quickchat.util.apiErrorAuth
import com.dranolix.quickchat.util.isEmpty
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForgotPasswordFragment :
    Hilt_ForgotPasswordFragment<FragmentForgotPasswordBinding>(FragmentForgotPasswordBinding::inflate) {

    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes while the fragment exists.
     */
    private val viewModel: ForgotPasswordViewModel by viewModels()

    override fun setup() {
        setClickEvent()
        observer()
    }

    private fun setClickEvent() {
        binding.btnSendCode.setOnClickListener {
            if (validation()) {
                // send suspends, so it runs in lifecycleScope, which cancels it if the fragment's
                // lifecycle is destroyed before delivery.
                lifecycleScope.launch {
                    viewModel.forgotIntent.send(
                        ForgotPasswordViewModel.ForgotIntent.ForgotRequest(
                            binding.edtEmail.value()
                        )
                    )
                }
            }
        }
        // The toolbar back arrow pops one level off the navigation back stack.
        binding.toolBar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observer() {
        lifecycleScope.launch {
            // collect suspends for as long as lifecycleScope lives and handles each state in the
            // order emitted; Idle needs no UI change.
            viewModel.stateFlow.collect { state ->
                when (state) {
                    ForgotPasswordViewModel.ForgotState.Idle -> {}

                    ForgotPasswordViewModel.ForgotState.Loading -> showLoader()

                    is ForgotPasswordViewModel.ForgotState.Success -> {
                        hideLoader()
                        Toast.makeText(
                            requireContext(),
                            state.response.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        // The OTP screen gets forSignUp = false so it treats the code as a
                        // password reset; the id is the user id in response.data as a string,
                        // and the e-mail lets the code be sent again.
                        findNavController().navigate(
                            MainNavDirections.navigateToOtp(
                                forSignUp = false, id = state.response.data.toString(),
                                email = binding.edtEmail.value()
                            )
                        )
                    }

                    is ForgotPasswordViewModel.ForgotState.FailedMessage -> {
                        // Both failure kinds hide the loader first, as Success does: FailedMessage
                        // shows its plain text, while Error hands the request error to
                        // apiErrorAuth.
                        hideLoader()
                        requireActivity().showError(state.message)
                    }

                    is ForgotPasswordViewModel.ForgotState.Error -> {
                        hideLoader()
                        requireActivity().apiErrorAuth(state.requestError)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the field is non-empty and passes isValidEmail; the first check that
     * fails shows its own message and focuses the field, so an empty field reports only the
     * empty-field error.
     */
    private fun validation(): Boolean {
        if (binding.edtEmail.isEmpty()) {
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
