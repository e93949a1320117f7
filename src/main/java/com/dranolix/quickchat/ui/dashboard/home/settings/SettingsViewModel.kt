/*
 * Drives the settings screen's account deletion and logout. Intents sent into an unbounded channel
 * are read by one coroutine started at construction, which either resets the state to Idle or
 * starts a network call. Each call runs on the IO dispatcher, sets Loading, reads the session
 * token, and maps the ResponseState into a success, a server message or a generic error. All
 * results go to a single StateFlow that the UI observes.
 */
package com.dranolix.quickchat.ui.dashboard.home.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.response.CommonPasswordResponse
import com.dranolix.quickchat.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager
) : ViewModel() {
    /**
     * With unlimited capacity, send and trySend never suspend or fail for lack of room. Because it
     * is read through consumeAsFlow, only one collector may read it, and a second collect throws.
     */
    val settingIntent = Channel<SettingsIntent>(Channel.UNLIMITED)

    /**
     * Loading is set before each network call. It is then replaced by an outcome state when the
     * call returns.
     */
    sealed class SettingsState {
        data object Idle : SettingsState()
        data object Loading : SettingsState()
        data class DeleteSuccess(val response: CommonPasswordResponse) : SettingsState()
        data class LogoutSuccess(val response: CommonPasswordResponse) : SettingsState()
        data class Error(val requestError: RequestError) : SettingsState()
        data class FailedMessage(val message: String) : SettingsState()
    }

    sealed class SettingsIntent {
        data object Idle : SettingsIntent()
        data object DeleteRequest : SettingsIntent()
        data object LogoutRequest : SettingsIntent()
    }

    /**
     * Starts at Idle so collectors get a value at once. StateFlow skips a value equal to the
     * current one, so two Loading writes in a row notify once.
     */
    private val _state = MutableStateFlow<SettingsState>(SettingsState.Idle)//Idle initial state
    val stateFlow: StateFlow<SettingsState> get() = _state

    init {
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // The collector only dispatches the intent. The request functions launch their own
            // coroutines, so a second request can start while the first runs, and their state
            // writes may interleave.
            settingIntent.consumeAsFlow().collect {
                when (it) {
                    is SettingsIntent.Idle -> _state.value = SettingsState.Idle
                    is SettingsIntent.DeleteRequest -> deleteAccount()
                    is SettingsIntent.LogoutRequest -> logout()
                }
            }
        }
    }

    private fun deleteAccount(){
        viewModelScope.launch(Dispatchers.IO) {
            _state.value = SettingsState.Loading
            // A missing user, data or token yields null here. The !! on the next line then throws
            // inside this coroutine, and no outcome state is set.
            val token = sessionManager.getAuthorizedUser()?.data?.token
            val apiState = networkApi.deleteAccount(token!!)
            when (apiState) {
                is ResponseState.Success -> {
                    _state.value = SettingsState.DeleteSuccess(apiState.response)
                }

                is ResponseState.Error -> {
                    // Only a ResponseError with a non-empty message becomes FailedMessage, so the
                    // UI can show the server's text. For example, an errorMessage of "" falls back
                    // to Error, which carries the whole RequestError.
                    when (apiState.error) {
                        is RequestError.ResponseError -> {
                            if (apiState.error.errorMessage.isNotEmpty()) {
                                _state.value =
                                    SettingsState.FailedMessage(apiState.error.errorMessage)
                            } else {
                                _state.value = SettingsState.Error(apiState.error)
                            }
                        }

                        else -> {
                            _state.value = SettingsState.Error(apiState.error)
                        }
                    }
                }
            }
        }

    }
    /**
     * Mirrors deleteAccount and differs only in the API call made and the LogoutSuccess state.
     */
    private fun logout(){
        viewModelScope.launch(Dispatchers.IO) {
            _state.value = SettingsState.Loading
            val token = sessionManager.getAuthorizedUser()?.data?.token
            val apiState = networkApi.logout(token!!)
            when (apiState) {
                is ResponseState.Success -> {
                    _state.value = SettingsState.LogoutSuccess(apiState.response)
                }

                is ResponseState.Error -> {
                    when (apiState.error) {
                        is RequestError.ResponseError -> {
                            if (apiState.error.errorMessage.isNotEmpty()) {
                                _state.value =
                                    SettingsState.FailedMessage(apiState.error.errorMessage)
                            } else {
                                _state.value = SettingsState.Error(apiState.error)
                            }
                        }

                        else -> {
                            _state.value = SettingsState.Error(apiState.error)
                        }
                    }
                }
            }
        }
    }
}
