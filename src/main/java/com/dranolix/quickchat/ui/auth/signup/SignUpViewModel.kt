/*
 * Turns sign-up requests into a stream of UI states. Callers send a SignUpRequest into
 * signupIntent and observe stateFlow, which starts at Idle. The init block starts a single
 * collector in viewModelScope that drains the channel for the ViewModel's lifetime. Each request
 * then runs in its own IO coroutine that sets Loading, calls the signup endpoint, and ends in
 * Success, FailedMessage or Error.
 */
package com.dranolix.quickchat.ui.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.entities.SignupBody
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val networkApi: NetworkAPI
) : ViewModel() {

    /**
     * UNLIMITED capacity means sending from the UI never suspends and never drops a request.
     */
    val signupIntent = Channel<SignupIntent>(Channel.UNLIMITED)
    /**
     * Only this class writes the state; observers get the read-only stateFlow view.
     */
    private val state = MutableStateFlow<SignupState>(SignupState.Idle)
    val stateFlow: StateFlow<SignupState>
        get() = state

    init {
        // Runs at construction, so requests sent right after the ViewModel is created are buffered
        // and then handled.
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // consumeAsFlow may be collected only once, which holds because handleIntent runs once
            // from init.
            signupIntent.consumeAsFlow().collect {
                when (it) {
                    is SignupIntent.SignUpRequest -> signup(it)
                }
            }
        }
    }

    private fun signup(request: SignupIntent.SignUpRequest) {
        // Each request gets its own coroutine, so two quick taps run two calls at once, and
        // whichever finishes last sets the final state.
        viewModelScope.launch(Dispatchers.IO) {
            state.value = SignupState.Loading
            // No session exists before signing up, so the Authorization header goes empty.
            when (val response = networkApi.signup(
                "",
                SignupBody(
                    request.firstName,
                    request.lastName,
                    request.email,
                    request.password,
                    request.deviceType,
                    request.deviceToken
                )
            )) {
                is ResponseState.Success -> {
                    state.value = SignupState.Success(response.response)
                }
                is ResponseState.Error -> {
                    // A server error with text, such as a ResponseError whose message is "Email
                    // taken", becomes FailedMessage so the text can be shown. A ResponseError with
                    // an empty message, or any other RequestError, becomes Error.
                    if (response.error is RequestError.ResponseError &&
                        response.error.errorMessage.isNotEmpty()
                    ) {
                        state.value = SignupState.FailedMessage(response.error.errorMessage)
                    } else {
                        state.value = SignupState.Error(response.error)
                    }
                }
            }
        }
    }

    sealed class SignupState {
        data object Idle : SignupState()
        data object Loading : SignupState()
        data class Success(val response: AuthenticationResponse) : SignupState()
        data class Error(val requestError: RequestError) : SignupState()
        data class FailedMessage(val message: String) : SignupState()
    }

    sealed class SignupIntent {
        data class SignUpRequest(
            val firstName: String,
            val lastName: String,
            val email: String,
            val password: String,
            val deviceType: String,
            val deviceToken: String
        ) : SignupIntent()
    }
}
