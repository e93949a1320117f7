/*
 * Runs an intent-to-state loop for the contact screen. The UI sends ContactIntent values into a
 * channel, a collector started at construction reacts to each one in turn, and results are
 * published through a StateFlow that the UI observes. Only ContactRequest starts any work: it
 * fetches the contacts with the stored session token, sets the state to Loading and then to a
 * success, message or error state.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.response.ContactResponse
import com.dranolix.quickchat.network.models.response.GetAllUserResponse
import com.dranolix.quickchat.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val networkApi: NetworkAPI,
    private val sessionManager: SessionManager
) :
    ViewModel() {

    /**
     * With UNLIMITED capacity, send never suspends, and intents queue in order until the collector
     * takes them.
     */
    val contactIntent = Channel<ContactIntent>(Channel.UNLIMITED)
    private val state = MutableStateFlow<ContactState>(ContactState.Idle)

    /**
     * This exposes the state read-only, so only this class can change it.
     */
    val stateFlow: StateFlow<ContactState>
        get() = state

    init {
        // Starting the collector here means intents sent before the UI begins observing are still
        // handled, for as long as viewModelScope lives.
        handleIntent()
    }

    private fun handleIntent() {

        viewModelScope.launch {

            // consumeAsFlow allows only one collector, and the channel is cancelled when this
            // collection ends with the scope.
            contactIntent.consumeAsFlow().collect {
                when (it) {
                    is ContactIntent.Idle -> {
                        state.value = ContactState.Idle
                    }

                    is ContactIntent.GetContactRequest -> {
                        // Nothing to do for this intent
                    }

                    is ContactIntent.ContactRequest -> {
                        // contactList launches its own coroutine, so the collector moves on at
                        // once. Two quick requests therefore run side by side, and whichever
                        // finishes last sets the final state.
                        contactList()
                    }
                }
            }
        }
    }

    private fun contactList() {

        // The network call runs on the IO dispatcher, and MutableStateFlow accepts value updates
        // from this thread.
        viewModelScope.launch(Dispatchers.IO) {

            state.emit(ContactState.Loading)

            // Precondition: an authorized user with a token must be stored, or the !! throws
            // inside this coroutine.
            val response = networkApi.contactList(
                sessionManager.getAuthorizedUser()?.data?.token!!,
            )

            when (response) {

                is ResponseState.Success -> {
                    state.value = ContactState.ContactSuccess(
                        response.response
                    )
                }

                is ResponseState.Error -> {
                    when (response.error) {

                        is RequestError.ResponseError -> {
                            // A ResponseError with a non-empty message becomes FailedMessage
                            // carrying that text. With an empty message, it becomes Error holding
                            // the whole RequestError.
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value = ContactState.FailedMessage(
                                    response.error.errorMessage
                                )
                            } else {
                                state.value = ContactState.Error(response.error)
                            }
                        }

                        else -> {
                            state.value = ContactState.Error(response.error)
                        }
                    }
                }

            }
        }
    }


    /**
     * These are the states the UI observes. Because StateFlow skips values equal to the current
     * one, repeating the same state does not notify collectors again.
     */
    sealed class ContactState {

        data object Idle : ContactState()

        data class FailedMessage(val message: String) : ContactState()

        data object Loading : ContactState()

        data class ContactSuccess(val response: ContactResponse) : ContactState()

        data class Success(val response: GetAllUserResponse) : ContactState()

        data class Error(val requestError: RequestError) : ContactState()
    }

    sealed class ContactIntent {

        data object ContactRequest : ContactIntent()

        data object GetContactRequest : ContactIntent()

        data object Idle : ContactIntent()
    }

}
