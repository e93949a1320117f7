/*
 * Wraps a Retrofit service so each server call made by the app returns a ResponseState instead of
 * throwing. The constructor builds one Retrofit instance and the NetworkApiService proxy, and
 * every suspend method then calls exactly one function on that proxy. Each method follows the same
 * path: it awaits the response and returns Success for status 200 with a parsed body (signup also
 * checks the body's status flag). Any other status, along with the raw or re-serialized JSON, goes
 * to handleFallback, which maps it to a RequestError. Exceptions from the call go to
 * handleFallback as well, and it rethrows coroutine cancellation. The class holds no mutable state
 * after init, so results do not depend on the order in which methods are called.
 */
package com.dranolix.quickchat.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.dranolix.quickchat.network.models.entities.AcceptRejectBody
import com.dranolix.quickchat.network.models.entities.AddFriendBody
import com.dranolix.quickchat.network.models.entities.ChangePasswordBody
import com.dranolix.quickchat.network.models.entities.InviteFriendBody
import com.dranolix.quickchat.network.models.entities.LoginBody
import com.dranolix.quickchat.network.models.entities.OTPBody
import com.dranolix.quickchat.network.models.entities.PaginationRequest
import com.dranolix.quickchat.network.models.entities.ResetPasswordBody
import com.dranolix.quickchat.network.models.entities.SignupBody
import com.dranolix.quickchat.network.models.entities.SocialLoginBody
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.network.models.response.BlockUserListResponse
import com.dranolix.quickchat.network.models.response.CommonPasswordResponse
import com.dranolix.quickchat.network.models.response.ContactResponse
import com.dranolix.quickchat.network.models.response.CountryModel
import com.dranolix.quickchat.network.models.response.ForgotPasswordResponse
import com.dranolix.quickchat.network.models.response.GetAllUserResponse
import com.dranolix.quickchat.network.models.response.GetOtherUserResponse
import com.dranolix.quickchat.network.models.response.GetReceivedInvitationResponse
import com.dranolix.quickchat.network.models.response.GetSendInvitationResponse
import com.dranolix.quickchat.network.models.response.GroupProfileResponse
import com.dranolix.quickchat.network.models.response.VersionResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The suppressed inspection flags blocking calls inside coroutines; errorBody().string() is a
 * blocking read, and every suspend method below makes it on the caller's dispatcher.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class NetworkAPI @Inject constructor(
    private val baseUrl: String,
    private val context: Context
) {
    /**
     * Built once in init from the injected base URL, and used only to create service.
     */
    private val retrofit: Retrofit
    /**
     * Retrofit-generated proxy for NetworkApiService; it is shared by all request methods and
     * never replaced after construction.
     */
    private val service: NetworkApiService

    init {
        // run applies each call to the same builder, so the block evaluates to the Retrofit
        // instance returned by build().
        val retrofitBuilder = Retrofit.Builder().run {
            // Retrofit requires this URL's path to end in a slash; otherwise baseUrl throws
            // IllegalArgumentException and constructing NetworkAPI fails.
            baseUrl(baseUrl)
            // Gson converts request body objects to JSON and parses successful response bodies
            // into the model types; error bodies are not converted and are read as raw text in
            // each method.
            addConverterFactory(GsonConverterFactory.create())
            // The client is built with no interceptors or custom timeouts, so OkHttp's default
            // timeouts apply and show up as SocketTimeoutException in handleFallback; auth values
            // reach the server only as arguments to the service functions.
            val okHttpClient =
                OkHttpClient.Builder()
                    .build()
            client(okHttpClient)
            build()
        }

        retrofit = retrofitBuilder

        service = retrofit.create(NetworkApiService::class.java)
    }

    /**
     * Reports whether the device has an active network that advertises internet capability; a
     * missing active network or missing capabilities both give false. Only handleFallback uses it,
     * to tell an unreachable host apart from a device with no connection. Reading activeNetwork
     * requires the ACCESS_NETWORK_STATE permission.
     */
    private fun isInternetConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // This capability means the network is configured to reach the internet, not that a
        // connectivity check passed, so a Wi-Fi with no upstream still counts as connected here.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Maps a failure to a RequestError from three inputs: the thrown exception (null for HTTP
     * replies), a status code (0 when the call threw) and response text (empty when there is
     * none). Exception types are tested first and the status code after, so the parsed message
     * matters only in the ResponseError branch.
     */
    private fun handleFallback(exception: Exception?, errorCode: Int, message: String): RequestError {
        // Every caller catches Exception, which includes CancellationException; rethrowing it here
        // lets coroutine cancellation propagate instead of turning into an UnknownError result.
        if (exception is CancellationException) throw exception
        var code = errorCode

        // An HttpException's own status replaces the passed code, so that status can reach the 401
        // and 5xx checks below.
        if (exception is HttpException) {
            code = exception.code()
        }

        // error stays at its initial value when parsing fails; a missing message field instead
        // makes it null, and both cases end up as empty text in ResponseError.
        var error: String? = ""
        // Any failure here, such as text that is not a JSON object or a JSON null message, is
        // swallowed so that classification still goes ahead; the empty catch is what keeps a bad
        // body from escaping the method.
        try {
            error = Gson().fromJson(message, JsonObject::class.java).get("message")
                ?.asString
        } catch (e: Exception) {
        }


        // Connection failures are split by device state: if an internet-capable network is active,
        // the host itself is treated as unreachable; otherwise the device is treated as offline.
        if (exception is ConnectException || exception is UnknownHostException) {
            if (isInternetConnected()) {
                return RequestError.HostUnreachable
            } else {
                return RequestError.NoInternetConnection
            }
        } else if (exception is SocketTimeoutException) {
            return RequestError.ConnectionTimeout
        } else if (code == 401) {
            return RequestError.UnauthorizedAccess
        } else if (code in 500..599) {
            return RequestError.ServerError(code)
        } else if (code!=0) {
            return RequestError.ResponseError(code, error?.trim()?:"")
        } else when (exception) {
                is MalformedJsonException, is JsonIOException, is JsonSyntaxException, is JsonParseException -> {
                // Code 0 here means the call threw, so a JSON exception of these types while the
                // response body was being parsed is reported as ServerError(0). Anything else with
                // code 0, including a null exception, becomes UnknownError.
                return RequestError.ServerError(code)
            }
            else -> return RequestError.UnknownError
        }

    }

    /**
     * Signs in with the given body. The result is Success only for status 200 with a parsed body.
     * A body under any other 2xx status is returned as an error built from the statusCode field
     * inside that body. Exceptions become Error results and never leave the method, except
     * cancellation, which handleFallback rethrows; every method below has the same contract.
     */
    suspend fun login(loginBody: LoginBody): ResponseState<AuthenticationResponse> {
        try {
            // Suspends until the reply arrives; transport failures and body conversion failures
            // are thrown here and handled by the catch at the end.
            val response = service.login(loginBody)
            val code = response.code()
            val responseMessage = response.body()
            // Retrofit fills errorBody only for non-2xx replies; it is read at most once, because
            // a response body stream can be consumed only once.
            val errorMessage = response.errorBody()

            // A 2xx status with a null body, as with 204, goes to the else branch, where errorBody
            // is null; handleFallback then gets 204 and empty text and returns ResponseError(204,
            // "").
            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    // The parsed body is turned back into JSON so handleFallback can read its
                    // message field. For example, 201 with statusCode 409 gives ResponseError(409,
                    // message) if the model serializes a message property. A statusCode of 0 gives
                    // UnknownError instead.
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                // Reading the error body can fail on a broken stream; catching Throwable keeps
                // that failure from hiding the HTTP status, which still reaches handleFallback
                // with empty text.
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            // Thrown exceptions reach handleFallback with code 0 and no text, so the outcome rests
            // on the exception type, plus the status code when it is an HttpException.
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Same flow as login, but through the social sign-in call; it returns the same
     * AuthenticationResponse model, so callers can handle both results with the same code.
     */
    suspend fun socialLogin(socialLoginBody: SocialLoginBody): ResponseState<AuthenticationResponse> {
        try {
            val response = service.socialLogin(socialLoginBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            // A ConnectException here becomes HostUnreachable when the device reports an
            // internet-capable network, and NoInternetConnection when it does not.
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Registers an account; the auth value is passed to the service unchanged, ahead of the body.
     * Unlike login, a 200 reply counts as success only when the body's status flag is true.
     */
    suspend fun signup(auth: String, signupBody: SignupBody): ResponseState<AuthenticationResponse> {
        try {
            val response = service.signup(auth, signupBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    // The !! cannot fail here, because the enclosing check already found the body
                    // non-null and body() returns that same parsed object.
                    if(response.body()!!.status ) {
                        return ResponseState.Success(responseMessage)
                    }
                else {
                        // This branch pairs with the status-flag check. A 200 whose status is
                        // false is turned into an error from the body's own statusCode and JSON,
                        // so statusCode 422 with a message gives ResponseError(422, message).
                        val errorMessageInJSON =
                            Gson().toJson(responseMessage)
                        return ResponseState.Error(
                            handleFallback(
                                null,
                                responseMessage.statusCode,
                                errorMessageInJSON ?: ""
                            )
                        )
                    }
                else {
                    // This branch pairs with code == 200 and covers 201 through 299 with a body,
                    // the same as the 2xx branch in login.
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            // Signup failures from a thrown exception never carry the body's status flag, because
            // no body was read.
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Asks for a password reset for the given email. The raw string is passed to the service with
     * no auth value, so the success model is ForgotPasswordResponse rather than an authentication
     * result.
     */
    suspend fun forgotPassword(email: String): ResponseState<ForgotPasswordResponse> {
        try {
            val response = service.forgotpassword(email)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                // For a 400 whose error JSON has a message field, this text becomes the trimmed
                // text of ResponseError(400, …).
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Sends the OTPBody and, on 200, returns the same AuthenticationResponse type as login and
     * signup.
     */
    suspend fun otp(otpBody: OTPBody): ResponseState<AuthenticationResponse> {
        try {
            val response = service.otp(otpBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    // A 202 here, for example, is still an error; only exactly 200 is treated as
                    // success.
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Submits a ResetPasswordBody without an auth value and returns CommonPasswordResponse, the
     * model shared by the write-style calls below.
     */
    suspend fun resetPassword(resetPasswordBody: ResetPasswordBody): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.resetPassword(resetPasswordBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Same flow as resetPassword, but authenticated: auth goes first to the service, followed by
     * the body.
     */
    suspend fun changePassword(
        auth: String,
        changePasswordBody: ChangePasswordBody
    ): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.changePassword(auth, changePasswordBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            // A SocketTimeoutException during this call becomes ConnectionTimeout; the password
            // change may or may not have been applied on the server.
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Sends only the auth value. A 500 reply, for example, becomes ServerError(500), and any
     * message in that reply is dropped.
     */
    suspend fun deleteAccount(auth: String): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.deleteAccount(auth)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Only sends the request and maps the reply; no token or session is cleared here, since this
     * class stores none.
     */
    suspend fun logout(auth: String): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.logout(auth)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                // A 401 here becomes UnauthorizedAccess even though the user was logging out, so
                // callers see that case as an error.
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Loads the signed-in user's profile with the auth value and returns it as an
     * AuthenticationResponse, the same model returned by login.
     */
    suspend fun getProfile(auth: String): ResponseState<AuthenticationResponse> {
        try {
            val response = service.getProfile(auth)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Fetches another user's profile. The id is the first parameter here but is passed second to
     * the service, after auth.
     */
    suspend fun getOtherUserProfile(
        id: String,
        auth: String
    ): ResponseState<GetOtherUserResponse> {
        try {
            // The argument order follows the service function's signature, not this method's
            // parameter order.
            val response = service.getOtherUserProfile(auth, id)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Takes no arguments and no auth; it is the first of three location lookups, all of which
     * return CountryModel.
     */
    suspend fun getCountry(): ResponseState<CountryModel> {
        try {
            val response = service.getCountry()
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            // With no active network, a failed connection here becomes NoInternetConnection rather
            // than HostUnreachable.
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Same flow as getCountry, with the id string passed through unchanged and no auth value sent.
     */
    suspend fun getState(id: String): ResponseState<CountryModel> {
        try {
            val response = service.getState(id)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Same flow as getState, through the city call, and it also returns CountryModel.
     */
    suspend fun getCity(id: String): ResponseState<CountryModel> {
        try {
            val response = service.getCity(id)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Uploads a multipart body that the caller builds; this class does not inspect or close its
     * parts. The service function it calls is updateUserProfile.
     */
    suspend fun updateProfile(auth: String, body: MultipartBody): ResponseState<AuthenticationResponse> {
        try {
            val response = service.updateUserProfile(auth, body)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Fetches the version history with no auth and returns VersionResponse.
     */
    suspend fun getVersionHistory(): ResponseState<VersionResponse> {
        try {
            val response = service.getVersionHistory()
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.getStatusCode(),
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Returns the blocked-user list for the auth value. A 200 with a parsed body is a success
     * whatever the list holds.
     */
    suspend fun getBlockList(auth: String): ResponseState<BlockUserListResponse> {
        try {
            val response = service.getBlockList(auth)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Unblocks the user with this id; auth is passed first, then the id, both as given.
     */
    suspend fun unBlockUser(auth: String, id: String): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.unBlockUser(auth, id)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Mirror of unBlockUser through the block call. A 403 with a message, for example, becomes
     * ResponseError(403, trimmed message).
     */
    suspend fun blockUser(auth: String, id: String): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.blockUser(auth, id)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Requests one page of users described by paginationRequest. No paging state is kept here, so
     * each page needs its own call with its own request.
     */
    suspend fun getAllUsers(
        auth: String,
        paginationRequest: PaginationRequest
    ): ResponseState<GetAllUserResponse> {
        try {
            val response = service.getAllUsers(auth, paginationRequest)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Sends a friend request described by AddFriendBody; withdraw below takes the same body type.
     */
    suspend fun addFriend(auth: String, addFriendBody: AddFriendBody): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.addFriend(auth, addFriendBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Lists the invitations this user has sent, using only the auth value.
     */
    suspend fun sendInvitationList(auth: String): ResponseState<GetSendInvitationResponse> {
        try {
            val response = service.sendInvitationList(auth)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Counterpart of sendInvitationList for received invitations, with its own response model.
     */
    suspend fun receivedInvitationList(auth: String): ResponseState<GetReceivedInvitationResponse> {
        try {
            val response = service.receivedInvitationList(auth)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Rejects an invitation described by AcceptRejectBody; acceptInvitation takes the same body
     * type, and only the service function differs.
     */
    suspend fun rejectInvitation(
        auth: String,
        acceptRejectBody: AcceptRejectBody
    ): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.rejectInvitation(auth, acceptRejectBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Accepts an invitation; the flow and error mapping are the same as in rejectInvitation.
     */
    suspend fun acceptInvitation(
        auth: String,
        acceptRejectBody: AcceptRejectBody
    ): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.acceptInvitation(auth, acceptRejectBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Fetches the contact list for the auth value and returns it as ContactResponse.
     */
    suspend fun contactList(auth: String): ResponseState<ContactResponse> {
        try {
            val response = service.contactList(auth)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Withdraws a request described by the same AddFriendBody type that addFriend sends.
     */
    suspend fun withdraw(auth: String, addFriendBody: AddFriendBody): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.withdraw(auth, addFriendBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Creates a group from a caller-built multipart body. Unlike updateGroup, it returns the
     * generic CommonPasswordResponse rather than a group model.
     */
    suspend fun createGroup(auth: String, body: MultipartBody): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.createGroup(auth, body)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            // A JSON exception of the types listed in handleFallback, thrown while the reply is
            // being converted, ends here as ServerError(0).
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Updates a group from a multipart body and, on 200, returns the group as
     * GroupProfileResponse.
     */
    suspend fun updateGroup(auth: String, body: MultipartBody): ResponseState<GroupProfileResponse> {
        try {
            val response = service.updateGroup(auth, body)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

    /**
     * Sends an InviteFriendBody with the auth value, using the same status handling as every other
     * method.
     */
    suspend fun inviteFriend(
        auth: String,
        inviteFriendBody: InviteFriendBody
    ): ResponseState<CommonPasswordResponse> {
        try {
            val response = service.inviteFriend(auth, inviteFriendBody)
            val code = response.code()
            val responseMessage = response.body()
            val errorMessage = response.errorBody()

            if (code in 200..299 && responseMessage != null) {
                if (code == 200)
                    return ResponseState.Success(responseMessage)
                else {
                    val errorMessageInJSON =
                        Gson().toJson(responseMessage)
                    return ResponseState.Error(
                        handleFallback(
                            null,
                            responseMessage.statusCode,
                            errorMessageInJSON ?: ""
                        )
                    )
                }
            } else {
                val jsonString = try {
                    errorMessage?.string()
                } catch (e: Throwable) {
                    null
                }
                return ResponseState.Error(
                    handleFallback(null, code, jsonString ?: "")
                )
            }
        } catch (e: Exception) {
            // Like every method in this class, this method catches Exception but not Error, so an
            // Error thrown by the call still propagates to the caller.
            return ResponseState.Error(handleFallback(e, 0, ""))
        }
    }

}
