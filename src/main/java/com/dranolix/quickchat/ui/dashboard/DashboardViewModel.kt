/*
 * Loads version history for the dashboard through an intent-and-state loop. Screens send
 * DashboardIntent values into a channel. One coroutine, started at construction, reads them in
 * order. Each request launches an IO coroutine that calls NetworkAPI and writes the outcome to a
 * state flow, which observers read through stateFlow. Outcomes are DashboardSuccess, FailedMessage
 * when the server sent a non-empty message, or Error otherwise.
 */
package com.dranolix.quickchat.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.response.VersionResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(private val networkApi: NetworkAPI) : ViewModel() {

    /**
     * The capacity is unlimited, so sending never suspends while the channel is open.
     */
    val dashboardIntent = Channel<DashboardIntent>(Channel.UNLIMITED)
    private val state = MutableStateFlow<DashboardState>(DashboardState.Idle)
    /**
     * Exposes the state read-only, so only this view model can change it.
     */
    val stateFlow: StateFlow<DashboardState> get() = state


    init {
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // consumeAsFlow allows a single collector, and collection lasts until viewModelScope
            // is cancelled.
            dashboardIntent.consumeAsFlow().collect {
                when (it) {
                    is DashboardIntent.Idle -> state.value = DashboardState.Idle
                    is DashboardIntent.DashboardRequest -> getVersionHistory()
                }
            }
        }
    }

    private fun getVersionHistory() {
        // Each request gets its own coroutine, so overlapping requests may finish in any order,
        // and the last one to finish sets the state.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = networkApi.getVersionHistory()) {
                is ResponseState.Success -> {
                    state.value = DashboardState.DashboardSuccess(response.response)
                }

                is ResponseState.Error -> {
                    when (val error = response.error) {
                        is RequestError.ResponseError -> {
                            // An empty server message falls back to Error, which carries the whole
                            // RequestError instead of text.
                            if (error.errorMessage.isNotEmpty()) {
                                state.value = DashboardState.FailedMessage(error.errorMessage)
                            } else {
                                state.value = DashboardState.Error(error)
                            }
                        }

                        else -> {
                            state.value = DashboardState.Error(error)
                        }

                    }
                }
            }
        }
    }

    sealed class DashboardIntent {
        data object Idle : DashboardIntent()
        data object DashboardRequest : DashboardIntent()
    }

    sealed class DashboardState {
        data object Idle : DashboardState()
        data object Loading : DashboardState()
        data class DashboardSuccess(val response: VersionResponse) : DashboardState()
        data class Error(val requestError: RequestError) : DashboardState()
        data class FailedMessage(val message: String) : DashboardState()
    }
}
