/*
 * Fetches, accepts, rejects and withdraws friend invitations for the invitation screen through
 * NetworkAPI, using the stored session token. The view sends InvitationIntent values into
 * invitationIntent; one collector started at construction maps each to a private handler. Each
 * handler runs its request on Dispatchers.IO in its own coroutine and writes one InvitationState
 * into the shared state flow, which the view observes through stateFlow. Server errors that carry
 * a message become FailedMessage, and every other error becomes Error.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.entities.AcceptRejectBody
import com.dranolix.quickchat.network.models.entities.AddFriendBody
import com.dranolix.quickchat.network.models.response.CommonPasswordResponse
import com.dranolix.quickchat.network.models.response.GetReceivedInvitationResponse
import com.dranolix.quickchat.network.models.response.GetSendInvitationResponse
import com.dranolix.quickchat.util.SessionManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Hilt injects the NetworkAPI and the SessionManager that supplies the auth token for every
 * request.
 */
@HiltViewModel
class InvitationViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager,
) : ViewModel() {

    /**
     * With an UNLIMITED buffer, trySend from the view always succeeds, and intents sent before
     * collection starts are kept in order.
     */
    val invitationIntent = Channel<InvitationIntent>(Channel.UNLIMITED)
    /**
     * StateFlow keeps only the latest value and skips a value equal to the current one, so two
     * identical data-class results in a row reach the view once.
     */
    private val state = MutableStateFlow<InvitationState>(InvitationState.Idle)
    /**
     * Exposes the state read-only, so only this class's handlers can change it.
     */
    val stateFlow: StateFlow<InvitationState> get() = state


    /**
     * Creating intent handler.
     *
     */
    init {
        // Starts the only collector of invitationIntent here, because consumeAsFlow allows its
        // channel to be collected just once.
        handleIntent()
    }


    /**
     * Handling each action on the invitation screen
     */
    private fun handleIntent() {
        // The collector only dispatches, and each handler launches its own coroutine. A new intent
        // is therefore taken before earlier requests finish, and whichever request completes last
        // sets the visible state.
        viewModelScope.launch {
            invitationIntent.consumeAsFlow().collect {
                // Idle sets the state directly and lets the view reset it after it handles a
                // result.
                when (it) {
                    is InvitationIntent.Idle -> state.value = InvitationState.Idle
                    is InvitationIntent.GetSentInvitationRequest -> getSendInvitation()
                    is InvitationIntent.GetReceivedInvitationRequest -> getReceivedInvitation()
                    is InvitationIntent.GetRejectedInvitationRequest -> rejectInvitation(it.senderId)
                    is InvitationIntent.GetAcceptedInvitationRequest -> acceptInvitation(it.senderId)
                    is InvitationIntent.WithdrawInvitationRequest -> withdraw(it.receiverid)
                }
            }
        }
    }

    /**
     * Creating intent actions.
     *
     */
    sealed class InvitationIntent {
        data object Idle : InvitationIntent()
        data object GetSentInvitationRequest : InvitationIntent()
        data object GetReceivedInvitationRequest : InvitationIntent()
        /**
         * The senderId is sent as the senderid of an AcceptRejectBody, for both reject and accept.
         */
        data class GetRejectedInvitationRequest(val senderId: String) : InvitationIntent()
        data class GetAcceptedInvitationRequest(val senderId: String) : InvitationIntent()
        /**
         * The receiverid is passed positionally into an AddFriendBody for the withdraw request.
         */
        data class WithdrawInvitationRequest(val receiverid:String):InvitationIntent()
    }

    /**
     * Creating intent states.
     *
     */
    sealed class InvitationState {
        data object Idle : InvitationState()
        /**
         * Only the two list fetches emit Loading; reject, accept and withdraw go straight to their
         * result or error.
         */
        data object Loading : InvitationState()
        data class GetSentInvitationSuccess(val response: GetSendInvitationResponse) :
            InvitationState()

        data class WithdrawInvitationSuccess(val response: CommonPasswordResponse) :
            InvitationState()

        data class GetReceivedInvitationSuccess(val response: GetReceivedInvitationResponse) :
            InvitationState()

        data class GetRejectedSuccess(val response: CommonPasswordResponse) : InvitationState()
        data class GetAcceptedSuccess(val response: CommonPasswordResponse) : InvitationState()
        data class InvitationSuccess(val response: GetSendInvitationResponse) : InvitationState()
        /**
         * Holds the server's non-empty errorMessage from a RequestError.ResponseError.
         */
        data class FailedMessage(val message: String) : InvitationState()
        /**
         * Holds the raw RequestError when the message is empty or the error is of any other kind.
         */
        data class Error(val requestError: RequestError) : InvitationState()
    }

    /**
     * Calling get sent invitation api and passing object to view
     *
     */
    private fun getSendInvitation() {
        // If there is no authorized user or token, the !! throws inside this coroutine and no
        // state follows Loading.
        viewModelScope.launch(Dispatchers.IO) {
            state.emit(InvitationState.Loading)
            val response = networkApi.sendInvitationList(
                sessionManager.getAuthorizedUser()?.data?.token!!
            )
            when (response) {
                is ResponseState.Success -> {
                    // The cast expects NetworkAPI to place a GetSendInvitationResponse in
                    // Success.response. Any other type throws ClassCastException.
                    state.value =
                        InvitationState.GetSentInvitationSuccess(response.response as GetSendInvitationResponse)
                }

                is ResponseState.Error -> {
                    when (response.error) {
                        is RequestError.ResponseError -> {
                            // For example, a ResponseError with errorMessage "x" yields
                            // FailedMessage("x"), and one with "" yields Error(that error).
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    InvitationState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = InvitationState.Error(response.error)
                            }
                        }

                        else -> {
                            state.value = InvitationState.Error(response.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors getSendInvitation for the received list: it emits Loading, then
     * GetReceivedInvitationSuccess or one of the two error states.
     */
    private fun getReceivedInvitation() {
        viewModelScope.launch(Dispatchers.IO) {
            state.emit(InvitationState.Loading)
            val response = networkApi.receivedInvitationList(
                sessionManager.getAuthorizedUser()?.data?.token!!
            )
            when (response) {
                is ResponseState.Success -> {
                    // The cast expects a GetReceivedInvitationResponse in Success.response.
                    state.value =
                        InvitationState.GetReceivedInvitationSuccess(response.response as GetReceivedInvitationResponse)
                }

                is ResponseState.Error -> {
                    when (response.error) {
                        is RequestError.ResponseError -> {
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    InvitationState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = InvitationState.Error(response.error)
                            }
                        }

                        else -> {
                            state.value = InvitationState.Error(response.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the reject request for senderId without a Loading state, so the view keeps its current
     * state until the result arrives.
     */
    private fun rejectInvitation(senderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = networkApi.rejectInvitation(
                sessionManager.getAuthorizedUser()?.data?.token!!,
                AcceptRejectBody(senderid = senderId)
            )
            when (response) {
                is ResponseState.Success -> {
                    // Success is cast to CommonPasswordResponse, the same type used by accept and
                    // withdraw.
                    state.value =
                        InvitationState.GetRejectedSuccess(response.response as CommonPasswordResponse)
                }

                is ResponseState.Error -> {
                    when (response.error) {
                        is RequestError.ResponseError -> {
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    InvitationState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = InvitationState.Error(response.error)
                            }
                        }

                        else -> {
                            state.value = InvitationState.Error(response.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as rejectInvitation but calls acceptInvitation, and success yields
     * GetAcceptedSuccess.
     */
    private fun acceptInvitation(senderId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            // The token is read from SessionManager at call time, so a session change between
            // intents affects later requests.
            val response = networkApi.acceptInvitation(
                sessionManager.getAuthorizedUser()?.data?.token!!,
                AcceptRejectBody(senderid = senderId)
            )
            when (response) {
                is ResponseState.Success -> {
                    state.value =
                        InvitationState.GetAcceptedSuccess(response.response as CommonPasswordResponse)
                }

                is ResponseState.Error -> {
                    when (response.error) {
                        is RequestError.ResponseError -> {
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    InvitationState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = InvitationState.Error(response.error)
                            }
                        }

                        else -> {
                            state.value = InvitationState.Error(response.error)
                        }
                    }
                }
            }

        }
    }

    /**
     * Withdraws an invitation this user sent to receiverid. Like accept and reject, it sets no
     * Loading state before the request.
     */
    private fun withdraw(receiverid: String) {
        viewModelScope.launch(Dispatchers.IO){
            val response =networkApi.withdraw(sessionManager.getAuthorizedUser()?.data?.token!!,
                AddFriendBody(receiverid))
            when(response){
                is ResponseState.Success ->{
                    // Success is cast to CommonPasswordResponse and wrapped as
                    // WithdrawInvitationSuccess.
                    state.value = InvitationState.WithdrawInvitationSuccess(response = response.response as CommonPasswordResponse)
                }
                is ResponseState.Error ->{
                    // Uses the same split as the other handlers: a non-empty server message gives
                    // FailedMessage, and anything else gives Error.
                    when (response.error) {
                        is RequestError.ResponseError -> {
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value = InvitationState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = InvitationState.Error(response.error)
                            }
                        }

                        else -> {
                            state.value = InvitationState.Error(response.error)
                        }
                    }
                }
            }
        }
    }


}
