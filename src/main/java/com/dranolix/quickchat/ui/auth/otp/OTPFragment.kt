/*
 * Collects a four-digit one-time code from four single-character boxes and sends it, with the id
 * from the navigation arguments, to the view model through its otpIntent. The fragment collects
 * the view model's stateFlow and turns each state into a loader, an error message, a cleared form
 * after a resend, or navigation. Navigation goes to the reset-password screen, the name screen or
 * the dashboard. setup wires the focus chain between the boxes, then the click handlers, then the
 * state collector.
 */
package com.dranolix.quickchat.ui.auth.otp

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentOtpBinding
import com.dranolix.quickchat.util.apiErrorAuth
import com.dranolix.quickchat.util.maskEmail
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OTPFragment :
    Hilt_OTPFragment<FragmentOtpBinding>(FragmentOtpBinding::inflate) {

    /**
     * Obtained with viewModels(), so it is scoped to this fragment and kept across configuration
     * changes.
     */
    private val viewModel: OTPViewModel by viewModels()
    /**
     * Supplies email, id and forSignUp from the navigation action that opened this screen.
     */
    private val args: OTPFragmentArgs by navArgs()

    override fun setup() {

        // Each box gets its neighbours: the first has no previous box and the last has no next, so
        // focus stops at both ends.
        setupOtpInput(
            binding.otpDigit1,
            null,
            binding.otpDigit2
        )

        setupOtpInput(
            binding.otpDigit2,
            binding.otpDigit1,
            binding.otpDigit3
        )

        setupOtpInput(
            binding.otpDigit3,
            binding.otpDigit2,
            binding.otpDigit4
        )

        setupOtpInput(
            binding.otpDigit4,
            binding.otpDigit3,
            null
        )

        setClickEvent()
        // The collector runs in lifecycleScope, so it stops when the fragment's lifecycle is
        // destroyed.
        observer()
    }

    private fun setClickEvent() {
        // The email is passed through maskEmail before it is shown in the description.
        binding.tvForgotDes.text = getString(R.string.otp_des_second) + " " + maskEmail(args.email)
        binding.btnVerifyOtp.setOnClickListener {

            if (validation()) {

                // The code is joined in box order, so boxes holding 4, 7, 0 and 2 give "4702".
                val otp =
                    binding.otpDigit1.value() +
                            binding.otpDigit2.value() +
                            binding.otpDigit3.value() +
                            binding.otpDigit4.value()

                // send suspends, so it is called from a coroutine rather than directly in the
                // click handler.
                lifecycleScope.launch {
                    viewModel.otpIntent.send(
                        OTPViewModel.OTPIntent.OTPRequest(
                            otp = otp,
                            id = args.id
                        )
                    )
                }
            }
        }

        binding.toolBar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // Resend sends a login request for the same email, with an empty first field, the type
        // "normal", the stored device token and the referrer code. It needs a device token,
        // because the !! throws if it is null.
        binding.tvResend.setOnClickListener {
            lifecycleScope.launch {
                viewModel.otpIntent.send(
                    OTPViewModel.OTPIntent.LoginRequest(
                        "",
                        args.email,
                        "normal",
                        sessionManager.deviceToken!!,
                        sessionManager.referrerCode.toString()
                    )
                )
            }
        }
    }

    private fun observer() {
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                when (state) {

                    // Idle needs no UI change.
                    OTPViewModel.OTPState.Idle -> {}

                    OTPViewModel.OTPState.Loading -> showLoader()

                    is OTPViewModel.OTPState.Success -> {
                        // The loader is hidden before any of the three navigation paths below.
                        hideLoader()

                        // A code asked for by the forgot-password screen leads on to the new
                        // password. Otherwise an isUserExist of 0 means the account is new: its
                        // response goes to the name screen and is not saved to the session; any
                        // other value logs the user in here.
                        if (!args.forSignUp) {
                            // The reset-password screen receives the same id that this screen was
                            // opened with.
                            findNavController().navigate(
                                MainNavDirections.navigateToResetPassword(id = args.id)
                            )
                        } else if (state.response.data.isUserExist == 0) {
                            // Navigate to name screen for new users
                            findNavController().navigate(
                                MainNavDirections.navigateToName(state.response)
                            )
                        } else {
                            // Existing user - save and navigate to dashboard
                            sessionManager.saveAuthorizedUser(state.response)
                            sessionManager.isLogin = true
                            // This only starts the dashboard activity; the current activity is not
                            // finished here.
                            startActivity(Intent(requireActivity(), DashboardActivity::class.java))
                        }
                    }

                    is OTPViewModel.OTPState.ResendSuccess -> {
                        hideLoader()

                        // Clearing each box fires its watcher with length 0, which moves focus
                        // backwards. Focus is therefore set on the first box only after all four
                        // are cleared.
                        binding.run {
                            binding.otpDigit1.setText("")
                            binding.otpDigit2.setText("")
                            binding.otpDigit3.setText("")
                            binding.otpDigit4.setText("")
                            binding.otpDigit1.requestFocus()
                        }

                        Toast.makeText(requireContext(), "An OTP has been sent to your registered email address", Toast.LENGTH_SHORT).show()
                    }

                    is OTPViewModel.OTPState.Error -> {
                        hideLoader()
                        // Request errors go to apiErrorAuth, while plain failure messages go to
                        // showError.
                        requireActivity().apiErrorAuth(state.requestError)
                    }

                    is OTPViewModel.OTPState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(state.message)
                    }
                }
            }
        }
    }


    // Moves focus to the next box once a digit is typed, and back to the previous one when cleared
    private fun setupOtpInput(currentEditText: EditText, previousEditText: EditText?, nextEditText: EditText?) {
        currentEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A length of 1 moves focus forward and 0 moves it back, so typing 5 in box 2
                // focuses box 3 and deleting it focuses box 1. A null or longer text leaves focus
                // where it is.
                if (s?.length == 1) {
                    nextEditText?.requestFocus()
                } else if (s?.length == 0) {
                    previousEditText?.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    /**
     * Boxes are checked in order and the check stops at the first empty one, so only one message
     * appears. If boxes 1 and 3 are empty, only box 1 is reported and focused. The method returns
     * true only when all four boxes hold text.
     */
    private fun validation(): Boolean {

        if (binding.otpDigit1.value().isEmpty()) {
            requireActivity().showError(getString(R.string.enter_valid_your_otp))
            binding.otpDigit1.requestFocus()
            return false
        }

        if (binding.otpDigit2.value().isEmpty()) {
            requireActivity().showError(getString(R.string.enter_valid_your_otp))
            binding.otpDigit2.requestFocus()
            return false
        }

        if (binding.otpDigit3.value().isEmpty()) {
            requireActivity().showError(getString(R.string.enter_valid_your_otp))
            binding.otpDigit3.requestFocus()
            return false
        }

        if (binding.otpDigit4.value().isEmpty()) {
            requireActivity().showError(getString(R.string.enter_valid_your_otp))
            binding.otpDigit4.requestFocus()
            return false
        }

        return true
    }
}
