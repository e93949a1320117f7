/*
 * Runs the blocked-users screen's requests. Callers send BlockUserIntent values into a channel,
 * and one collector, started at construction, passes each intent to a network call. Every result
 * is published as a BlockUserState on one shared StateFlow. Each call launches its own IO
 * coroutine: it emits Loading, calls NetworkAPI with the session token, and maps the ResponseState
 * to a success state, to FailedMessage when the server error has text, or to Error otherwise.
 * Calls in flight all write to the same state, so the one that finishes last sets the final value.
 */
package com.dranolix.quickchat.ui.dashboard.home.blockusers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.response.BlockUserListResponse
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
class BlockUserViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager
) : ViewModel() {


    /**
     * UNLIMITED capacity means send never suspends; intents queue here until the collector takes
     * them in order.
     */
    private val blockUserIntent: Channel<BlockUserIntent> =
        Channel(capacity = Channel.UNLIMITED)
    internal val state = MutableStateFlow<BlockUserState>(BlockUserState.Idle)

    init {
        // The collector starts here so that intents sent before any observer subscribes are still
        // handled.
        handleIntent()
    }

    fun getBlockUserIntent() = blockUserIntent
    fun getStateFlow(): StateFlow<BlockUserState> = state

    private fun handleIntent() {
        viewModelScope.launch {
            // consumeAsFlow allows only one collection, and the channel is cancelled when this
            // collection ends, for example when viewModelScope is cancelled.
            blockUserIntent.consumeAsFlow().collect {
                when (it) {
                    is BlockUserIntent.Idle -> state.value = BlockUserState.Idle
                    is BlockUserIntent.GetBlockUserRequest -> {
                        // This returns at once because getBlockUser launches its own coroutine, so
                        // the collector takes the next intent without waiting for this response.
                        getBlockUser()
                    }
                    is BlockUserIntent.UnBlockUserRequest -> {
                        unBlockUser(it.id)
                    }
                    is BlockUserIntent.BlockUserRequest -> {
                        blockUser(id = it.id)
                    }
                }
            }
        }
    }


    /**
     * Loads the block list and publishes Success with the list response, or one of the two failure
     * states.
     */
    internal fun getBlockUser() {
        viewModelScope.launch(Dispatchers.IO) {
            state.emit(BlockUserState.Loading)
            // If there is no authorized user or token, the !! throws inside this coroutine, and no
            // result state follows the Loading just emitted.
            val response = networkApi.getBlockList(
                auth = sessionManager.getAuthorizedUser()?.data?.token!!
            )
            when (response) {
                is ResponseState.Success -> {
                    state.value = BlockUserState.Success(response.response)
                }

                is ResponseState.Error -> {
                    when (val error = response.error) {
                        is RequestError.ResponseError -> {
                            // For example, a ResponseError with message "" ends as
                            // Error(ResponseError), which keeps the whole error for the observer,
                            // while a non-empty message becomes FailedMessage with just that text.
                            if (error.errorMessage.isNotEmpty()) {
                                state.value = BlockUserState.FailedMessage(error.errorMessage)
                            } else {
                                state.value = BlockUserState.Error(response.error)
                            }
                        }
                        else -> {
                            state.value = BlockUserState.Error(response.error)

                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as getBlockUser, but it sends the id to unBlockUser and reports UnBlockSuccess.
     */
    internal fun unBlockUser(id : String) {
        viewModelScope.launch(Dispatchers.IO) {
            state.emit(BlockUserState.Loading)
            val response = networkApi.unBlockUser(
                auth = sessionManager.getAuthorizedUser()?.data?.token!!, id= id
            )
            when (response) {
                is ResponseState.Success -> {
                    // Unblock and block results have the same response type, so separate states
                    // are what let an observer tell them apart from each other and from a list
                    // load.
                    state.value = BlockUserState.UnBlockSuccess(response.response)
                }

                is ResponseState.Error -> {
                    when (val error = response.error) {
                        is RequestError.ResponseError -> {
                            if (error.errorMessage.isNotEmpty()) {
                                state.value = BlockUserState.FailedMessage(error.errorMessage)
                            } else {
                                state.value = BlockUserState.Error(response.error)
                            }
                        }
                        else -> {
                            state.value = BlockUserState.Error(response.error)

                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow again, with the id sent to blockUser and BlockSuccess reported on success.
     */
    internal fun blockUser(id : String) {
        viewModelScope.launch(Dispatchers.IO) {
            state.emit(BlockUserState.Loading)
            val response = networkApi.blockUser(
                auth = sessionManager.getAuthorizedUser()?.data?.token!!, id= id
            )
            when (response) {
                is ResponseState.Success -> {
                    state.value = BlockUserState.BlockSuccess(response.response)
                }

                is ResponseState.Error -> {
                    when (val error = response.error) {
                        is RequestError.ResponseError -> {
                            if (error.errorMessage.isNotEmpty()) {
                                state.value = BlockUserState.FailedMessage(error.errorMessage)
                            } else {
                                state.value = BlockUserState.Error(response.error)
                            }
                        }
                        else -> {
                            state.value = BlockUserState.Error(response.error)

                        }
                    }
                }
            }
        }
    }




    /**
     * All outcomes of the three calls share this one type, so an observer reads every result from
     * the single StateFlow.
     */
    sealed class BlockUserState {
        object Idle : BlockUserState()

        object Loading : BlockUserState()

        data class FailedMessage(val message: String) : BlockUserState()

        data class Success(val response: BlockUserListResponse) :
            BlockUserState()


        data class UnBlockSuccess(val response: CommonPasswordResponse) :
            BlockUserState()
        data class BlockSuccess(val response: CommonPasswordResponse) :
            BlockUserState()




        data class Error(val requestError: RequestError) : BlockUserState()
    }

    /**
     * Requests accepted by the channel; handleIntent reads only id from the two id-carrying
     * requests, and position travels with them unchanged.
     */
    sealed class BlockUserIntent() {
        object Idle : BlockUserIntent()

        data class BlockUserRequest(
            val id :String,
            val position : Int,
            ) : BlockUserIntent()


        data object GetBlockUserRequest : BlockUserIntent()

        data class UnBlockUserRequest(
            val id :String,
        val position : Int) : BlockUserIntent()
    }
}
