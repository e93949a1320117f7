/*
 * Declares the app's HTTP endpoints as a Retrofit interface, whose implementation Retrofit
 * generates in RetrofitClient.instance. Every endpoint except getNearbyLocations is a suspend
 * function returning Response<T>, so a non-2xx status comes back as a value to inspect rather than
 * an exception, while network failures still throw. The Authorization token is passed to each call
 * as a parameter, so callers must supply it wherever the header appears. Relative paths resolve
 * against the client's base URL.
 */
package com.dranolix.quickchat.network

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
import com.dranolix.quickchat.network.models.response.LocationData
import com.dranolix.quickchat.network.models.response.VersionResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NetworkApiService {

    /**
     * Unlike login, otp and socialLogin, signup sends an Authorization header, so the caller needs
     * a token before creating the account.
     */
    @POST("user/signup")
    @Headers("Accept: */*")
    suspend fun signup(@Header("Authorization") auth:String,@Body signupBody: SignupBody): Response<AuthenticationResponse>


    @POST("user/signin")
    @Headers("Accept: */*")
    suspend fun login(@Body loginBody: LoginBody): Response<AuthenticationResponse>
    @POST("user/verify-otp")
    @Headers("Accept: */*")
    suspend fun otp(@Body otpBody: OTPBody): Response<AuthenticationResponse>

    @POST("user/change-password")
    @Headers("Accept: */*")
    suspend fun changePassword(@Header("Authorization") token:String,@Body changePasswordBody: ChangePasswordBody): Response<CommonPasswordResponse>

    /**
     * The email goes in the query string of a POST that has no body.
     */
    @POST("user/forgot-password")
    @Headers("Accept: */*")
    suspend fun forgotpassword(@Query("email") email:String):Response<ForgotPasswordResponse>

    /**
     * addFriend and inviteFriend post to the same user/invite path. Only the Gson-serialized body
     * type differs, so the fields in AddFriendBody and InviteFriendBody decide what the server
     * receives.
     */
    @POST("user/invite")
    @Headers("Accept: */*")
    suspend fun addFriend(@Header("Authorization")token: String,@Body addFriendBody: AddFriendBody):Response<CommonPasswordResponse>

    @POST("user/invite")
    @Headers("Accept: */*")
    suspend fun inviteFriend(@Header("Authorization") token:String,@Body inviteFriendBody: InviteFriendBody):Response<CommonPasswordResponse>
    @PATCH("user/update-profile")
    @Headers("Accept: */*")
    suspend fun updateUserProfile(@Header("Authorization") token:String,@Body body: MultipartBody):Response<AuthenticationResponse>

    @PATCH("user/update-group-profile")
    @Headers("Accept: */*")
    suspend fun updateGroup(@Header("Authorization") token:String,@Body body: MultipartBody):Response<GroupProfileResponse>

    /**
     * createGroup takes the same kind of prebuilt multipart body as updateGroup, but its result is
     * parsed as CommonPasswordResponse rather than GroupProfileResponse.
     */
    @POST("user/create-group")
    @Headers("Accept: */*")
    suspend fun createGroup(@Header("Authorization") token:String,@Body body: MultipartBody):Response<CommonPasswordResponse>


    @POST("user/logout")
    @Headers("Accept: */*")
    suspend fun logout(@Header("Authorization") token:String):Response<CommonPasswordResponse>

    @POST("user/social-login")
    @Headers("Accept: */*")
    suspend fun socialLogin(@Body socialLoginBody: SocialLoginBody):Response<AuthenticationResponse>


    @DELETE("user/delete-account")
    @Headers("Accept: */*")
    suspend fun deleteAccount(@Header("Authorization") token:String):Response<CommonPasswordResponse>

    /**
     * Retrofit URL-encodes userId before substituting it into {id}. The same applies to
     * unBlockUser, getOtherUserProfile, getState and getCity.
     */
    @POST("user/block/{id}")
    @Headers("Accept: */*")
    suspend fun blockUser(@Header("Authorization") token: String, @Path("id") userId :String):Response<CommonPasswordResponse>

    @POST("user/unblock/{id}")
    @Headers("Accept: */*")
    suspend fun unBlockUser(@Header("Authorization") token: String, @Path("id") userId :String):Response<CommonPasswordResponse>

    @GET("user/get-user-details/{id}")
    @Headers("Accept: */*")
    suspend fun getOtherUserProfile(@Header("Authorization") token: String, @Path("id") userId :String):Response<GetOtherUserResponse>

    /**
     * Paging parameters travel in a JSON POST body rather than in query parameters, which is why
     * this list call is a POST.
     */
    @POST("user/get-user-list")
    @Headers("Accept: */*")
    suspend fun getAllUsers(@Header("Authorization") token: String,@Body paginationRequest: PaginationRequest):Response<GetAllUserResponse>

    @GET("user/get-blocked-user-list")
    @Headers("Accept: */*")
    suspend fun getBlockList(@Header("Authorization") token: String):Response<BlockUserListResponse>

    @GET("user/get-contact-list")
    @Headers("Accept: */*")
    suspend fun contactList(@Header("Authorization") token: String):Response<ContactResponse>

    @GET("user/get-profile")
    @Headers("Accept: */*")
    suspend fun getProfile(@Header("Authorization") token: String):Response<AuthenticationResponse>

    /**
     * accept and reject post the same AcceptRejectBody shape and differ only in path.
     */
    @POST("user/accept-invitation")
    @Headers("Accept: */*")
    suspend fun acceptInvitation(@Header("Authorization") token: String,@Body acceptRejectBody: AcceptRejectBody):Response<CommonPasswordResponse>
    @POST("user/reject-invitation")
    @Headers("Accept: */*")
    suspend fun rejectInvitation(@Header("Authorization") token: String,@Body acceptRejectBody: AcceptRejectBody):Response<CommonPasswordResponse>

    @GET("user/invitation-sent-list")
    @Headers("Accept: */*")
    suspend fun sendInvitationList(@Header("Authorization") token:String):Response<GetSendInvitationResponse>

    @GET("user/invitation-received-list")
    @Headers("Accept: */*")
    suspend fun receivedInvitationList(@Header("Authorization") token:String):Response<GetReceivedInvitationResponse>

    /**
     * resetPassword sends no Authorization header; whatever identifies the user must be in
     * ResetPasswordBody.
     */
    @PATCH("user/reset-password")
    @Headers("Accept: */*")
    suspend fun resetPassword(@Body resetPasswordBody: ResetPasswordBody):Response<CommonPasswordResponse>

    /**
     * Withdrawing reuses the AddFriendBody shape that addFriend posts.
     */
    @POST("user/withdraw-invitation")
    @Headers("Accept: */*")
    suspend fun withdraw(@Header("Authorization") token:String,@Body addFriendBody: AddFriendBody):Response<CommonPasswordResponse>

    /**
     * The id segment is fixed at 1 in the path, so callers cannot ask for another id.
     */
    @GET("user/get-version-history/1")
    @Headers("Accept: */*")
    suspend fun getVersionHistory():Response<VersionResponse>

    @GET("user/country")
    @Headers("Accept: */*")
    suspend fun getCountry():Response<CountryModel>
    /**
     * getState and getCity, like getCountry, parse into CountryModel. Each passes its argument, as
     * named here, into {id} of its own path.
     */
    @GET("user/state/{id}")
    @Headers("Accept: */*")
    suspend fun getState(@Path("id")countryId:String):Response<CountryModel>

    @GET("user/city/{id}")
    @Headers("Accept: */*")
    suspend fun getCity(@Path("id")countryId:String):Response<CountryModel>

    /**
     * This is not a suspend function and adds no Accept header. The returned Call does nothing
     * until execute() or enqueue() is called, and a Call can be executed only once. The key is
     * sent as a plain query parameter.
     */
    @GET("nearbysearch/json")
    fun getNearbyLocations(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("radius") radius: Int,
        @Query("key") apiKey: String
    ): Call<List<LocationData>>

}
