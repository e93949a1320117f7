/*
 * Turns user intents into network calls for an OTP screen and publishes each outcome as one shared
 * state value. Intents sent to otpIntent are read by a single collector started at construction,
 * which hands OTP checks to userOTP and login requests to userLogin. Each of these sets Loading,
 * calls NetworkAPI on the IO dispatcher, then writes Success, ResendSuccess, FailedMessage or
 * Error into state, which observers read through stateFlow.
 */
package com.dranolix.quickchat.ui.auth.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranolix.quickchat.network.NetworkAPI
import com.dranolix.quickchat.network.RequestError
import com.dranolix.quickchat.network.ResponseState
import com.dranolix.quickchat.network.models.entities.LoginBody
import com.dranolix.quickchat.network.models.entities.OTPBody
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class OTPViewModel @Inject constructor(
	private val networkApi: NetworkAPI,
) : ViewModel() {
	
	sealed class OTPIntent {
		data object Idle : OTPIntent()
		data class OTPRequest(
			val otp: String,
			val id: String,
		) :
			OTPIntent()


		data class LoginRequest(
			val socialMediaToken: String,
			val email: String,
			val type: String,
			val deviceToken: String,
			val referrerCode: String,
		) :
			OTPIntent()
	}
	
	sealed class OTPState {
		data object Idle : OTPState()
		data object Loading : OTPState()
		data class Error(val requestError: RequestError) : OTPState()
		data class FailedMessage(val message: String) : OTPState()
		
		
		data class Success(val response: AuthenticationResponse) : OTPState()
		
		data class ResendSuccess(val response: AuthenticationResponse) : OTPState()
	}
	
	
	/**
	 * With unlimited capacity, sending never suspends, and intents queue until the collector reads
	 * them.
	 */
	val otpIntent = Channel<OTPIntent>(Channel.UNLIMITED)
	
	
	/**
	 * Only the latest value is kept, so an observer may miss a short-lived state such as Loading.
	 */
	internal val state = MutableStateFlow<OTPState>(OTPState.Idle)
	
	
	val stateFlow: StateFlow<OTPState>
		get() = state
	
	init {
		// The collector runs in viewModelScope and stops when the ViewModel is cleared.
		handleIntent()
	}
	
	private fun handleIntent() {
		viewModelScope.launch {
			// userOTP and userLogin each launch their own coroutine and return at once, so the
			// collector does not wait and two requests can overlap. Whichever finishes last sets
			// the final state.
			otpIntent.consumeAsFlow().collect {
				when (it) {
					is OTPIntent.Idle -> state.value = OTPState.Idle
					is OTPIntent.OTPRequest -> {
						userOTP(it.otp,it.id)
					}
					is OTPIntent.LoginRequest -> {
						userLogin(it.email,it.socialMediaToken,it.type,it.deviceToken,it.referrerCode)
					}
					
				}
			}
		}
	}
	
	
	/**
	 * otp and id must be decimal digits within Int range; otherwise no request is sent and the
	 * state becomes FailedMessage.
	 */
	fun userOTP(otp: String, id: String) {
		viewModelScope.launch(Dispatchers.IO) {
			state.value = OTPState.Loading
			// Parsing drops leading zeros, so "0123" is sent as 123.
			val otpValue = otp.toIntOrNull()
			val idValue = id.toIntOrNull()
			if (otpValue == null || idValue == null) {
				state.value = OTPState.FailedMessage("Invalid code")
				return@launch
			}
			val request =
				networkApi.otp(OTPBody(otp = otpValue, id = idValue))
			
			when (request) {
				is ResponseState.Success -> {
					state.value = OTPState.Success(request.response as AuthenticationResponse)
				}
				
				is ResponseState.Error -> {
					// A ResponseError with a non-empty message becomes FailedMessage carrying that
					// text. An empty message, or any other RequestError, becomes Error carrying
					// the error itself.
					when (request.error) {
						is RequestError.ResponseError -> {
							if ((request.error as RequestError.ResponseError).errorMessage.isNotEmpty()) {
								state.value = OTPState.FailedMessage(
									(request.error as RequestError.ResponseError).errorMessage
								)
							} else {
								state.value = OTPState.Error(request.error)
							}
						}
						
						else -> {
							state.value = OTPState.Error(request.error)
						}
					}
					
				}
				
			}
			
		}
	}
	
	fun userLogin(
		email: String,
		socialMediaToken: String,
		type: String,
		deviceToken: String,
		referrerCode: String,
	) {
		viewModelScope.launch(Dispatchers.IO) {
			state.value = OTPState.Loading
			val request =
				networkApi.login(
					LoginBody(
						email = email,
						socialMediaToken = socialMediaToken,
						deviceToken = deviceToken,
						type = type,
						referralCode = referrerCode
					)
				)
			
			when (request) {
				is ResponseState.Success -> {
					// A successful login is reported as ResendSuccess rather than Success, so
					// observers can tell it apart from a verified code.
					state.value = OTPState.ResendSuccess(request.response as AuthenticationResponse)
				}
				
				is ResponseState.Error -> {
					// Errors are mapped the same way as in userOTP.
					when (request.error) {
						is RequestError.ResponseError -> {
							if ((request.error as RequestError.ResponseError).errorMessage.isNotEmpty()) {
								state.value = OTPState.FailedMessage(
									(request.error as RequestError.ResponseError).errorMessage
								)
							} else {
								state.value = OTPState.Error(request.error)
							}
						}
						
						else -> {
							state.value = OTPState.Error(request.error)
						}
					}
					
				}
				
			}
			
		}
		
	}
}
