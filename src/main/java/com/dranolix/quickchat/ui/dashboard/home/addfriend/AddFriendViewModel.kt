/*
 * Lists users page by page with an optional search string and sends a friend request to a receiver
 * id. Callers push intents into a channel, and one collector, started when the object is built,
 * dispatches each intent in order. Results come back as states on a single StateFlow. Each network
 * call runs in its own IO coroutine with the signed-in user's token. The list search and the
 * friend request write the same state, so whichever finishes last sets what collectors see.
 */
package com.dranolix.quickchat.ui.dashboard.home.addfriend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.entities.AddFriendBody
import com.dranolix.quickchat.network.models.entities.PaginationRequest
import com.dranolix.quickchat.network.models.response.CommonPasswordResponse
import com.dranolix.quickchat.network.models.response.GetAllUserResponse
import com.dranolix.quickchat.util.SessionManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddFriendViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Int.MAX_VALUE is Channel.UNLIMITED, so sending an intent never suspends, and every intent is
     * kept until the collector takes it.
     */
    private val addFriendIntent = Channel<AddFriendIntent>(Int.MAX_VALUE)

    /**
     * Starts as Idle and is written only inside this class; readers get it read-only through
     * getStateFlow.
     */
    private val state: MutableStateFlow<AddFriendState> = MutableStateFlow(AddFriendState.Idle)

    /**
     * Tracks only the latest list request so that getAddFriend can cancel it; friend-request
     * coroutines are not tracked and are never cancelled by new intents.
     */
    private var getAddFriendJob: Job? = null

    init {
        // consumeAsFlow allows only one collection, so handleIntent must run exactly once; a
        // second call would fail when it starts collecting.
        handleIntent()
    }

    /**
     * GetAddFriendRequest carries paging and search text for the user list; AddFriendRequest names
     * one receiver by id.
     */
    sealed class AddFriendIntent {
        data object Idle : AddFriendIntent()
        data class GetAddFriendRequest(
            val page: Int,
            val limit: Int,
            val search: String
        ) : AddFriendIntent()

        data class AddFriendRequest(
            val id: String,
        ) : AddFriendIntent()
    }

    /**
     * Success holds a user page, AddFriendSuccess a friend-request reply; FailedMessage and Error
     * split failures as chosen in getAddFriend and addFriend.
     */
    sealed class AddFriendState {
        data object Idle : AddFriendState()
        data object Loading : AddFriendState()
        data class Success(val response: GetAllUserResponse) : AddFriendState()
        data class AddFriendSuccess(val response: CommonPasswordResponse) : AddFriendState()
        data class Error(val requestError: RequestError) : AddFriendState()
        data class FailedMessage(val message: String) : AddFriendState()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            addFriendIntent.consumeAsFlow().collect {
                when (it) {
                    is AddFriendIntent.Idle -> {
                        // StateFlow skips a value equal to the current one, so going back to Idle
                        // lets an identical data-class result be emitted again later.
                        state.value = AddFriendState.Idle
                    }

                    is AddFriendIntent.GetAddFriendRequest -> {
                        // Each request starts its own coroutine and the collector moves on at
                        // once; a new request cancels the previous one, so only the latest reply
                        // sets the state.
                        getAddFriend(
                            page = it.page,
                            limit = it.limit,
                            search = it.search
                        )
                    }

                    is AddFriendIntent.AddFriendRequest -> {
                        addFriend(
                            it.id
                        )
                    }
                }
            }
        }
    }

    /**
     * Hands out the channel itself, so callers can also close it; once it is closed, the flow ends
     * and no later intent is handled.
     */
    fun getAddFriendIntent() = addFriendIntent

    fun getStateFlow(): StateFlow<AddFriendState> {
        return state
    }

    private fun getAddFriend(
        page: Int,
        limit: Int,
        search: String
    ) {
        getAddFriendJob?.cancel()
        getAddFriendJob = viewModelScope.launch(Dispatchers.IO) {

            // Loading is set only for page 1 with an empty search; for page 2, or for page 1 with
            // text such as "ab", the state stays unchanged until the reply arrives.
            if (page == 1 && search.isEmpty()) {
                state.emit(AddFriendState.Loading)
            }
            // If there is no stored user or token, the !! throws a NullPointerException inside
            // this coroutine, and no state is set.
            val result = networkApi.getAllUsers(
                sessionManager.getAuthorizedUser()?.data?.token!!,
                PaginationRequest(
                    page,
                    limit,
                    search
                )

            )

            // Throws CancellationException if a newer request cancelled this job while it awaited
            // the reply, so a stale page never overwrites a newer one.
            ensureActive()
            when (result) {

                is ResponseState.Success -> {
                    state.value = AddFriendState.Success(result.response)
                }

                is ResponseState.Error -> {
                    val errorResponse = result.error
                    when (errorResponse) {
                        is RequestError.ResponseError -> {
                            // A response error with non-empty text becomes FailedMessage with that
                            // text; an empty message, or any other RequestError, becomes Error
                            // with the raw error.
                            if (errorResponse.errorMessage.isNotEmpty()) {
                                state.value =
                                    AddFriendState.FailedMessage(errorResponse.errorMessage)

                            } else {
                                state.value = AddFriendState.Error(errorResponse)
                            }
                        }

                        else -> {
                            state.value = AddFriendState.Error(errorResponse)
                        }
                    }
                }
            }

        }

    }

    private fun addFriend(
        receiverid: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This path always sets Loading and has no ensureActive check, so two quick friend
            // requests both post their results, in whatever order they finish.
            state.emit(AddFriendState.Loading)


            val result = networkApi.addFriend(
                sessionManager.getAuthorizedUser()?.data?.token!!,
                AddFriendBody(
                    receiverid = receiverid,

                )
            )

            when (result) {
                is ResponseState.Success -> {
                    // This replaces any user list held in state, so the last Success is no longer
                    // available from the flow.
                    state.value = AddFriendState.AddFriendSuccess(result.response)
                }

                is ResponseState.Error -> {
                    val errorResponse = result.error
                    when (errorResponse) {
                        is RequestError.ResponseError -> {
                            if (errorResponse.errorMessage.isNotEmpty()) {
                                state.value =
                                    AddFriendState.FailedMessage(errorResponse.errorMessage)

                            } else {
                                state.value = AddFriendState.Error(errorResponse)
                            }
                        }

                        else -> {
                            state.value = AddFriendState.Error(errorResponse)
                        }
                    }
                }
            }

        }

    }
}
