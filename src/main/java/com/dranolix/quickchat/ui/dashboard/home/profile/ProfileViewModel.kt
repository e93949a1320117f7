/*
 * Drives the profile screen: the screen sends ProfileIntent values into an unbounded channel, one
 * collector started at construction routes each to a handler, and each handler launches its own IO
 * coroutine that calls NetworkAPI and writes one ProfileState into a single StateFlow the screen
 * observes. Profile fetches and updates emit Loading first; country, state and city lookups do
 * not, and they also keep their lists in public fields. Failures from every call map the same way:
 * a ResponseError with a message becomes FailedMessage, and anything else becomes Error. Because
 * handlers run concurrently, the request that finishes last decides the final state, not the one
 * sent last.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.network.models.response.CountryData
import com.dranolix.quickchat.network.models.response.CountryModel
import com.dranolix.quickchat.network.models.response.GetOtherUserResponse
import com.dranolix.quickchat.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MultipartBody

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val networkApi: NetworkAPI, private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Capacity Int.MAX_VALUE is the same value as Channel.UNLIMITED, so send never suspends and
     * trySend succeeds while the channel is open. consumeAsFlow in handleIntent allows only one
     * collector and cancels the channel when that collection ends, which happens when
     * viewModelScope is cleared; sends after that fail.
     */
    val profileIntent = Channel<ProfileIntent>(Int.MAX_VALUE)
    /**
     * StateFlow keeps only the latest value and skips a value equal to the current one, so two
     * FailedMessage("x") in a row reach the screen once, while an Idle between them lets the
     * second one through.
     */
    private val state = MutableStateFlow<ProfileState>(ProfileState.Idle)

    /**
     * Read-only view for the screen; only the handlers below write to state.
     */
    val stateFlow: StateFlow<ProfileState> get() = state

    /**
     * Each lookup list starts empty, is replaced wholesale when its lookup succeeds and is left as
     * it was on failure, so it holds the last list that loaded.
     */
    var countryData = arrayListOf<CountryData>()
    var cityData = arrayListOf<CountryData>()
    var stateData = arrayListOf<CountryData>()

    /**
     * Starting the collector at construction means intents sent right after creation are buffered
     * and then handled in send order.
     */
    init {
        handleIntent()
    }

    private fun handleIntent() {
        // The collector only dispatches; each handler launches its own coroutine and returns at
        // once, so the next intent is taken before the previous request finishes. Sending
        // GetState("1") then GetState("2") can leave stateData with the list for "1" if that
        // response arrives last.
        viewModelScope.launch {
            profileIntent.consumeAsFlow().collect {
                when (it) {

                    is ProfileIntent.Idle -> {
                        // No request is made; this only replaces whatever state is current.
                        state.value = ProfileState.Idle
                    }

                    is ProfileIntent.UpdateProfileRequest -> {
                        updateProfile(it.auth, it.body);
                    }

                    is ProfileIntent.GetCountry -> {
                        getCountry()
                    }

                    is ProfileIntent.GetCity -> {
                        getCity(it.id)
                    }

                    is ProfileIntent.GetState -> {
                        getState(it.id)
                    }

                    is ProfileIntent.GetProfileRequest -> {
                        getProfile()
                    }
                    is ProfileIntent.GetOtherUserProfileRequest -> {
                        getOtherUserProfile(it.id)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getProfile() {
        // Requires a signed-in user whose stored data has a token: the !! throws
        // NullPointerException if the user, its data or the token is null, after Loading is
        // emitted but before any request is sent.
        viewModelScope.launch(Dispatchers.IO) {
            state.value = ProfileState.Loading
            when (val response = networkApi.getProfile(sessionManager.getAuthorizedUser()?.data?.token!!)) {
                is ResponseState.Success -> {
                    // The cast assumes a successful getProfile carries an AuthenticationResponse;
                    // any other type throws ClassCastException here.
                    state.value =
                        ProfileState.Success((response.response as AuthenticationResponse))
                }

                is ResponseState.Error -> {

                    // A ResponseError with a non-empty message is reported as that text alone; a
                    // ResponseError with an empty message, or any other RequestError kind, is
                    // passed whole inside Error.
                    when (response.error) {
                        is RequestError.ResponseError ->
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    ProfileState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = ProfileState.Error(response.error as RequestError)
                            }

                        else -> {
                            state.value = ProfileState.Error(response.error as RequestError)
                        }

                    }
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    private fun getOtherUserProfile(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            state.value = ProfileState.Loading
            // Same token rule as getProfile. The id is passed as given, and success is emitted as
            // OtherUserSuccess so it stays distinct from the signed-in user's own Success.
            when (val response = networkApi.getOtherUserProfile(id,sessionManager.getAuthorizedUser()?.data?.token!!)) {
                is ResponseState.Success -> {
                    state.value =
                        ProfileState.OtherUserSuccess((response.response as GetOtherUserResponse))
                }

                is ResponseState.Error -> {

                    when (response.error) {
                        is RequestError.ResponseError ->
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    ProfileState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = ProfileState.Error(response.error as RequestError)
                            }

                        else -> {
                            state.value = ProfileState.Error(response.error as RequestError)
                        }

                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getCountry() {
        viewModelScope.launch(Dispatchers.IO) {
            // No Loading is emitted before this lookup, so the current state stays on screen until
            // the result arrives. This call takes no token.
            when (val response = networkApi.getCountry()) {
                is ResponseState.Success -> {
                    // Kept here too: the three lookups end close together and the conflated state
                    // may show the screen only the last of them.
                    countryData = (response.response as CountryModel).data
                    state.value =
                        ProfileState.CountrySuccess((response.response as CountryModel))
                }

                is ResponseState.Error -> {

                    when (response.error) {
                        is RequestError.ResponseError ->
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    ProfileState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = ProfileState.Error(response.error as RequestError)
                            }

                        else -> {
                            state.value = ProfileState.Error(response.error as RequestError)
                        }

                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getState(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The id is not checked here; an empty or unknown id gets whatever the server returns,
            // mapped through the same error branch.
            when (val response = networkApi.getState(id)) {
                is ResponseState.Success -> {
                    // The list is set before StateSuccess is emitted, so a screen reacting to that
                    // state can read stateData for it.
                    stateData = (response.response as CountryModel).data
                    state.value =
                        ProfileState.StateSuccess((response.response as CountryModel))
                }

                is ResponseState.Error -> {

                    when (response.error) {
                        is RequestError.ResponseError ->
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    ProfileState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = ProfileState.Error(response.error as RequestError)
                            }

                        else -> {
                            state.value = ProfileState.Error(response.error as RequestError)
                        }

                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getCity(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same shape as getState. The two calls are not ordered relative to each other, so a
            // GetCity sent before GetState finishes can complete first.
            when (val response = networkApi.getCity(id)) {
                is ResponseState.Success -> {
                    cityData = (response.response as CountryModel).data
                    state.value =
                        ProfileState.CitySuccess((response.response as CountryModel))
                }

                is ResponseState.Error -> {

                    when (response.error) {
                        is RequestError.ResponseError ->
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    ProfileState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = ProfileState.Error(response.error as RequestError)
                            }

                        else -> {
                            state.value = ProfileState.Error(response.error as RequestError)
                        }

                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateProfile(auth: String, body: MultipartBody) {
        // Unlike the fetches, the auth value comes from the intent rather than the session, and
        // the multipart body is forwarded as given.
        viewModelScope.launch(Dispatchers.IO) {
            state.value = ProfileState.Loading
            when (val response = networkApi.updateProfile(auth, body)) {
                is ResponseState.Success -> {
                    // A separate UpdateProfileSuccess lets the screen tell a finished update from
                    // a profile fetch, even though both carry an AuthenticationResponse.
                    state.value =
                        ProfileState.UpdateProfileSuccess((response.response as AuthenticationResponse))
                }

                is ResponseState.Error -> {
                    when (response.error) {
                        is RequestError.ResponseError ->
                            if (response.error.errorMessage.isNotEmpty()) {
                                state.value =
                                    ProfileState.FailedMessage(response.error.errorMessage)
                            } else {
                                state.value = ProfileState.Error(response.error as RequestError)

                            }

                        else -> {
                            state.value = ProfileState.Error(response.error as RequestError)
                        }

                    }
                }
            }
        }
    }

    /**
     * Every value the screen can observe. Error and FailedMessage can come from any handler. Each
     * success value is produced by exactly one handler, Loading only by getProfile,
     * getOtherUserProfile and updateProfile, and Idle by construction and the Idle intent.
     */
    sealed class ProfileState {
        data object Idle : ProfileState()

        data object Loading : ProfileState()

        data class Error(val requestError: RequestError) : ProfileState()

        data class FailedMessage(val message: String) : ProfileState()

        data class Success(val response: AuthenticationResponse) : ProfileState()

        data class OtherUserSuccess(val response: GetOtherUserResponse) : ProfileState()

        data class UpdateProfileSuccess(val response: AuthenticationResponse) : ProfileState()

        data class CountrySuccess(val response: CountryModel) : ProfileState()

        data class CitySuccess(val response: CountryModel) : ProfileState()

        data class StateSuccess(val response: CountryModel) : ProfileState()
    }

    /**
     * Requests the screen sends through profileIntent. Each one maps to exactly one branch in
     * handleIntent, and only Idle does no network work.
     */
    sealed class ProfileIntent {
        data object Idle : ProfileIntent()

        data class UpdateProfileRequest(val auth: String, val body: MultipartBody) : ProfileIntent()

        data object GetProfileRequest : ProfileIntent()

        data class GetOtherUserProfileRequest(val id: String) : ProfileIntent()

        data object GetCountry : ProfileIntent()

        data class GetState(val id: String) : ProfileIntent()

        data class GetCity(val id: String) : ProfileIntent()

    }
}
