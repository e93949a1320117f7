/*
 * Runs the forgot-password request flow. Callers send intents into an unbounded channel, and a
 * coroutine started at construction reads them in order and publishes results as states on a
 * StateFlow. A request intent sets the state to Loading, calls the network API on the IO
 * dispatcher, then maps the reply to Success, FailedMessage or Error. The Idle intent resets the
 * state.
 */
package com.dranolix.quickchat.ui.auth.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.response.ForgotPasswordResponse
import com.dranolix.quickchat.util.SessionManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel Required [NetworkAPI] & [SessionManager]
 * */
class ForgotPasswordViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager
) : ViewModel() {

    sealed class ForgotIntent {
        data class ForgotRequest(val email: String) : ForgotIntent()
        object Idle : ForgotIntent()
    }

    sealed class ForgotState {
        object Idle : ForgotState()
        object Loading : ForgotState()
        data class Error(val requestError: RequestError) : ForgotState()
        data class FailedMessage(val message: String) : ForgotState()
        data class Success(val response: ForgotPasswordResponse) : ForgotState()
    }

    /**
     * With UNLIMITED capacity, sending never suspends, so the screen can post intents from any
     * context without blocking.
     */
    val forgotIntent = Channel<ForgotIntent>(Channel.UNLIMITED)
    private val state = MutableStateFlow<ForgotState>(ForgotState.Idle)
    val stateFlow: StateFlow<ForgotState>
        get() = state

    /**
     * This block sits below the channel and state properties so that both are initialized before
     * collection starts.
     */
    init {
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // consumeAsFlow allows only one collector, and the channel is cancelled when this
            // collection ends with viewModelScope, so later sends fail.
            forgotIntent.consumeAsFlow().collect {
                when(it){
                    is ForgotIntent.ForgotRequest-> forgotPassword(email = it.email)
                    is ForgotIntent.Idle-> state.value = ForgotState.Idle
                }
            }
        }
    }

    private fun forgotPassword(email: String) {
        // Each request gets its own coroutine, so collection moves on at once. Two quick requests
        // can overlap, and the one that finishes last sets the final state.
        viewModelScope.launch(Dispatchers.IO) {
            state.value = ForgotState.Loading
            val response = networkApi.forgotPassword(email)
            when(response){
                is ResponseState.Error -> {
                    // A server error with a non-empty message becomes FailedMessage so that text
                    // can be shown. An empty message or any other error kind is passed on
                    // unchanged as Error.
                    if (response.error is RequestError.ResponseError){
                        if (response.error.errorMessage.isNotEmpty()){
                            state.value = ForgotState.FailedMessage(response.error.errorMessage)
                        }
                        else{
                            state.value = ForgotState.Error(response.error)
                        }
                    }
                    else state.value = ForgotState.Error(response.error)
                }
                is ResponseState.Success -> {
                    state.value = ForgotState.Success(response.response)
                }
            }
        }
    }

}
