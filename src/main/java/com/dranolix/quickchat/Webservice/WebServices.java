/*
 * Declares the HTTP calls the app makes to the chat server as a Retrofit interface, which
 * ApiHandler turns into a working proxy. Every method is a POST whose string map is sent as query
 * parameters. None of them returns a value; each delivers the Gson-parsed reply or an error to its
 * Callback, so every call is asynchronous. Several paths are shared by methods that differ only in
 * whether a file is attached as a multipart part, or in which response class the reply is parsed
 * into.
 */
package com.dranolix.quickchat.Webservice;

import com.dranolix.quickchat.Model.GetAcceptRequestResponse.GetAcceptReqestResponse;
import com.dranolix.quickchat.Model.GetAddCallHistoryReponse.GetAddCallHistoryResponse;
import com.dranolix.quickchat.Model.GetAddDeviceIdReponse.GetAddDeviceIdReponse;
import com.dranolix.quickchat.Model.GetAddMemberInGroupResponse.GetAddMemberInGroup;
import com.dranolix.quickchat.Model.GetAddToFavourite.GetAddToFavourite;
import com.dranolix.quickchat.Model.GetBlockedListResponse.GetBlockedListResponse;
import com.dranolix.quickchat.Model.GetBlockedListResponse.GetBlockedResponse;
import com.dranolix.quickchat.Model.GetCallHistoryMap.GetCallHistoryResponse;
import com.dranolix.quickchat.Model.GetChangePasswordResponse.GetChangePasswordResponse;
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetChatHistoryResponse;
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListResponse;
import com.dranolix.quickchat.Model.GetCityResponse.GetCityResponse;
import com.dranolix.quickchat.Model.GetClearChatMessageResponse.GetClearChatMessageResponse;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactListResponse;
import com.dranolix.quickchat.Model.GetCountryResponse.GetCountryResponse;
import com.dranolix.quickchat.Model.GetCreateGroupResponse.GetCreateGroupResponse;
import com.dranolix.quickchat.Model.GetDeleteMessageResponse.GetDeleteMessageResponse;
import com.dranolix.quickchat.Model.GetForgotPasswordResponse.GetForgotPasswordResponse;
import com.dranolix.quickchat.Model.GetGroupChatResponse.GetGroupChatResponse;
import com.dranolix.quickchat.Model.GetGroupListResponse.GetGroupListResponse;
import com.dranolix.quickchat.Model.GetLeaveGroupResponse.GetLeaveGroupResponse;
import com.dranolix.quickchat.Model.GetLoginResponse.GetLoginResponse;
import com.dranolix.quickchat.Model.GetMakeUserAdminResponse.GetMakeUserAdminResponse;
import com.dranolix.quickchat.Model.GetOnlineStatusResponse.GetOnlineStatusResponse;
import com.dranolix.quickchat.Model.GetPendingRequestResponse.GetPendingRequestResponse;
import com.dranolix.quickchat.Model.GetRegistrationResponse.GetRegistrationResponse;
import com.dranolix.quickchat.Model.GetRejectRequestResponse.GetRejectRequestResponse;
import com.dranolix.quickchat.Model.GetRemoveDeviceIdResponse.GetRemoveDeviceIdResponse;
import com.dranolix.quickchat.Model.GetRemoveFriendFromGroupResponse.GetRemoveFriendFromGroupResponse;
import com.dranolix.quickchat.Model.GetRemoveFriendResponse.GetRemoveFriendResponse;
import com.dranolix.quickchat.Model.GetSearchResult.GetSearchResult;
import com.dranolix.quickchat.Model.GetSendMessageResponse.GetImageVideoResponse.GetImageVideoResponse;
import com.dranolix.quickchat.Model.GetSendMessageResponse.GetSendTextMessageResponse;
import com.dranolix.quickchat.Model.GetSentRequestResponse.GetSentRequestResponse;
import com.dranolix.quickchat.Model.GetStateResponse.GetStateResponse;
import com.dranolix.quickchat.Model.GetUnBlockResponse.GetUnBlockResponse;
import com.dranolix.quickchat.Model.GetUpdateProfileResponse.GetUpdateProfileResponse;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

/**
 * Retrofit builds the implementation at runtime from the annotations, so a new endpoint needs only
 * a new annotated method with its Callback as the last parameter.
 */
public interface WebServices {


    /**
     * The login fields in the map travel as query parameters of the POST, not in its body.
     */
    @POST("/user_login_auth/user_post")
    void getLoginResponse(@QueryMap Map<String,String> data, Callback<GetLoginResponse> callback);

    @POST("/geo/getcities")
    void getCityListResponse(@QueryMap Map<String,String> data, Callback<GetCityResponse> callback);

    @POST("/geo/getstates")
    void getStateListResponse(@QueryMap Map<String,String> data, Callback<GetStateResponse> callback);

    @POST("/geo/getcountries")
    void getCountryListResponse(@QueryMap Map<String,String> data, Callback<GetCountryResponse> callback);

    /**
     * Plain registration; the image variant below posts to the same path and parses the same
     * response class.
     */
    @POST("/registration_user/user_regi")
    void getRegistrationResponse(@QueryMap Map<String,String> data, Callback<GetRegistrationResponse> callback);

    @Multipart
    @POST("/registration_user/user_regi")
    void getRegistrationWithImageResponse(@QueryMap Map<String,String> data,
                                                         @Part("p_image") TypedFile file,
                                                         Callback<GetRegistrationResponse> callback);

    @POST("/user_login_auth/forgotpassword/")
    void getForgotPasswordResponse(@QueryMap Map<String,String> data, Callback<GetForgotPasswordResponse> callback);

    @POST("/changepassword/change_password_check")
    void getChangePasswordResponse(@QueryMap Map<String,String> data, Callback<GetChangePasswordResponse> callback);

    /**
     * Profile update without a picture; its multipart twin below shares the path and the response
     * type.
     */
    @POST("/profile/updateuserprofile")
    void getUpdateProfileWithoutImageResponse(@QueryMap Map<String,String> data, Callback<GetUpdateProfileResponse> callback);

    @Multipart
    @POST("/profile/updateuserprofile")
    void getUpdateProfileWithImageResponse(@QueryMap Map<String,String> data,
                                                          @Part("p_image") TypedFile file,
                                                          Callback<GetUpdateProfileResponse> callback);

    /**
     * getImageResponse and getVideoResponse have the same path, part name and signature. Any
     * difference between an image and a video message must therefore come from the map entries.
     */
    @Multipart
    @POST("/chathistory/sendmessage")
    void getImageResponse(@QueryMap Map<String,String> data,
                                                             @Part("p_image") TypedFile file,
                                                             Callback<GetImageVideoResponse> callback);
    /**
     * The TypedFile carries its own MIME type, which becomes the content type of the p_image part.
     */
    @Multipart
    @POST("/chathistory/sendmessage")
    void getVideoResponse(@QueryMap Map<String,String> data,
                                             @Part("p_image") TypedFile file,
                                             Callback<GetImageVideoResponse> callback);

    /**
     * Text messages post to the same sendmessage path as the uploads, but without a multipart
     * body, and are parsed as GetSendTextMessageResponse.
     */
    @POST("/chathistory/sendmessage")
    void getSendMessageResponse(@QueryMap Map<String,String> data, Callback<GetSendTextMessageResponse> callback);

    @POST("/contact/getContactList")
    void getContactListRessponse(@QueryMap Map<String,String> data, Callback<GetContactListResponse> callback);

    /**
     * Blocking, listing blocked users and unblocking use three separate contact paths. The first
     * two replies come from the same model package but are different classes.
     */
    @POST("/contact/addtoblocklist/")
    void getBlockedResponse(@QueryMap Map<String,String> data, Callback<GetBlockedResponse> callback);

    /**
     * Posts to clearsinglechatofuser, which is distinct from the clearchatofuser path used by
     * getClearChatResponse.
     */
    @POST("/chathistory/clearsinglechatofuser/")
    void getDeleteMessagesResponse(@QueryMap Map<String,String> data, Callback<GetDeleteMessageResponse> callback);

    @POST("/contact/blocklist/")
    void getBlockedListResponse(@QueryMap Map<String,String> data, Callback<GetBlockedListResponse> callback);

    @POST("/contact/unblockfriend/")
    void getUnBlockFriendResponse(@QueryMap Map<String,String> data, Callback<GetUnBlockResponse> callback);

    /**
     * getChatHistoryResponse posts to getchatofuser, while getChatListResponse below posts to
     * getchathistoryofuser, so match these calls by path rather than by name when changing either.
     */
    @POST("/chathistory/getchatofuser")
    void getChatHistoryResponse(@QueryMap Map<String,String> data, Callback<GetChatHistoryResponse> callback);

    @POST("/chathistory/getchathistoryofuser")
    void getChatListResponse(@QueryMap Map<String,String> data, Callback<GetChatListResponse> callback);

    /**
     * The accept, reject, remove-friend, send and pending-request calls all sit under
     * requestmaster, with mixed-case path segments sent exactly as written.
     */
    @POST("/requestmaster/AcceptRequest")
    void getAcceptRequestResponse(@QueryMap Map<String,String> data, Callback<GetAcceptReqestResponse> callback);

    @POST("/requestmaster/RejectRequest")
    void getRejectRequestResponse(@QueryMap Map<String,String> data, Callback<GetRejectRequestResponse> callback);

    @POST("/requestmaster/removefriend")
    void getRemoveFriendResponse(@QueryMap Map<String,String> data, Callback<GetRemoveFriendResponse> callback);

    @POST("/chathistory/clearchatofuser/")
    void getClearChatResponse(@QueryMap Map<String,String> data, Callback<GetClearChatMessageResponse> callback);

    @POST("/profile/updateonlinestatus/")
    void getUpdateOnlineStatusResponse(@QueryMap Map<String,String> data, Callback<GetOnlineStatusResponse> callback);

    /**
     * Group text messages reuse the one-to-one GetSendTextMessageResponse class, so a change to
     * that class affects both kinds of chat.
     */
    @POST("/group/sendmessage/")
    void getGroupSendMessageResponse(@QueryMap Map<String,String> data, Callback<GetSendTextMessageResponse> callback);

    @POST("/group/leftgroup/")
    void getLeaveGroupResponse(@QueryMap Map<String,String> data, Callback<GetLeaveGroupResponse> callback);

    @POST("/group/makeadmin/")
    void getMakeUserAdminResponse(@QueryMap Map<String,String> data, Callback<GetMakeUserAdminResponse> callback);

    @POST("/group/removefriendgroup/")
    void getRemoveFriendFromGroupResponse(@QueryMap Map<String,String> data, Callback<GetRemoveFriendFromGroupResponse> callback);

    @POST("/requestmaster/SendRequest")
    void getSentRequestResponse(@QueryMap Map<String,String> data, Callback<GetSentRequestResponse> callback);

    @POST("/requestmaster/getPendingRequest")
    void getPendingRequest(@QueryMap Map<String,String> data, Callback<GetPendingRequestResponse> callback);

    /**
     * Device IDs are added and removed through two fcmregister paths, each with its own response
     * class.
     */
    @POST("/fcmregister/fcmadd")
    void getAddDeviceIdResponse(@QueryMap Map<String,String> data, Callback<GetAddDeviceIdReponse> callback);

    @POST("/fcmregister/fcmremove")
    void getRemoveDeviceIdResponse(@QueryMap Map<String,String> data, Callback<GetRemoveDeviceIdResponse> callback);

    /**
     * Reads call history, while getAddCallHistoryResponse below posts to the sibling postcalldata
     * path.
     */
    @POST("/callhistory/getcalldata/")
    void getCallHistoryMap(@QueryMap Map<String,String> data, Callback<GetCallHistoryResponse> callback);

    @POST("/callhistory/postcalldata/")
    void getAddCallHistoryResponse(@QueryMap Map<String,String> data, Callback<GetAddCallHistoryResponse> callback);

    /**
     * Both search paths parse into GetSearchResult, so its fields must fit both replies.
     */
    @POST("/search/find")
    void getSearchResult(@QueryMap Map<String,String> data, Callback<GetSearchResult> callback);

    @POST("/search/getcontacts")
    void getAllContact(@QueryMap Map<String,String> data, Callback<GetSearchResult> callback);


    @POST("/group/groupchatofuser/")
    void getGroupChatHistory(@QueryMap Map<String,String> data, Callback<GetGroupChatResponse> callback);

    /**
     * Group uploads post a multipart body to the same group/sendmessage path as group text. They
     * use the p_image part name and the GetImageVideoResponse class of the one-to-one uploads.
     */
    @Multipart
    @POST("/group/sendmessage/")
    void getGroupImageVideoResponse(@QueryMap Map<String,String> data,
                             @Part("p_image") TypedFile file,
                             Callback<GetImageVideoResponse> callback);

    @POST("/group/grouplist/")
    void getGroupListResponse(@QueryMap Map<String,String> data, Callback<GetGroupListResponse> callback);

    /**
     * Group creation without an image; createGroupWithImageResponse shares its path and reply
     * type.
     */
    @POST("/group/creategroup/")
    void createGroupResponse(@QueryMap Map<String,String> data, Callback<GetCreateGroupResponse> callback);

    @Multipart
    @POST("/group/creategroup/")
    void createGroupWithImageResponse(@QueryMap Map<String,String> data,
                                                   @Part("p_image") TypedFile file,
                                                   Callback<GetCreateGroupResponse> callback);


    @POST("/group/addmembergroup/")
    void addMemberInGroupResonse(@QueryMap Map<String,String> data, Callback<GetAddMemberInGroup> callback);

    /**
     * Adding and removing a favourite both parse into GetAddToFavourite, so the removal reply must
     * have the same shape.
     */
    @POST("/contact/addtofavourite/")
    void addToFavouriteResponse(@QueryMap Map<String,String> data, Callback<GetAddToFavourite> callback);

    @POST("/contact/removefavourite/")
    void removeFromFavouriteResponse(@QueryMap Map<String,String> data, Callback<GetAddToFavourite> callback);


}
