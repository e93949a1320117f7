/*
 * Runs the sign-up screen. Taps are checked locally by validation(), then pass a notification gate
 * before a SignUpRequest is sent into the view model's signupIntent channel. The view model's
 * stateFlow drives the loader and error messages, and on success navigates to the OTP screen. The
 * request is built in two places: the click handler for devices below Android 13, and the
 * permission callback installed in observer(). A change to the request fields must be made in
 * both.
 */
package com.dranolix.quickchat.ui.auth.signup

import android.os.Build
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentSignupBinding
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.ui.auth.signup.SignUpViewModel.SignupIntent
import com.dranolix.quickchat.ui.auth.signup.SignUpViewModel.SignupState
import com.dranolix.quickchat.util.apiErrorAuth
import com.dranolix.quickchat.util.areNotificationsEnabled
import com.dranolix.quickchat.util.openNotificationSettings
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignupFragment : Hilt_SignupFragment<FragmentSignupBinding>(FragmentSignupBinding::inflate) {

    //region Variables
    val viewModel by viewModels<SignUpViewModel>()
    //endregion

    //region Override Function
    override fun setup() {
        setClickEvent()
        observer()
    }
    //endregion

    //region Custom Function
    private fun setClickEvent() {
        binding.apply {
            tvSignin.setOnClickListener {
                // Pops back one step on the back stack instead of pushing a new destination.
                findNavController().navigateUp()
            }
            btnSignup.setOnClickListener {
                if (validation()) {
                    // Android 13+ asks for the notification permission first; signup continues in the permission callback
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        commonRuntimePermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), false)
                    } else {
                        // Below Android 13 there is no runtime permission to ask for. If the app's
                        // notifications are switched off, the user is sent to settings and signup
                        // is not sent, so they must tap again after enabling them.
                        if (areNotificationsEnabled(requireContext().applicationContext)
                                .not()
                        ) {
                            openNotificationSettings(requireContext())
                        } else {
                            // send is a suspend call on the channel, so it runs in a coroutine
                            // tied to the fragment's lifecycle.
                            lifecycleScope.launch {
                                viewModel.signupIntent.send(
                                    SignupIntent.SignUpRequest(
                                        edtFName.value(),
                                        edtLName.value(),
                                        edtEmail.value(),
                                        edtPassword.value(),
                                        "android",
                                        deviceToken = sessionManager.deviceToken!!
                                    )
                                )
                            }
                        }
                    }
                }
            }
            passwordVisibility.setOnClickListener {
                showHidePass(edtPassword, passwordVisibility)
            }
            conPasswordVisibility.setOnClickListener {
                showHidePass(edtConPassword, conPasswordVisibility)
            }

        }
    }

    private fun observer() {
        // Only a granted result acts; a denial does nothing, with no message and no request. Even
        // when granted, the system-level notification switch is checked again, since a permission
        // grant does not prove notifications are on.
        permissionVM.onAllowPermission = {
            if (it) {
                if (areNotificationsEnabled(requireContext().applicationContext).not()) {
                    openNotificationSettings(requireContext())
                } else {
                    lifecycleScope.launch {
                        viewModel.signupIntent.send(
                            SignupIntent.SignUpRequest(
                                firstName = binding.edtFName.value(),
                                lastName = binding.edtLName.value(),
                                email = binding.edtEmail.value(),
                                password = binding.edtPassword.value(),
                                deviceType = "android",
                                deviceToken = sessionManager.deviceToken!!
                            )
                        )
                    }
                }
            }
        }

        // Collects for the fragment's lifecycle, not the view's. Each state shows or hides the
        // loader, and every outcome after Loading hides it before reporting.
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is SignupState.Error -> {
                        hideLoader()
                        requireActivity().apiErrorAuth(state.requestError)
                    }

                    // Idle is the state before any request, so nothing is shown.
                    SignupState.Idle -> Unit
                    SignupState.Loading -> showLoader()
                    is SignupState.Success -> {
                        hideLoader()
                        handleAuthResponse(state.response)
                    }
                    is SignupState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(state.message)
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message appears at a
     * time. For example, with the last name empty and the email malformed, only the last-name
     * message shows, and focus moves to that field.
     */
    private fun validation(): Boolean {
        binding.apply {
            if (edtFName.value().isEmpty()) {
                requireActivity().showError(getString(R.string.enter_your_first_name))
                edtFName.requestFocus()
                return false
            }
            if (edtLName.value().isEmpty()) {
                requireActivity().showError(getString(R.string.enter_your_last_name))
                edtLName.requestFocus()
                return false
            }
            if (edtEmail.value().isEmpty()) {
                requireActivity().showError(getString(R.string.enter_your_email))
                edtEmail.requestFocus()
                return false
            } else {
                if (edtEmail.value()
                        .isNotEmpty() && !isValidEmail(edtEmail.value())
                ) {
                    requireActivity().showError(getString(R.string.error_valid_email))
                    edtEmail.requestFocus()
                    return false
                }
            }
            if (edtPassword.value().isEmpty()) {
                requireActivity().showError(getString(R.string.enter_your_password))
                edtPassword.requestFocus()
                return false
            }
            // The password is read as raw text and trimmed here, while the other checks go through
            // value().
            if (isValidPassword(edtPassword.text.toString().trim())
                    .not()
            ) {
                requireActivity().showError(getString(R.string.error_valid_password))
                edtPassword.requestFocus()
                return false
            }
            // Compared only after the password itself passes, so a mismatch message never hides a
            // format error. On failure, focus goes to the confirmation field.
            if (edtPassword.value() != edtConPassword.value()) {
                requireActivity().showError(getString(R.string.error_password_match))
                edtConPassword.requestFocus()
                return false
            }
            // Fails without moving focus, since a checkbox has no text to correct.
            if (!chkTermsCondition.isChecked) {
                requireActivity().showError(getString(R.string.error_terms_condition))
                return false
            }

            return true
        }
    }


    /**
     * The id from the signup response and the e-mail typed are passed to the OTP screen.
     */
    fun handleAuthResponse(data: AuthenticationResponse) {
        // The email is read from the field when the success state arrives, not taken from the
        // request. Text edited while the loader was showing would be passed on instead.
        findNavController().navigate(
            MainNavDirections.navigateToOtp(true, data.data.id, binding.edtEmail.value())
        )
    }
    //endregion
}
