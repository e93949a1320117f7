/*
 * Runs an intent-driven flow for inviting a friend by email. The UI sends InviteFriendsIntent
 * values into a channel. One collector, started when the view model is created, turns each intent
 * into an action. Each outcome is published as an InviteFriendsState through a StateFlow. An
 * invite request sets Loading, calls the network API with the signed-in user's token, and then
 * sets a success, message-failure or error state.
 */
package com.dranolix.quickchat.ui.dashboard.home.inviteFriends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.entities.InviteFriendBody
import com.dranolix.quickchat.network.models.response.CommonPasswordResponse
import com.dranolix.quickchat.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

@HiltViewModel
class InviteFriendsViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Holds the latest screen state; only this class writes it, and the UI reads it through
     * stateFlow.
     */
    private val state = MutableStateFlow<InviteFriendsState>(InviteFriendsState.Idle)
    val stateFlow: StateFlow<InviteFriendsState>
        get() = state

    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so sends from the UI never suspend,
     * and each intent is taken once by the collector in handleIntent.
     */
    val inviteFriendsIntent = Channel<InviteFriendsIntent>(Int.MAX_VALUE)

    init {
        // Starts the only collector; consumeAsFlow lets the channel be collected once, so
        // handleIntent must not be called again.
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            inviteFriendsIntent.consumeAsFlow().collect {
                when (it) {
                    is InviteFriendsIntent.Idle -> state.value = InviteFriendsState.Idle
                    is InviteFriendsIntent.InviteFriendRequest -> {
                        // inviteFriend launches its own coroutine, so the collector returns at
                        // once and can take the next intent while a request is still running.
                        inviteFriend(it.email)
                    }
                }
            }
        }
    }

    private fun inviteFriend(inviteEmail: String) {
        viewModelScope.launch(Dispatchers.IO) {
            state.emit(InviteFriendsState.Loading)
            when (val responseState =
                networkApi.inviteFriend(
                    sessionManager.getAuthorizedUser()?.data?.token!!,
                    InviteFriendBody(inviteEmail)
                )
            ) {
                is ResponseState.Success<*> -> {
                    state.value =
                        InviteFriendsState.InviteFriendSuccess(responseState.response as CommonPasswordResponse)
                }
                is ResponseState.Error -> {
                    val requestError = responseState.error

                    when (requestError) {
                        is RequestError.ResponseError -> {
                            // A response error with a non-empty message becomes FailedMessage; an
                            // empty message, or any other kind of error, becomes Error with the
                            // whole RequestError.
                            if (requestError.errorMessage.isNotEmpty()) {
                                state.value =
                                    InviteFriendsState.FailedMessage(requestError.errorMessage)
                            } else
                                state.value = InviteFriendsState.Error(requestError)
                        }
                        else ->
                            state.value = InviteFriendsState.Error(requestError)
                    }
                }
            }
        }
    }

    sealed class InviteFriendsState {
        data object Idle : InviteFriendsState()
        data object Loading : InviteFriendsState()
        data class FailedMessage(val message: String) : InviteFriendsState()
        data class InviteFriendSuccess(val response: CommonPasswordResponse) : InviteFriendsState()
        data class Error(val requestError: RequestError) : InviteFriendsState()
    }

    sealed class InviteFriendsIntent {
        data object Idle : InviteFriendsIntent()
        data class InviteFriendRequest(val email: String) : InviteFriendsIntent()
    }
}
