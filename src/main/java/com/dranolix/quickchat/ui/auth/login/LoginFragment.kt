/*
 * Login screen that signs a user in by email, Google or Facebook and routes the result. Each
 * button records which path was chosen in socialMediaType and then checks notification permission.
 * On Android 13 and above the login continues in the onAllowPermission callback; on older versions
 * it continues only once notifications are enabled. Every path ends by sending a LoginIntent to
 * LoginViewModel. The collector in observer() turns each emitted LoginState into UI: a loader, the
 * OTP screen for email, or the dashboard for social logins. setup() must run facebookLogin()
 * before any Facebook button press, because startFacebookProcess() force-unwraps callbackManager.
 */
package com.dranolix.quickchat.ui.auth.login

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentLoginBinding
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.ui.auth.login.credential.GoogleSignInUtils
import com.dranolix.quickchat.util.apiErrorAuth
import com.dranolix.quickchat.util.areNotificationsEnabled
import com.dranolix.quickchat.util.isEmpty
import com.dranolix.quickchat.util.openNotificationSettings
import com.dranolix.quickchat.util.showError
import com.dranolix.quickchat.util.value
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {

    /**
     * Created in facebookLogin() and force-unwrapped in startFacebookProcess(), so it must be set
     * before the Facebook button is used.
     */
    private var callbackManager: CallbackManager? = null
    private var loginManager: LoginManager? = null
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Holds the last button pressed ("normal", "gmail" or "facebook") so the permission callback
     * can resume that path; any other value matches no branch there and does nothing.
     */
    var socialMediaType = "normal"

    /**
     * observer() installs the permission callback before a click can trigger a permission request,
     * and facebookLogin() creates callbackManager before startFacebookProcess() reads it.
     */
    override fun setup() {
        generateFCMToken()

        setClickEvent()

        observer()

        facebookLogin()
    }

    private fun setClickEvent() {

        binding.ivFacebook.setOnClickListener {
            hideKeyboard(binding.edtEmail)
            socialMediaType = "facebook"
            // On Android 13 and above the POST_NOTIFICATIONS runtime permission is asked first and
            // the login resumes in the onAllowPermission callback in observer(); below 13 there
            // is no such permission, so the notification setting is checked directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                commonRuntimePermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), showSettingView = true
                )
            } else {
                if (!areNotificationsEnabled(requireContext().applicationContext)) {
                    openNotificationSettings(requireContext())
                } else {
                    if (isInternetConnected()) {
                        startFacebookProcess()
                    } else {
                        requireActivity().showError(getString(R.string.no_internet_connection))
                    }
                }
            }
        }

        binding.ivGoogle.setOnClickListener {
            hideKeyboard(binding.edtEmail)
            socialMediaType = "gmail"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                commonRuntimePermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), showSettingView = true
                )
            } else {
                if (!areNotificationsEnabled(requireContext().applicationContext)) {
                    openNotificationSettings(requireContext())
                } else {
                    if (isInternetConnected()) {
                        signIn()
                    } else {
                        requireActivity().showError(getString(R.string.no_internet_connection))
                    }
                }
            }

        }

        // Only the email path is validated, and validation runs before the permission check, so a
        // bad address never triggers a permission prompt.
        binding.btnSignin.setOnClickListener {
            hideKeyboard(binding.edtEmail)
            if (validation()) {
                socialMediaType = "normal"
                // The email login passes showSettingView = false, while both social buttons pass
                // true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    commonRuntimePermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS), showSettingView = false
                    )
                } else {
                    if (!areNotificationsEnabled(requireContext().applicationContext)) {
                        openNotificationSettings(requireContext())
                    } else {
                        // send is a suspending call, so it runs in lifecycleScope. deviceToken!!
                        // throws NullPointerException if no device token is stored in the session.
                        lifecycleScope.launch {
                            viewModel.loginIntent.send(
                                LoginViewModel.LoginIntent.LoginRequest(
                                    socialMediaToken = "",
                                    email = binding.edtEmail.value(),
                                    type = "normal",
                                    deviceToken = sessionManager.deviceToken!!,
                                    referrerCode = sessionManager.referrerCode.toString(),
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks stop at the first failure, which shows its message and focuses the field. For
     * example, an empty field gives enter_your_email, and "abc" passes the empty check but fails
     * isValidEmail and gives error_valid_email.
     */
    private fun validation(): Boolean {
        when {
            binding.edtEmail.isEmpty() -> {
                requireActivity().showError(getString(R.string.enter_your_email))
                binding.edtEmail.requestFocus()
                return false
            }

            !isValidEmail(binding.edtEmail.value()) -> {
                requireActivity().showError(getString(R.string.error_valid_email))
                binding.edtEmail.requestFocus()
                return false
            }

            else -> {
                return true
            }
        }
    }

    private fun observer() {
        // Assigning replaces any earlier callback on the shared permissionVM. When the permission
        // is denied (isAllow false), nothing further happens here.
        permissionVM.onAllowPermission = { isAllow ->
            if (isAllow) {
                lifecycleScope.launch {
                    // For "normal", the email is read from the field again when permission is
                    // granted, so it reflects the text at that moment, not at the earlier click.
                    when (socialMediaType) {
                        "normal" -> {
                            viewModel.loginIntent.send(
                                LoginViewModel.LoginIntent.LoginRequest(
                                    socialMediaToken = "",
                                    email = binding.edtEmail.value(),
                                    type = "normal",
                                    deviceToken = sessionManager.deviceToken!!,
                                    referrerCode = sessionManager.referrerCode.toString(),
                                )
                            )
                        }

                        "gmail" -> {
                            if (isInternetConnected()) {
                                signIn()
                            } else {
                                requireActivity().showError(getString(R.string.no_internet_connection))
                            }
                        }

                        "facebook" -> {
                            if (isInternetConnected()) {
                                startFacebookProcess()
                            } else {
                                requireActivity().showError(getString(R.string.no_internet_connection))
                            }
                        }
                    }
                }
            }
        }

        // Observe login state
        lifecycleScope.launch {
            // This collection lives as long as the fragment's lifecycleScope. Every state except
            // Idle and Loading hides the loader before acting.
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is LoginViewModel.LoginState.Idle -> {
                        // Do nothing
                    }

                    LoginViewModel.LoginState.Loading -> {
                        showLoader()
                    }

                    is LoginViewModel.LoginState.Success -> {
                        hideLoader()
                        // An email login does not sign the user in here; it continues to OTP
                        // verification.
                        handleAuthResponse(state.response)
                    }

                    is LoginViewModel.LoginState.SocialSuccess -> {
                        hideLoader()
                        // The user is saved and isLogin is set before DashboardActivity is
                        // started, so the dashboard starts with a stored session.
                        sessionManager.saveAuthorizedUser(state.response)
                        sessionManager.isLogin = true
                        startActivity(Intent(requireActivity(), DashboardActivity::class.java))
                    }

                    is LoginViewModel.LoginState.Error -> {
                        hideLoader()
                        requireActivity().apiErrorAuth(state.requestError)
                    }

                    is LoginViewModel.LoginState.FailedMessage -> {
                        hideLoader()
                        requireActivity().showError(state.message)
                    }
                }
            }
        }
    }


    /**
     * The navigation uses forSignUp = true and the id from data.data.ids. The email is taken from
     * the input field at the moment the response arrives, not from the response.
     */
    private fun handleAuthResponse(data: AuthenticationResponse) {
        // Proceed with OTP Screen
        findNavController().navigate(
            MainNavDirections.navigateToOtp(
                forSignUp = true,
                id = data.data.ids,
                email = binding.edtEmail.value()
            )
        )
    }

    private fun facebookLogin() {
        // Initialize Facebook login manager
        loginManager = LoginManager.getInstance()
        // registerCallback ties this callback to this CallbackManager; startFacebookProcess passes
        // the same instance so the login result is delivered here.
        callbackManager = CallbackManager.Factory.create()

        loginManager?.registerCallback(
            callbackManager!!,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val accessToken = result.accessToken
                    // The login request is sent only after the Graph "me" call completes. It
                    // carries the access token from the LoginResult; the returned JSON and
                    // response are not read.
                    val request =
                        GraphRequest.newMeRequest(accessToken) { `object`: JSONObject?, response: GraphResponse? ->
                            try {
                                lifecycleScope.launch {
                                    viewModel.loginIntent.send(
                                        LoginViewModel.LoginIntent.SocialLoginRequest(
                                            socialMediaToken = result.accessToken.token,
                                            type = "facebook",
                                            deviceToken = sessionManager.deviceToken!!,
                                            referrerCode = sessionManager.referrerCode.toString(),
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                // An exception thrown while launching the coroutine is only
                                // printed, so the user sees no error and the loader is not shown.
                                e.printStackTrace()
                            }
                        }
                    val parameters = Bundle()
                    // Requests these profile fields from the Graph "me" endpoint for the call
                    // above.
                    parameters.putString("fields", "id,name,email,gender")
                    request.setParameters(parameters)
                    request.executeAsync()
                }


                // A cancelled Facebook login leaves the screen unchanged with no message.
                override fun onCancel() {}
                override fun onError(error: FacebookException) {
                    // Concatenating with an empty string makes the argument a non-null String even
                    // when error.message is null.
                    requireActivity().showError("" + error.message)
                }
            })
    }

    private fun startFacebookProcess() {
        // Asks for the email and public_profile read permissions through the activity's result
        // registry; the cast throws ClassCastException if the host activity is not an
        // ActivityResultRegistryOwner.
        loginManager?.logInWithReadPermissions(
            requireActivity() as ActivityResultRegistryOwner, callbackManager!!, listOf(
                getString(R.string.email_small), getString(
                    R.string.public_profile
                )
            )
        )
    }

    /**
     * Hands GoogleSignInUtils a new IO-dispatcher scope and a callback. The callback switches to
     * lifecycleScope to send a "gmail" SocialLoginRequest carrying the returned token.
     */
    private fun signIn() {
        GoogleSignInUtils.doGoogleSignIn(
            requireContext(),
            CoroutineScope(Dispatchers.IO)
        ) { token ->
            lifecycleScope.launch {
                viewModel.loginIntent.send(
                    LoginViewModel.LoginIntent.SocialLoginRequest(
                        socialMediaToken = token,
                        type = "gmail",
                        deviceToken = sessionManager.deviceToken!!,
                        referrerCode = sessionManager.referrerCode.toString(),
                    )
                )
            }
        }
    }
}
