/*
 * Runs a screen that changes or resets a password. The UI sends intents into an unbounded channel,
 * and one collector, started when the ViewModel is built, turns each intent into a state on a
 * StateFlow. Change and reset each start their own IO coroutine. That coroutine publishes Loading,
 * calls the network API and maps the result to Success, FailedMessage or Error. Requests are not
 * queued behind each other, so two quick intents can run at once, and whichever finishes last sets
 * the final state.
 */
package com.dranolix.quickchat.ui.auth.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.entities.ChangePasswordBody
import com.dranolix.quickchat.network.models.entities.ResetPasswordBody
import com.dranolix.quickchat.network.models.response.CommonPasswordResponse
import com.dranolix.quickchat.util.SessionManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChangePasswordViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sesssionManager: SessionManager
) : ViewModel() {

    /**
     * Unlimited capacity means a send from the UI never suspends. consumeAsFlow allows only one
     * collection, and handleIntent is that collection.
     */
    private val otpIntent = Channel<ChangePasswordIntent>(Channel.UNLIMITED)
    /**
     * A StateFlow keeps only the latest value and skips a value equal to the current one, so
     * setting Loading twice in a row emits it once.
     */
    private val state = MutableStateFlow<ChangePasswordState>(ChangePasswordState.Idle)
    /**
     * Hands out the channel itself, so callers send intents straight into it.
     */
    fun getOtpIntent(): Channel<ChangePasswordIntent> = otpIntent
    fun getStateFlow(): StateFlow<ChangePasswordState> = state

    init {
        // Must run at construction so that intents are read for the ViewModel's whole life.
        // Collection stops when viewModelScope is cancelled.
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // changePassword and resetPassword return as soon as they launch, so the collector
            // takes the next intent without waiting for the network call.
            otpIntent.consumeAsFlow().collect {
                when (it) {
                    is ChangePasswordIntent.ChangePasswordRequest -> {
                        changePassword(
                            it.oldPassword,
                            it.newPassword,
                            it.confirmPassword
                        )
                    }

                    is ChangePasswordIntent.Idle -> {
                        // Replaces any earlier result. Because StateFlow skips equal values, a
                        // later Success or FailedMessage equal to the last one would not be
                        // emitted again unless this reset happens between them.
                        state.value = ChangePasswordState.Idle
                    }

                    is ChangePasswordIntent.ResetPasswordRequest -> {
                        resetPassword(it.password, it.id)
                    }
                }
            }
        }
    }

    private fun resetPassword(password: String, id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is published before the id is checked, so a bad id still shows Loading
            // briefly before FailedMessage.
            state.value = ChangePasswordState.Loading
            // A non-numeric id or one past Int range sends no request and becomes FailedMessage.
            val idValue = id.toIntOrNull()
            if (idValue == null) {
                state.value = ChangePasswordState.FailedMessage("Invalid code")
                return@launch
            }
            when (val response = networkApi.resetPassword(ResetPasswordBody(password, idValue))) {
                is ResponseState.Error -> {
                    // Only a ResponseError is checked for an errorMessage. An empty message falls
                    // back to Error, so the UI still receives the failure as the raw RequestError.
                    if (response.error is RequestError.ResponseError) {
                        if (response.error.errorMessage.isNotEmpty()) {
                            state.value = ChangePasswordState.FailedMessage(
                                response.error.errorMessage
                            )
                        } else {
                            state.value = ChangePasswordState.Error(response.error)
                        }
                    } else {
                        state.value = ChangePasswordState.Error(response.error)
                    }
                }

                is ResponseState.Success -> {
                    state.value = ChangePasswordState.Success(response.response)
                }
            }
        }
    }

    private fun changePassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            state.value = ChangePasswordState.Loading
            // The stored user's token goes with the body. All three fields are sent as given, with
            // no local check that the new and confirm passwords match.
            when (val response = networkApi.changePassword(
                sesssionManager.getAuthorizedUser()!!.data.token,
                ChangePasswordBody(
                    oldPassword,
                    newPassword,
                    confirmPassword
                )
            )) {
                is ResponseState.Error -> {
                    // Uses the same mapping as resetPassword: a non-empty ResponseError message
                    // becomes FailedMessage, and every other failure becomes Error.
                    if (response.error is RequestError.ResponseError) {
                        if (response.error.errorMessage.isNotEmpty()) {
                            state.value = ChangePasswordState.FailedMessage(
                                response.error.errorMessage
                            )
                        } else {
                            state.value = ChangePasswordState.Error(response.error)
                        }
                    } else {
                        state.value = ChangePasswordState.Error(response.error)
                    }
                }

                is ResponseState.Success -> {
                    state.value = ChangePasswordState.Success(response.response)
                }
            }
        }
    }

    /**
     * FailedMessage holds text ready to show, either the server's message or the local "Invalid
     * code". Error holds the raw RequestError.
     */
    sealed class ChangePasswordState {
        object Idle : ChangePasswordState()
        object Loading : ChangePasswordState()
        data class Success(val response: CommonPasswordResponse) : ChangePasswordState()
        data class FailedMessage(val message: String) : ChangePasswordState()
        data class Error(val requestError: RequestError) : ChangePasswordState()
    }

    /**
     * ResetPasswordRequest keeps id as a String, and resetPassword converts it to an Int only when
     * the request runs.
     */
    sealed class ChangePasswordIntent {
        data object Idle : ChangePasswordIntent()
        data class ChangePasswordRequest(
            val oldPassword: String,
            val newPassword: String,
            val confirmPassword: String
        ) : ChangePasswordIntent()

        data class ResetPasswordRequest(val password: String, val id: String) :
            ChangePasswordIntent()
    }
}
