/*
 * Drives the login screen as an intent-to-state loop. The UI sends LoginIntent values into an
 * unbounded channel, and one collector, started at construction, turns each intent into a network
 * call. The result is published as a LoginState on a StateFlow. Email and social logins share one
 * shape: set Loading, await NetworkAPI on the IO dispatcher, then map success or RequestError to a
 * state. Both write the same MutableStateFlow, so the request that finishes last decides what is
 * shown.
 */
package com.dranolix.quickchat.ui.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.entities.LoginBody
import com.dranolix.quickchat.network.models.entities.SocialLoginBody
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.util.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * UNLIMITED capacity means a send from the UI never suspends and is never dropped, so intents
     * wait in the queue until the collector takes them. Only one collector can read this channel,
     * because consumeAsFlow consumes it.
     */
    val loginIntent = Channel<LoginIntent>(Channel.UNLIMITED)
    private val state = MutableStateFlow<LoginState>(LoginState.Idle)
    /**
     * Read-only view of state. As a StateFlow it replays the latest value to each new collector
     * and skips any assignment equal to the current value, so a second Loading in a row is not
     * emitted again.
     */
    val stateFlow: StateFlow<LoginState>
        get() = state

    init {
        // Collection starts here so that intents sent right after construction are handled. It
        // runs in viewModelScope, and when the ViewModel is cleared it stops and cancels the
        // channel.
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            loginIntent.consumeAsFlow().collect {
                when (it) {
                    is LoginIntent.Idle -> {
                        // Setting Idle again means a later collector of stateFlow does not get a
                        // stale Success or error replayed to it.
                        state.value = LoginState.Idle
                    }
                    is LoginIntent.LoginRequest -> {
                        userLogin(
                            it.email,
                            it.socialMediaToken,
                            it.type,
                            it.deviceToken,
                            it.referrerCode
                        )
                    }
                    is LoginIntent.SocialLoginRequest -> {
                        socialLogin(it.socialMediaToken, it.type, it.deviceToken, it.referrerCode)
                    }
                }
            }
        }
    }

    private fun userLogin(
        email: String,
        password: String,
        type: String,
        deviceToken: String,
        referrerCode: String,
    ) {
        // Each request runs in its own coroutine, so the collector returns at once and takes the
        // next intent. Two quick requests can therefore overlap.
        viewModelScope.launch(Dispatchers.IO) {
            state.value = LoginState.Loading
            when (val response =
                networkApi.login(LoginBody(email, password, deviceToken, type, referrerCode))) {
                is ResponseState.Success -> {
                    state.value = LoginState.Success(response.response as AuthenticationResponse)
                }
                is ResponseState.Error -> {
                    when (response.error) {
                        is RequestError.ResponseError -> {
                            // A ResponseError with a non-empty errorMessage becomes FailedMessage
                            // for display. An empty message falls back to Error with the whole
                            // RequestError, and so does every other kind of RequestError.
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    LoginState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = LoginState.Error(response.error)
                            }
                        }
                        else -> state.value = LoginState.Error(response.error)
                    }
                }
            }
        }
    }

    private fun socialLogin(
        tokenId:String,
        type:String,
        deviceToken:String,
        referralCode: String,
    ) {
        // Same steps as userLogin, except that success is reported as SocialSuccess, so observers
        // can tell which path signed in.
        viewModelScope.launch(Dispatchers.IO) {
            state.value = LoginState.Loading
            when (val response = networkApi.socialLogin(
                SocialLoginBody(tokenId, deviceToken, type, referralCode)
            )) {
                is ResponseState.Success -> {
                    state.value =
                        LoginState.SocialSuccess(response.response as AuthenticationResponse)
                }
                is ResponseState.Error -> {
                    when (response.error) {
                        is RequestError.ResponseError -> {
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    LoginState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = LoginState.Error(response.error)
                            }
                        }
                        else -> state.value = LoginState.Error(response.error)
                    }
                }
            }
        }
    }

    sealed class LoginState {
        data object Idle : LoginState()
        data object Loading : LoginState()
        data class Success(val response: AuthenticationResponse) : LoginState()
        data class SocialSuccess(val response: AuthenticationResponse) : LoginState()
        /**
         * Carries the raw RequestError for every failure that has no non-empty server message, and
         * the UI interprets it.
         */
        data class Error(val requestError: RequestError) : LoginState()
        data class FailedMessage(val message: String) : LoginState()
    }

    sealed class LoginIntent {
        object Idle : LoginIntent()
        data class LoginRequest(
            val socialMediaToken: String,
            val email: String,
            val type: String,
            val deviceToken: String,
            val referrerCode: String,
        ) : LoginIntent()

        data class SocialLoginRequest(
            val socialMediaToken: String,
            val type: String,
            val deviceToken: String,
            val referrerCode: String
        ) : LoginIntent()
    }

}
