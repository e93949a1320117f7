/*
 * A Hilt view model that turns group-screen intents into authorized network calls and publishes
 * each outcome on one shared state stream. Intents sent to the channel are read in order by a
 * single collector started at construction, which hands each one to a private method. Each method
 * starts its own IO coroutine, reads the session token, calls NetworkAPI and maps the
 * ResponseState to a GroupState. All of them write the same MutableStateFlow, so whichever request
 * finishes last decides the visible state, whatever order they were sent in.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.entities.AddFriendBody
import com.dranolix.quickchat.network.models.response.CommonPasswordResponse
import com.dranolix.quickchat.network.models.response.ContactResponse
import com.dranolix.quickchat.network.models.response.GroupProfileResponse
import com.dranolix.quickchat.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

import okhttp3.MultipartBody

@HiltViewModel
class GroupViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager,
) : ViewModel() {
    /**
     * Each request kind has its own success variant so the UI can tell which call finished, but
     * Loading, Error and FailedMessage are shared by all requests and do not say which one they
     * belong to.
     */
    sealed class GroupState {
        data object Idle : GroupState()
        data object Loading : GroupState()
        data class GroupSuccess(val response: ContactResponse) : GroupState()
        data class CreateSuccess(val response: CommonPasswordResponse) : GroupState()
        data class UpdateSuccess(val response: GroupProfileResponse) : GroupState()
        data class AddFriendSuccess(val response: CommonPasswordResponse) : GroupState()
        data class UnBlockSuccess(val response: CommonPasswordResponse) : GroupState()
        data class Error(val requestError: RequestError) : GroupState()
        data class FailedMessage(val message: String) : GroupState()
    }

    /**
     * Idle only resets the state to GroupState.Idle and makes no network call; every other intent
     * maps to exactly one NetworkAPI call.
     */
    sealed class GroupIntent {
        data object Idle : GroupIntent()
        data class CreateGroupRequest(val body: MultipartBody) : GroupIntent()
        data class UpdateGroupRequest(val body: MultipartBody) : GroupIntent()
        data class UnBlockUserRequest(val id: String) : GroupIntent()
        data class AddFriendRequest(val id: String) : GroupIntent()
        data object GroupRequest : GroupIntent()
    }

    /**
     * UNLIMITED capacity means trySend and send never fail or suspend for lack of room while the
     * channel is open. consumeAsFlow allows one collector only and cancels the channel when that
     * collection ends, so sends after viewModelScope is cleared throw.
     */
    val groupIntent = Channel<GroupIntent>(Channel.UNLIMITED)
    private val _state = MutableStateFlow<GroupState>(GroupState.Idle)
    /**
     * StateFlow conflates and skips values equal to the current one, so a quick Loading may be
     * missed, and two equal data-class results in a row reach collectors only once.
     */
    val stateFlow: StateFlow<GroupState> get() = _state

    init {
        // Starting the collector in init means intents sent right after construction are buffered
        // and handled, not lost.
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // Every handler only launches a coroutine and returns, so the collector moves on at
            // once and several requests can be in flight together.
            groupIntent.consumeAsFlow().collect {
                when (it) {
                    is GroupIntent.Idle -> _state.value = GroupState.Idle
                    is GroupIntent.GroupRequest -> groupList()
                    is GroupIntent.CreateGroupRequest -> createGroup(it.body)
                    is GroupIntent.UpdateGroupRequest -> updateGroup(it.body)
                    is GroupIntent.AddFriendRequest -> addFriend(it.id)
                    is GroupIntent.UnBlockUserRequest -> unBlockUser(it.id)
                }
            }
        }
    }

    private fun groupList() {
        viewModelScope.launch(Dispatchers.IO) {
            // emit on a MutableStateFlow never suspends; it has the same effect as setting value.
            _state.emit(GroupState.Loading)
            // Requires a stored authorized user with a token; if either is null the !! throws
            // NullPointerException inside this coroutine, and no state after Loading is published.
            val result = networkApi.contactList(sessionManager.getAuthorizedUser()?.data?.token!!)
            when (result) {
                is ResponseState.Success -> {
                    _state.value = GroupState.GroupSuccess(result.response)
                }

                is ResponseState.Error -> {
                    when (result.error) {
                        is RequestError.ResponseError -> {
                            // A non-empty server message is shown as text through FailedMessage;
                            // an empty one falls back to Error with the whole RequestError so the
                            // UI can pick its own wording.
                            if (result.error.errorMessage.isNotEmpty()) {
                                _state.value = GroupState.FailedMessage(result.error.errorMessage)
                            } else {
                                _state.value = GroupState.Error(result.error)
                            }
                        }

                        else ->
                            _state.value = GroupState.Error(result.error)
                    }
                }
            }
        }
    }

    /**
     * The multipart body is forwarded unchanged; its parts and field names are whatever the caller
     * built.
     */
    private fun createGroup(body: MultipartBody) {
        viewModelScope.launch(Dispatchers.IO) {
            _state.emit(GroupState.Loading)
            val result =
                networkApi.createGroup(
                    sessionManager.getAuthorizedUser()?.data?.token!!, body
                )
            when (result) {
                is ResponseState.Success -> {
                    // Create answers with CommonPasswordResponse, while update answers with
                    // GroupProfileResponse, hence the separate success variants.
                    _state.value = GroupState.CreateSuccess(result.response)
                }

                is ResponseState.Error -> {
                    when (result.error) {
                        is RequestError.ResponseError -> {
                            if (result.error.errorMessage.isNotEmpty()) {
                                _state.value = GroupState.FailedMessage(result.error.errorMessage)
                            } else {
                                _state.value = GroupState.Error(result.error)
                            }
                        }

                        else ->
                            _state.value = GroupState.Error(result.error)
                    }
                }
            }
        }
    }

    /**
     * Same flow as createGroup, but a success is published as UpdateSuccess carrying the group
     * profile returned by the server.
     */
    private fun updateGroup(body: MultipartBody) {
        viewModelScope.launch(Dispatchers.IO) {
            _state.emit(GroupState.Loading)
            val result = networkApi.updateGroup(
                sessionManager.getAuthorizedUser()?.data?.token!!,
                body
            )
            when (result) {
                is ResponseState.Success -> {
                    _state.value = GroupState.UpdateSuccess(result.response)
                }

                is ResponseState.Error -> {
                    when (result.error) {
                        is RequestError.ResponseError -> {
                            if (result.error.errorMessage.isNotEmpty()) {
                                _state.value = GroupState.FailedMessage(result.error.errorMessage)
                            } else {
                                _state.value = GroupState.Error(result.error)
                            }
                        }

                        else ->
                            _state.value = GroupState.Error(result.error)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other requests this one does not emit Loading first, so collectors keep seeing
     * the previous state until the result arrives.
     */
    private fun unBlockUser(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                networkApi.unBlockUser(
                    sessionManager.getAuthorizedUser()?.data?.token!!, id
                )
            when (result) {
                is ResponseState.Success -> {
                    _state.value = GroupState.UnBlockSuccess(result.response)
                }

                is ResponseState.Error -> {
                    when (result.error) {
                        is RequestError.ResponseError -> {
                            if (result.error.errorMessage.isNotEmpty()) {
                                _state.value = GroupState.FailedMessage(result.error.errorMessage)
                            } else {
                                _state.value = GroupState.Error(result.error)
                            }
                        }

                        else ->
                            _state.value = GroupState.Error(result.error)
                    }
                }
            }
        }
    }

    /**
     * The id is wrapped in AddFriendBody as its receiverid field, so the request sends a body
     * rather than a bare id as unBlockUser does.
     */
    private fun addFriend(receiverid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _state.emit(GroupState.Loading)
            val body = AddFriendBody(receiverid = receiverid)
            val result =
                networkApi.addFriend(
                    sessionManager.getAuthorizedUser()?.data?.token!!,
                    body
                )
            when (result) {
                is ResponseState.Success -> {
                    _state.value = GroupState.AddFriendSuccess(result.response)
                }

                is ResponseState.Error -> {
                    // Same error mapping as every other request: for example, a ResponseError with
                    // message "x" becomes FailedMessage("x"), while any other RequestError subtype
                    // becomes Error.
                    when (result.error) {
                        is RequestError.ResponseError -> {
                            if (result.error.errorMessage.isNotEmpty()) {
                                _state.value = GroupState.FailedMessage(result.error.errorMessage)
                            } else {
                                _state.value = GroupState.Error(result.error)
                            }
                        }

                        else ->
                            _state.value = GroupState.Error(result.error)
                    }
                }
            }
        }
    }
}
