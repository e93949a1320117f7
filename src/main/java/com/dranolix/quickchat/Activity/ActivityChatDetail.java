/*
 * Shows one conversation with a single chat partner, whose id is taken into the static
 * str_SenderId from whichever serialized extra the launching intent carries. onCreate binds the
 * views, reads the extras, wires every listener, restores the unsent draft, starts a five-second
 * polling timer and sends any forwarded content. Every refresh of the screen goes through
 * getChatHistory, which posts the session user id, the partner id and the token, then rebuilds the
 * message list, the online badge and the quick-chat strip from the reply. Sending, deleting,
 * clearing and blocking are each a Retrofit call fed by a small map-building method. Picked or
 * captured media is first staged as a file path in onActivityResult, and the send button then
 * consumes that path.
 */
package com.dranolix.quickchat.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Adapter.AdapterChatDetail;
import com.dranolix.quickchat.Adapter.AdapterQuickChat;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Database.MySqlDatabase;
import com.dranolix.quickchat.Model.GetBlockedListResponse.GetBlockedResponse;
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetChatHistoryDetail;
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetChatHistoryResponse;
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetChatUserDetail;
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetFavouriteListResponse;
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListDetail;
import com.dranolix.quickchat.Model.GetClearChatMessageResponse.GetClearChatMessageResponse;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.Model.GetDeleteMessageResponse.GetDeleteMessageResponse;
import com.dranolix.quickchat.Model.GetSendMessageResponse.GetImageVideoResponse.GetImageVideoResponse;
import com.dranolix.quickchat.Model.GetSendMessageResponse.GetSendTextMessageResponse;
import com.dranolix.quickchat.Model.ItemChatDetail;
import com.dranolix.quickchat.Model.ItemGetFcmData;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.HorizontalListView;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.SoftKeyboardLsnedRelativeLayout;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements the two emoji-fragment listener interfaces, so the emoji grid hosted in
 * R.id.emojicons calls back into this activity to insert characters into mEditEmojicon or delete
 * from it.
 */
public class ActivityChatDetail extends FragmentActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Static search box, shown and hidden from the overflow menu; its text watcher only makes the
     * chat adapter redraw.
     */
    public static EditText edt_Search;
    /**
     * Set to this at the start of onCreate and used as the Context for dialogs, toasts, maps and
     * intents; a newer instance of this screen overwrites it.
     */
    public static ActivityChatDetail obj_ChatDetail;
    /**
     * True between onStart and onStop (and forced false in onDestroy), so it reports whether this
     * screen is currently started.
     */
    public static boolean active = false;
    /**
     * Partner id that every request map sends as chatuserid, receiverid or blkuserid. It is
     * static, so opening another chat from the quick-chat strip overwrites it for all instances.
     */
    public static String str_SenderId;
    /**
     * Both share lists are replaced with new empty lists at each onCreate.
     */
    public static ArrayList<Integer> mListItemPicked;
    public static ArrayList<String> mShareText;
    /**
     * Request codes that onActivityResult switches on; they must stay distinct from one another.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    private static final int SELECT_FILE_IMAGE = 1888;
    private static final int PICKFILE_RESULT_CODE = 1;
    private static final int SELECT_FILE_VIDEO = 2000;
    /**
     * Identifier under which MaterialShowcaseSequence tracks this screen's three-step tour.
     */
    private static final String SHOWCASE_ID = "com.dranolix.chatdetail";
    AdapterQuickChat adp_Quickchat;
    FrameLayout frameLayout_Emoji;
    Boolean bl_OnScrollChange = false;
    /**
     * Helper and writable handle opened in onCreate; getDataFromDatabase is the only code here
     * that queries them.
     */
    MySqlDatabase helper;
    SQLiteDatabase database;
    ArrayList<ItemChatDetail> list_ChatDetail;
    ImageView iv_Back, iv_ProfilePic, iv_AudioCall, iv_VideoCall, iv_More, iv_Delete, iv_Share;
    ImageView iv_EmojiIcon, iv_Send, iv_Attachment, iv_AddQuickChatContact;
    RelativeLayout rl_Top;
    AdapterChatDetail adp_ChatDetail;
    TextView txt_Header, txt_OnLineStatus, txt_Add, txt_quickchat;
    ListView lv_ChatDetailMessage;
    EmojiconEditText mEditEmojicon;
    LinearLayout ll_AddFriend, ll_Hide, ll_Show, ll_Quickchat_show, ll_Quickchat_hide;
    LinearLayout ll_AudioCall, ll_VideoCall;
    LinearLayout ll_Share, ll_More, ll_Back, ll_OnlineStatus;
    HorizontalListView lv_quickchat;
    /**
     * Created by startHandler in onCreate and onRestart, and cancelled in both onStop and onDestroy.
     */
    Timer timer;
    SoftKeyboardLsnedRelativeLayout rl_Main;
    /**
     * User array from the latest successful history reply; element 0 is the partner, whose block
     * flag the overflow menu checks.
     */
    ArrayList<GetChatUserDetail> list_UserData;
    GetChatUserDetail itemUserDetail;
    GetContactList itemFriend;
    GetChatListDetail itemChatDetail;
    /**
     * Forwarded text, image and video filled from the friend extra. getSendMessageMap reads them
     * in the order text, image, video, and a successful send resets all three to "".
     */
    String str_ForwardImage, str_ForwordText, str_ForwordVideo;
    /**
     * str_ImagePath and str_VideoPath hold the staged attachment between onActivityResult and the
     * send button, which sends the image first, then the video, and nulls whichever it used.
     */
    String str_ProfilePic, str_VideoPath, str_ImagePath, mCurrentPhotoPath, mCurrentVideoPath, str_blockState, str_FilePath;
    /**
     * Message rows in display order after the reversal in getChatHistory; list positions from long
     * clicks index straight into it for forward and delete.
     */
    ArrayList<GetChatHistoryDetail> list_ChatHistory;
    GetFavouriteListResponse itemFavDetail;
    ArrayList<GetFavouriteListResponse> list_Favourite;
    ImageView image_Preview;
    VideoView video_Preview;
    GetChatUserDetail getChatUserDetail;
    ViewGroup transitionsContainer;
    SessionManager sessionManager;
    /**
     * Set just before a refresh that follows a successful send, so that one history load moves the
     * list to its end; the load clears it again.
     */
    boolean bshowLast = false;
    private SwipeRefreshLayout swipeContainer;
    private LinearLayout mRevealView;
    /**
     * Mirrors whether the attachment reveal panel is collapsed. openAttachmentDialoug toggles it,
     * and the end listeners of the closing animations set it back to true.
     */
    private boolean hidden = true;
    /**
     * Output file handed to the camera app; onActivityResult reads its path back when the capture
     * returns.
     */
    private Uri fileUri;
    private ImageButton gallery_btn;
    private ImageButton photo_btn;
    private ImageButton video_btn;

    private ImageLoader imageLoader;


    /**
     * The order of steps matters. findById must run before getBundleData, which writes the header
     * and profile image, and imageLoader must exist before that. setPrefrenceData and startHandler
     * rely on str_SenderId from getBundleData, and forwordMessages relies on the forward fields
     * getBundleData fills.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
        // Assigned first because every later step uses obj_ChatDetail as its Context.
        obj_ChatDetail = this;
        mListItemPicked = new ArrayList<>();
        mShareText = new ArrayList<>();
        // Pre-set to "" so the forward checks compare cleanly when no friend extra is present;
        // getBundleData may overwrite them, even with null.
        str_ForwardImage = "";
        str_ForwordText = "";
        str_ForwordVideo = "";
        bl_OnScrollChange = false;
        helper = new MySqlDatabase(obj_ChatDetail);
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(obj_ChatDetail);

        /**ImageLoader instance*/
        imageLoader = ImageLoader.getInstance();

        findById();
        getBundleData();
        setAction();
        setFront();
        // false is passed as useSystemDefault to EmojiconsFragment.newInstance.
        setEmojiconFragment(false);
        setPrefrenceData();
        startHandler();
        forwordMessages();
        presentShowcaseSequence();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
    }

    /**
     * Builds a three-step tour over the more button, the add-contact button and the attachment
     * button, with 500 ms between steps. sequence.start runs after onCreate has bound all three
     * views.
     */
    private void presentShowcaseSequence() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(obj_ChatDetail, SHOWCASE_ID);
        sequence.setConfig(config);

        sequence.addSequenceItem(iv_More, "You can  View Contact Detail , Block User , Clear Chat And Search  Chat From here", "GOT IT");
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(obj_ChatDetail)
                        .setTarget(iv_AddQuickChatContact)
                        .setDismissText("GOT IT")
                        .setContentText("You can  add contact in quickchat from here")
                        .withRectangleShape(true)
                        .build()
        );
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(obj_ChatDetail)
                        .setTarget(iv_Attachment)
                        .setDismissText("GOT IT")
                        .setContentText("You can add attachment from here")
                        .withRectangleShape()
                        .build()
        );

        sequence.start();
    }

    /**
     * Sends one message for each non-empty forward field. Each call builds its map in
     * getSendMessageMap with only that field set, so every field is sent once.
     */
    private void forwordMessages() {
        if (str_ForwordText != null && !str_ForwordText.equals("")) {
            Log.e("Sharefdkfhdfh", str_ForwordText);
            sendForwardPart(str_ForwordText, "", "");
        }
        if (str_ForwardImage != null && !str_ForwardImage.equals("")) {
            Log.e("Sharefdkfhdfh", str_ForwardImage);
            sendForwardPart("", str_ForwardImage, "");
        }
        if (str_ForwordVideo != null && !str_ForwordVideo.equals("")) {
            Log.e("Sharefdkfhdfh", str_ForwordVideo);
            sendForwardPart("", "", str_ForwordVideo);
        }
    }

    private void sendForwardPart(String str_Text, String str_Image, String str_Video) {
        String text = str_ForwordText, image = str_ForwardImage, video = str_ForwordVideo;
        str_ForwordText = str_Text;
        str_ForwardImage = str_Image;
        str_ForwordVideo = str_Video;
        callSendTextMessageApi();
        str_ForwordText = text;
        str_ForwardImage = image;
        str_ForwordVideo = video;
    }

    /**
     * The popup form of the refresh, with progress dialog and error toasts, is used only when
     * nothing is being forwarded; with forwarded content a quiet refresh is made, since the send
     * itself already shows a dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (str_ForwordText != null && !str_ForwordText.equals("")) {
            getChatHistory(false);
        } else if (str_ForwardImage != null && !str_ForwardImage.equals("")) {
            getChatHistory(false);
        } else if (str_ForwordVideo != null && !str_ForwordVideo.equals("")) {
            getChatHistory(false);
        } else {
            getChatHistory(true);
        }
    }

    /**
     * The Timer fires at once and then every 5000 ms on its own thread. Each tick hops to the UI
     * thread and posts getChatHistory(false) after a further 5000 ms, so the first poll comes
     * about five seconds after start and then one follows about every five seconds. timer.cancel
     * stops new ticks, but a runnable already posted to the Handler still runs.
     */
    private void startHandler() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                getChatHistory(false);
                            }
                        }, 5000);
                    }
                });
            }
        }, 0, 5000);
    }


    /**
     * Refreshes the whole screen from the server. showPopup decides whether a progress dialog and
     * error toasts appear; the polling, swipe and post-send refreshes all pass false. Without
     * network nothing is requested and nothing is shown.
     */
    private void getChatHistory(final boolean showPopup) {
        Log.e("GetChatHistory", "GetChatHistory Called");
        if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
            if (showPopup)
                Uttils.showDialog(obj_ChatDetail);
            ApiHandler.getApiService().getChatHistoryResponse(getChatHistoryMap(), new Callback<GetChatHistoryResponse>() {
                @Override
                public void success(GetChatHistoryResponse getChatHistoryResponse, Response response) {
                    // Dismissed on every reply, so a dialog left open by callImageApi also closes
                    // here.
                    Uttils.dismissDialog();
                    if (getChatHistoryResponse == null) {
                        if (showPopup)
                            Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getChatHistoryResponse.getData() == null) {
                        // A reply with no data array changes nothing on screen, even in popup
                        // mode.
                        if (showPopup) {
                        }
                    } else if (getChatHistoryResponse.getSuccess() == null) {
                        if (showPopup)
                            Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getChatHistoryResponse.getSuccess().equals("0")) {
                        if (showPopup)
                            Uttils.showToast(obj_ChatDetail, getChatHistoryResponse.getMsg());
                    } else {
                        // Only a success value other than "0" reaches this point; the message list
                        // and user array are then replaced by those in the reply.
                        list_ChatHistory = new ArrayList<>();
                        list_ChatHistory = getChatHistoryResponse.getData();

                        list_UserData = new ArrayList<>();
                        list_UserData = getChatHistoryResponse.getUser();
                        // Reverses the reply's list in place, so index size - 1 is the row the
                        // list selects by default.
                        Collections.reverse(list_ChatHistory);
                        if (list_UserData != null && !list_UserData.isEmpty()) {
                            // The partner's details and block flag always come from the first user
                            // entry; an empty or missing user array keeps the previous values.
                            getChatUserDetail = list_UserData.get(0);
                            str_blockState = list_UserData.get(0).getBlock();
                        }

                        // The old scroll state is saved before the adapter is swapped and restored
                        // after setSelection, so a polling refresh keeps the user's place. bl_last
                        // and bshowLast each force one jump by passing size, one past the last
                        // index, and are cleared once used. Any exception in this block is
                        // swallowed.
                        try {
                            Parcelable state = lv_ChatDetailMessage.onSaveInstanceState();
                            adp_ChatDetail = new AdapterChatDetail(obj_ChatDetail, list_ChatHistory);
                            lv_ChatDetailMessage.setAdapter(adp_ChatDetail);
                            lv_ChatDetailMessage.setSelection(list_ChatHistory.size() - 1);
                            lv_ChatDetailMessage.onRestoreInstanceState(state);

                            if (bl_last) {
                                lv_ChatDetailMessage.setSelection(list_ChatHistory.size());
                                bl_last = false;
                            }

                            if (bshowLast) {
                                lv_ChatDetailMessage.setSelection(list_ChatHistory.size());
                                bshowLast = false;
                                Log.e("sizebeforeadd", String.valueOf(list_ChatHistory.size()));
                            }
                        } catch (Exception e) {

                        }


                        // An online value of "0" paints the badge gray and any other non-empty
                        // value paints it green; a null or empty value leaves the previous colour.
                        if (getChatHistoryResponse.getUser() != null && !getChatHistoryResponse.getUser().isEmpty()) {
                            String str_OnlineStatus = getChatHistoryResponse.getUser().get(0).getUserOnline();
                            if (str_OnlineStatus != null && !str_OnlineStatus.equals("")) {
                                if (str_OnlineStatus.equals("0")) {
                                    ll_OnlineStatus.setBackgroundResource(R.drawable.profile_bg_gray);
                                    txt_OnLineStatus.setBackgroundResource(R.drawable.counter_bg_gray);
                                } else {
                                    ll_OnlineStatus.setBackgroundResource(R.drawable.profile_bg_green);
                                    txt_OnLineStatus.setBackgroundResource(R.drawable.counter_bg_green);
                                }
                            }
                        }

                        // When the reply carries a favourite list, the horizontal quick-chat strip
                        // is rebuilt from it, and list_Favourite becomes the list that the strip's
                        // click listener indexes into.
                        if (getChatHistoryResponse.getFavouritelist() != null && !getChatHistoryResponse.getFavouritelist().equals("")) {
                            list_Favourite = new ArrayList<>();
                            list_Favourite = getChatHistoryResponse.getFavouritelist();
                            adp_Quickchat = new AdapterQuickChat(obj_ChatDetail, list_Favourite);
                            lv_quickchat.setAdapter(adp_Quickchat);
                        }


                    }

                }

                // Network or HTTP failures only close the dialog; a toast appears only in popup
                // mode.
                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    if (showPopup)
                        Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                }
            });
        }
    }

    /**
     * Keys the history request by the logged-in user id, the partner id and the session token.
     * Only the key set is logged, not the values.
     */
    private Map<String, String> getChatHistoryMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_ChatDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("chatuserid", str_SenderId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetChatHistoryMap", "" + map.keySet());
        return map;
    }

    /**
     * Reads rows of the local chat table for UserId '1' and the current partner, taking columns 0
     * to 5 by position as id, user id, sender id, message, date-time and status. Each row becomes
     * an ItemChatDetail built with str_SenderId in place of the row's own sender column. Errors
     * are printed and the list stays partly filled.
     */
    private void getDataFromDatabase() {
        list_ChatDetail = new ArrayList<>();
        String select = "SELECT * FROM chat WHERE UserId='1' AND SenderId = ? ";
        try {
            Cursor cursor = database.rawQuery(select, new String[]{str_SenderId});
            try {

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        String str_Id = cursor.getString(0);
                        String str_UserId = cursor.getString(1);
                        String str_Senderid = cursor.getString(2);
                        String str_Message = cursor.getString(3);
                        String str_DateTime = cursor.getString(4);
                        String str_Status = cursor.getString(5);
                        Log.e("Data", str_Id + " " + str_UserId + " " + str_Senderid + " " + str_Message + " " + str_DateTime + " " + str_Status);
                        list_ChatDetail.add(new ItemChatDetail(str_Id, str_SenderId, str_Message, str_Status, str_DateTime));
                        cursor.moveToNext();
                    }
                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the unsent draft saved for this partner. setText fires MyTextWatcher, which writes
     * the trimmed text back under the same key.
     */
    private void setPrefrenceData() {

        String str_PrefrenceData = sessionManager.getKeyUserIdData(str_SenderId);
        mEditEmojicon.setText(Uttils.getTrimmedStringFromAPI(str_PrefrenceData));
        Log.e("SharredPrefrence", "" + str_PrefrenceData);
    }

    /**
     * Puts a new emoji grid into R.id.emojicons, replacing any fragment already there, and commits
     * the transaction asynchronously.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    /**
     * Loads the Raleway faces from the app's assets for the header and the two labels.
     */
    private void setFront() {
        Typeface fontLabstore = Typeface.createFromAsset(getAssets(), "Raleway-Regular.ttf");
        txt_Header.setTypeface(fontLabstore);
        Uttils.setupFont(obj_ChatDetail, txt_Add, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_ChatDetail, txt_quickchat, "Raleway-Medium.ttf");
    }

    /**
     * Attaches every click, touch, text and refresh listener; it needs all the views bound by
     * findById.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setAction() {
        // When the soft keyboard opens, the emoji panel, the emoji and attachment icons and the
        // reveal panel are closed; when it closes, only the two icons come back.
        // beginDelayedTransition animates the icon changes inside transitionsContainer.
        rl_Main.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow() {
                Log.d("SoftKeyboard", "Soft keyboard shown");
                frameLayout_Emoji.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition(transitionsContainer);
                iv_EmojiIcon.setVisibility(View.GONE);
                iv_Attachment.setVisibility(View.GONE);
                hideAttachment();
            }

            @Override
            public void onSoftKeyboardHide() {
                Log.d("SoftKeyboard", "Soft keyboard hidden");
                TransitionManager.beginDelayedTransition(transitionsContainer);
                iv_EmojiIcon.setVisibility(View.VISIBLE);
                iv_Attachment.setVisibility(View.VISIBLE);
            }
        });

        // These four handlers keep ll_Quickchat_show and ll_Quickchat_hide mutually exclusive: one
        // is VISIBLE whenever the other is GONE. Each tap also collapses the attachment panel.
        ll_Hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_Quickchat_show.setVisibility(View.VISIBLE);
                ll_Quickchat_hide.setVisibility(View.GONE);
                hideAttachment();
            }
        });

        ll_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_Quickchat_hide.setVisibility(View.VISIBLE);
                ll_Quickchat_show.setVisibility(View.GONE);
                hideAttachment();
            }
        });

        ll_Quickchat_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_Quickchat_show.setVisibility(View.GONE);
                ll_Quickchat_hide.setVisibility(View.VISIBLE);
                hideAttachment();
            }
        });

        ll_Quickchat_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_Quickchat_hide.setVisibility(View.GONE);
                ll_Quickchat_show.setVisibility(View.VISIBLE);
                hideAttachment();
            }
        });

        // Opens the add-to-favourite screen with no window animation and CLEAR_TOP, then plays the
        // slide-up animation instead.
        ll_AddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i_AddToFavourite = new Intent(obj_ChatDetail, ActivityAddToFavourite.class);
                i_AddToFavourite.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i_AddToFavourite.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i_AddToFavourite);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                hideAttachment();


            }
        });

        // Leaves the screen; the visibility check that follows has no effect.
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                if (iv_Share.getVisibility() == View.VISIBLE) {
                }
            }
        });

        // Hides the keyboard before toggling the emoji panel, so the panel and the keyboard are
        // not open together.
        iv_EmojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uttils.hideSoftKeyboard(obj_ChatDetail);
                hideAttachment();
                if (frameLayout_Emoji.getVisibility() == View.VISIBLE)
                    frameLayout_Emoji.setVisibility(View.GONE);
                else
                    frameLayout_Emoji.setVisibility(View.VISIBLE);
            }
        });

        iv_Attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAttachmentDialoug();
            }
        });

        // A staged image wins over a staged video, and either wins over typed text. The staged
        // path is nulled right after the upload starts, whatever its outcome. Text is sent only
        // with network; the draft for this partner is cleared before the request.
        iv_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAttachment();
                if (str_ImagePath != null) {
                    callImageApi(str_ImagePath);
                    if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
                        image_Preview.setVisibility(View.GONE);
                        str_ImagePath = null;
                    }
                } else if (str_VideoPath != null) {
                    Log.e("CallVideo", "CallVideo");
                    callVideoApi(str_VideoPath);
                    if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
                        video_Preview.setVisibility(View.GONE);
                        str_VideoPath = null;
                    }
                } else if (!mEditEmojicon.getText().toString().equals("") && mEditEmojicon.getText().toString() != null) {
                    if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
                        Log.e("Network", "Avalible");
                        sessionManager.clearUserIdData(str_SenderId);
                        frameLayout_Emoji.setVisibility(View.GONE);
                        if (mEditEmojicon.getText().toString() != null && !mEditEmojicon.getText().toString().equals(""))
                            callSendTextMessageApi();
                    } else {
                        Log.e("Network", "Not Avalible");
                        frameLayout_Emoji.setVisibility(View.GONE);
                    }
                } else {
                    Uttils.showToast(obj_ChatDetail, "Unable to send blank  data");
                }
            }
        });

        // Each keystroke in the search box only calls notifyDataSetChanged, so the message adapter
        // redraws its rows.
        edt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adp_ChatDetail != null)
                    adp_ChatDetail.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right icon,
        // and it must be present. A tap released within that icon's width, measured back from the
        // view's right edge, clears the search text and consumes the event; every other touch
        // falls through.
        edt_Search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (edt_Search.getRight() - edt_Search.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        edt_Search.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

        // Hands the partner id, profile URL and header name to the audio-call screen and then
        // finishes this one, so it is not left behind the call.
        ll_AudioCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideAttachment();
                Bundle b = new Bundle();
                b.putString("UserId", str_SenderId);
                b.putString("ProfilePic", str_ProfilePic);
                b.putString("Name", txt_Header.getText().toString().trim());
                Intent callIntent = new Intent(obj_ChatDetail, ActivityAudioCall.class);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                callIntent.putExtras(b);
                startActivity(callIntent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                finish();
            }
        });

        // Passes itemChatDetail, which is non-null only when this screen was opened with the
        // chat-list extra.
        ll_VideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAttachment();
                Bundle b = new Bundle();
                b.putSerializable("com.dranolix.quickchat.ser", itemChatDetail);
                Intent i_VideoCall = new Intent(obj_ChatDetail, ActivityVideoCall.class);
                i_VideoCall.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i_VideoCall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i_VideoCall.putExtras(b);
                startActivity(i_VideoCall);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        iv_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Before the first successful history load list_UserData is null; the resulting exception
        // is swallowed and the tap does nothing. A block flag of "1" shows a toast instead of the
        // menu.
        ll_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAttachment();
                try {
                    if (list_UserData.get(0).getBlock().equals("1")) {
                        Log.e("Blockstate", str_blockState);
                        Uttils.showToast(obj_ChatDetail, "Please UnBlock the User First");
                    }
                    else {
                        Log.e("Blockstate", str_blockState);
                        PopupMenu popupMenu = new PopupMenu(obj_ChatDetail, view);
                        MenuInflater menuInflater = popupMenu.getMenuInflater();
                        menuInflater.inflate(R.menu.menu_chatdetails, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getItemId()) {
                                    case R.id.menu_viewContact:
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("com.dranolix.quickchat.ser.user", getChatUserDetail);
                                        Log.e("itemFriend", String.valueOf(list_UserData));
                                        Intent i_ContactDetail = new Intent(obj_ChatDetail, ActivityContactDetail.class);
                                        i_ContactDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i_ContactDetail.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        i_ContactDetail.putExtras(bundle);
                                        startActivity(i_ContactDetail);
                                        return true;

                                    // The search entry toggles the search box; when it is shown,
                                    // it also takes focus and asks for the keyboard.
                                    case R.id.menu_search:
                                        if (edt_Search.getVisibility() == View.VISIBLE) {
                                            edt_Search.setVisibility(View.GONE);
                                        } else {
                                            edt_Search.setVisibility(View.VISIBLE);
                                            edt_Search.requestFocus();
                                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.showSoftInput(edt_Search, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                        return true;

                                    case R.id.menu_clearChat:
                                        openAlertForClearChat();
                                        return true;

                                    case R.id.menu_block:
                                        openAlert("Block");
                                        return true;

                                    default:
                                        return false;
                                }
                            }
                        });
                        popupMenu.show();
                    }
                } catch (Exception e) {

                }
            }
        });

        // The spinner is stopped at once, because getChatHistory only starts an asynchronous
        // request and returns before it completes.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hideAttachment();
                if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
                    Log.e("ChatConnection", "Availbe");
                    getChatHistory(false);
                    swipeContainer.setRefreshing(false);
                } else {
                    Log.e("ChatConnection", "Not  Availbe");
                    swipeContainer.setRefreshing(false);
                }
            }
        });

        // Opens a new chat screen for the tapped favourite, with CLEAR_TOP. The new instance's
        // onCreate replaces obj_ChatDetail and the static str_SenderId.
        lv_quickchat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                hideAttachment();
                Log.e("Data", list_Favourite.get(position).getName());
                list_Favourite.get(position).getId();
                GetFavouriteListResponse itemFav = list_Favourite.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.dranolix.quickchat.ser.fav", itemFav);
                Intent i_ChatDetail = new Intent(obj_ChatDetail, ActivityChatDetail.class);
                i_ChatDetail.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i_ChatDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i_ChatDetail.putExtras(bundle);
                startActivity(i_ChatDetail);
            }
        });

        // Returns false, so the long press is not consumed.
        lv_ChatDetailMessage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                openOptionDialoug(position);
                return false;
            }
        });


        // visible starts false, so the first tap shows the emoji and attachment icons and later
        // taps alternate. It tracks its own taps, not the icons' real visibility, which the
        // keyboard listener also changes.
        mEditEmojicon.setOnClickListener(new View.OnClickListener() {
            boolean visible;

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                TransitionManager.beginDelayedTransition(transitionsContainer);
                visible = !visible;
                iv_EmojiIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
                iv_Attachment.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });


        gallery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE_IMAGE);
            }
        });
        // Capture goes through dispatchTakePictureIntent; the result returns to onActivityResult
        // under CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
        photo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
        });
        video_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE_VIDEO);

            }
        });

        // Tapping the top strip opens the contact screen with getChatUserDetail, which stays null
        // until a history reply has carried a user entry.
        rl_Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.dranolix.quickchat.ser.user", getChatUserDetail);
                Log.e("itemFriend", String.valueOf(list_UserData));
                Intent i_ContactDetail = new Intent(obj_ChatDetail, ActivityContactDetail.class);
                i_ContactDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i_ContactDetail.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i_ContactDetail.putExtras(bundle);
                startActivity(i_ContactDetail);
            }
        });
    }

    /**
     * Asks for confirmation before a block. Only the "Block" type acts on "yes", by calling
     * callBlockFriendApi. The window animation is set after create and before show, so it applies
     * to this dialog.
     */
    private void openAlert(final String str_Type) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(obj_ChatDetail);
        alertDialogBuilder.setMessage("Are you sure, want to  " + str_Type + "?");
        alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (str_Type.equals("Block"))
                    callBlockFriendApi();
                else if (str_Type.equals("Unblock")) {

                }
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        alertDialog.show();
    }

    /**
     * Sends the block request and shows the server's message for every reply. Nothing local
     * changes here; the new block flag reaches list_UserData with the next history poll, and the
     * overflow menu then refuses to open.
     */
    private void callBlockFriendApi() {
        if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
            Uttils.showDialog(obj_ChatDetail);
            ApiHandler.getApiService().getBlockedResponse(getBlockMap(), new Callback<GetBlockedResponse>() {
                @Override
                public void success(GetBlockedResponse getBlockedResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getBlockedResponse == null) {
                        Uttils.showToast(obj_ChatDetail, obj_ChatDetail.getResources().getString(R.string.oppsmessages));
                    } else if (getBlockedResponse.getSuccess() == null) {
                        Uttils.showToast(obj_ChatDetail, obj_ChatDetail.getResources().getString(R.string.oppsmessages));
                    } else if (getBlockedResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_ChatDetail, getBlockedResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_ChatDetail, getBlockedResponse.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_ChatDetail, obj_ChatDetail.getResources().getString(R.string.oppsmessages));
                    try {
                        // Log.e throws on a null message, and RetrofitError.getMessage can be
                        // null, so the log call is wrapped.
                        Log.e("Error", error.getMessage());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Same shape as the other maps, with the partner id sent under blkuserid.
     */
    private Map<String, String> getBlockMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_ChatDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("blkuserid", str_SenderId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetBlockMap", "" + map.keySet());
        return map;

    }

    /**
     * The tapped position indexes list_ChatHistory, the same list the adapter was built from, so
     * row and message line up. Forward hands only that row's text to the contact picker; Delete
     * goes to the server first.
     */
    private void openOptionDialoug(final int position) {
        final CharSequence[] options = {"Forward", "Delete", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(obj_ChatDetail);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Forward")) {
                    Bundle b = new Bundle();
                    b.putString("ChatText", list_ChatHistory.get(position).getChatText());
                    Intent i_Contact = new Intent(obj_ChatDetail, ActivityContact.class);
                    i_Contact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i_Contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    i_Contact.putExtras(b);
                    startActivity(i_Contact);
                } else if (options[item].equals("Delete")) {
                    callDeleleMessageApi(position);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        alertDialog.show();
    }

    /**
     * On success the row is removed locally at the same position without a new history load. An
     * out-of-range position after a refresh in between is caught and ignored.
     */
    private void callDeleleMessageApi(final int position) {
        if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
            Uttils.showDialog(obj_ChatDetail);
            ApiHandler.getApiService().getDeleteMessagesResponse(getDeleteMessagesMap(position), new Callback<GetDeleteMessageResponse>() {
                @Override
                public void success(GetDeleteMessageResponse getDeleteMessageResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getDeleteMessageResponse == null) {
                        Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getDeleteMessageResponse.getSuccess() == null) {
                        Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getDeleteMessageResponse.getMsg() == null) {
                        Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getDeleteMessageResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_ChatDetail, getDeleteMessageResponse.getMsg());
                    } else {
                        try {
                            list_ChatHistory.remove(position);
                            adp_ChatDetail.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                }
            });
        } else Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.nointernet));
    }

    /**
     * The chat id is left null if the position no longer exists; HashMap accepts the null, and the
     * request is still sent.
     */
    private Map<String, String> getDeleteMessagesMap(int position) {
        String str_ChatId = null;
        try {
            str_ChatId = list_ChatHistory.get(position).getId();
        } catch (Exception e) {

        }

        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_ChatDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("chatuserid", str_SenderId);
        map.put("chatid", str_ChatId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("DeleteMessageMap", map.keySet().toString());
        return map;
    }

    /**
     * Confirms before clearing the whole conversation; "yes" goes straight to callDeleteChatApi.
     */
    private void openAlertForClearChat() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(obj_ChatDetail);
        alertDialogBuilder.setMessage("Are you sure, want to Clear Chat?");
        alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callDeleteChatApi();
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();
            }
        });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

// show the AlertDialog
        alertDialog.show();
    }

    /**
     * On success the list view loses its adapter and shows nothing until the next history load
     * fills it from the server again.
     */
    private void callDeleteChatApi() {
        if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
            Uttils.showDialog(obj_ChatDetail);
            ApiHandler.getApiService().getClearChatResponse(getClearChatMap(), new Callback<GetClearChatMessageResponse>() {
                @Override
                public void success(GetClearChatMessageResponse getClearChatMessageResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getClearChatMessageResponse == null) {
                        Uttils.showToast(obj_ChatDetail, obj_ChatDetail.getResources().getString(R.string.oppsmessages));
                    } else if (getClearChatMessageResponse.getSuccess() == null) {
                        Uttils.showToast(obj_ChatDetail, obj_ChatDetail.getResources().getString(R.string.oppsmessages));
                    } else if (getClearChatMessageResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_ChatDetail, getClearChatMessageResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_ChatDetail, getClearChatMessageResponse.getMsg());
                        adp_ChatDetail = null;
                        lv_ChatDetailMessage.setAdapter(adp_ChatDetail);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_ChatDetail, obj_ChatDetail.getResources().getString(R.string.oppsmessages));
                    try {
                        Log.e("Error", error.getMessage());
                    } catch (Exception e) {
                    }
                }

            });
        }
    }

    /**
     * Same keys as the history map: user id, partner id and token.
     */
    private Map<String, String> getClearChatMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_ChatDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("chatuserid", str_SenderId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetClearChatMap", "" + map.keySet());
        return map;
    }

    /**
     * Always plays the closing animation, even when the panel is already collapsed. The circle is
     * centred at x = left + right and y = top of the panel, with a radius equal to the larger
     * side. The reversed animator runs from that radius to 0 over 700 ms, and its end listener
     * hides the panel and sets hidden.
     */
    private void hideAttachment() {
        int cx = (mRevealView.getLeft() + mRevealView.getRight());
        int cy = mRevealView.getTop();
        int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

        SupportAnimator animator =
                ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(700);

        SupportAnimator animator_reverse = animator.reverse();
        animator_reverse.addListener(new SupportAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

                mRevealView.setVisibility(View.INVISIBLE);
                hidden = true;

            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        animator_reverse.start();
    }


    /**
     * Toggles the attachment panel on hidden. Below Lollipop it uses the codetail SupportAnimator
     * and its reverse, and from Lollipop on it uses the platform circular reveal. For example, a
     * panel with left 0, right 1080, top 1500, width 1080 and height 300 grows from (1080, 1500)
     * to radius 1080.
     */
    @SuppressWarnings("deprecation")
    private void openAttachmentDialoug() {
        int cx = (mRevealView.getLeft() + mRevealView.getRight());
        int cy = mRevealView.getTop();
        int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SupportAnimator animator =
                    ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(700);

            SupportAnimator animator_reverse = animator.reverse();

            if (hidden) {
                mRevealView.setVisibility(View.VISIBLE);
                animator.start();
                hidden = false;
            } else {
                animator_reverse.addListener(new SupportAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {

                        mRevealView.setVisibility(View.INVISIBLE);
                        hidden = true;

                    }

                    @Override
                    public void onAnimationCancel() {

                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });
                animator_reverse.start();
            }
        } else {

            if (hidden) {
                Animator anim =
                        android.view.ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
                mRevealView.setVisibility(View.VISIBLE);
                anim.start();
                hidden = false;

            } else {
                // Closing runs from the full radius to 0, and only the end listener makes the
                // panel INVISIBLE and sets hidden, so a second tap during the animation still sees
                // hidden as false.
                Animator anim =
                        android.view.ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, radius, 0);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mRevealView.setVisibility(View.INVISIBLE);
                        hidden = true;
                    }
                });

                anim.start();
            }

        }
    }

    /**
     * Top-level media chooser: Image and Video open the sub-dialogs, and File only shows a toast.
     */
    private void selectMainDialouge() {
        final CharSequence[] options = {"Image", "Video", "File", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(obj_ChatDetail);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                if (options[item].equals("Image"))
                    selectImageDialouge();
                else if (options[item].equals("Video"))
                    selectVideoDialouge();
                else if (options[item].equals("File")) {
                    Uttils.showToast(obj_ChatDetail, "Select File");
                } else if (options[item].equals("Cancel")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Lets the user capture a new photo or pick one from the gallery. Both paths return to
     * onActivityResult under different request codes.
     */
    private void selectImageDialouge() {
        final CharSequence[] options = {"Capture Image", "Select from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(obj_ChatDetail);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Capture Image")) {
                    dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                } else if (options[item].equals("Select from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE_IMAGE);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Video counterpart of the image dialog; capture uses CAMERA_CAPTURE_VIDEO_REQUEST_CODE and
     * gallery uses SELECT_FILE_VIDEO.
     */
    private void selectVideoDialouge() {
        final CharSequence[] options = {"Capture Video", "Select from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(obj_ChatDetail);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Capture Video")) {
                    dispatchTakeVideoIntent(CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
                } else if (options[item].equals("Select from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("video/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE_VIDEO);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Sends the map from getSendMessageMap without checking the network. The emoji and attachment
     * icons are restored before the reply is examined. On success the input is cleared, which also
     * saves an empty draft through MyTextWatcher. The forward fields are reset only after the map
     * has been built, and the follow-up refresh scrolls to the end through bshowLast.
     */
    private void callSendTextMessageApi() {
        Uttils.showDialog(obj_ChatDetail);
        ApiHandler.getApiService().getSendMessageResponse(getSendMessageMap(), new Callback<GetSendTextMessageResponse>() {
            @Override
            public void success(GetSendTextMessageResponse getSendTextMessageResponse, Response response) {
                Uttils.dismissDialog();
                TransitionManager.beginDelayedTransition(transitionsContainer);
                iv_EmojiIcon.setVisibility(View.VISIBLE);
                iv_Attachment.setVisibility(View.VISIBLE);
                if (getSendTextMessageResponse == null) {
                    Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                } else if (getSendTextMessageResponse.getSuccess() == null) {
                    Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                } else if (getSendTextMessageResponse.getMsg() == null) {
                    Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                } else if (getSendTextMessageResponse.getSuccess().equals("0")) {
                    Uttils.showToast(obj_ChatDetail, getSendTextMessageResponse.getMsg());
                } else {
                    mEditEmojicon.setText("");
                    bshowLast = true;

                    getChatHistory(false);
                    str_ForwardImage = "";
                    str_ForwordText = "";
                    str_ForwordVideo = "";
                    Uttils.hideSoftKeyboard(obj_ChatDetail);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Uttils.dismissDialog();
                Log.e("Error", "" + error.getMessage());
                sessionManager.setKeyUserIdData(str_SenderId, mEditEmojicon.getText().toString());
                Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
            }
        });
    }

    private Map<String, String> getSendMessageMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_ChatDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("receiverid", str_SenderId);
        map.put("chattype", "T");
        map.put("token", sessionManager.getKeyUserToken());

        if (str_ForwordText != null && !str_ForwordText.equals("")) {
            map.put("chattext", str_ForwordText);
        } else if (str_ForwardImage != null && !str_ForwardImage.equals("")) {
            map.put("share", "I");
            map.put("chattext", str_ForwardImage);
        } else if (str_ForwordVideo != null && !str_ForwordVideo.equals("")) {
            map.put("share", "V");
            map.put("chattext", str_ForwordVideo);
        } else {
            map.put("chattext", StringEscapeUtils.escapeJava(mEditEmojicon.getText().toString().trim()));
        }
        Log.e("GetSendMessage", "" + map.keySet());
        return map;
    }

    /**
     * Launches capture only when some app handles ACTION_IMAGE_CAPTURE and Uttils.createImageFile
     * succeeds; otherwise nothing happens. The file's Uri is kept in fileUri because the result
     * intent is not used to find the photo.
     */
    private void dispatchTakePictureIntent(final int requestImageCapture) {
        Uttils.isDeviceSupportCamera(obj_ChatDetail);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = Uttils.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                mCurrentPhotoPath = photoFile.getAbsolutePath();
                fileUri = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        fileUri);
                startActivityForResult(takePictureIntent, requestImageCapture);
            }
        }
    }

    /**
     * Same flow as the photo capture, with the file from Uttils.createVideoFile and its path kept
     * in mCurrentVideoPath.
     */
    private void dispatchTakeVideoIntent(final int requestVideoCapture) {
        Uttils.isDeviceSupportCamera(obj_ChatDetail);
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the video should go
            File videoFile = null;
            try {
                videoFile = Uttils.createVideoFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (videoFile != null) {
                mCurrentVideoPath = videoFile.getAbsolutePath();
                Log.e("in dispatchVideo", mCurrentVideoPath);
                fileUri = Uri.fromFile(videoFile);
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        fileUri);
                startActivityForResult(takeVideoIntent, requestVideoCapture);
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled picks and captures leave the staged paths as
     * they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Stores the picked file's path and sets str_ImagePath to "".
                case PICKFILE_RESULT_CODE:
                    if (resultCode == -1) {
                        str_FilePath = data.getData().getPath();
                        str_ImagePath = "";
                    }
                    break;
                // The photo is decoded at inSampleSize 8 and then scaled to a width of 512 with
                // the aspect ratio kept. A 4000x3000 capture decodes to 500x375, and nh = 375 *
                // 512 / 500 = 384. The 512x384 copy is written as JPEG to QuichChat under the same
                // file name, and when it was saved str_ImagePath then points at that copy, which is
                // what the send button uploads.
                case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                    str_ImagePath = fileUri.getPath();
                    Log.e("Camera Image Path", str_ImagePath);
                    Log.e("request code", String.valueOf(requestCode));
                    video_Preview.setVisibility(View.GONE);
                    image_Preview.setVisibility(View.VISIBLE);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 8;
                    Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
                    image_Preview.setImageBitmap(bitmap);
                    Bitmap bm = BitmapFactory.decodeFile(fileUri.getPath(), options);
                    int nh = (int) (bm.getHeight() * (512.0 / bm.getWidth()));
                    Bitmap scaled = Bitmap.createScaledBitmap(bm, 512, nh, true);
                    image_Preview.setImageBitmap(scaled);

                    String filename = str_ImagePath.substring(str_ImagePath.lastIndexOf("/") + 1);
                    Log.e("FileName", filename);
                    if (createDirectoryAndSaveFile(scaled, filename))
                        str_ImagePath = Environment.getExternalStorageDirectory() + File.separator + "QuichChat" + File.separator + filename;
                    Log.e("Image From", "Image From Select File");
                    if ((str_ImagePath != null && !str_ImagePath.equals("")))
                        str_FilePath = "";
                    break;


                // Shows the captured video in the preview, hides the image preview, and stores the
                // capture path in str_ImagePath.
                case CAMERA_CAPTURE_VIDEO_REQUEST_CODE:
                    str_ImagePath = fileUri.getPath();
                    Log.e("Path", str_ImagePath);
                    Log.e("Camera_Video_Path", str_ImagePath);
                    Log.e("request_code", String.valueOf(requestCode));
                    image_Preview.setVisibility(View.GONE);
                    video_Preview.setVisibility(View.VISIBLE);
                    video_Preview.setVideoPath(str_ImagePath);
                    if ((str_ImagePath != null && !str_ImagePath.equals("")))
                        str_FilePath = "";
                    break;

                // The gallery Uri is resolved to a file path through the MediaStore DATA column.
                // The sample size doubles while both sides halved stay at least 200: for 1200x900
                // the scale goes 1, 2, 4 and stops because 150 is under 200, so the image decodes
                // at 300x225. It is then scaled to 512 x (225 * 512 / 300 = 384) and saved to
                // QuichChat, and that copy, when saved, is what gets sent.
                case SELECT_FILE_IMAGE:
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String selectedImagePath = cursor.getString(column_index);
                    if (selectedImagePath == null) {
                        Uttils.showToast(obj_ChatDetail, "Unable to load this image");
                        break;
                    }
                    final int REQUIRED_SIZE1 = 200;
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options2);
                    int scale1 = 1;
                    while (options2.outWidth / scale1 / 2 >= REQUIRED_SIZE1 && options2.outHeight / scale1 / 2 >= REQUIRED_SIZE1) {
                        scale1 *= 2;
                    }
                    options2.inSampleSize = scale1;
                    options2.inJustDecodeBounds = false;
                    str_ImagePath = selectedImagePath;
                    str_FilePath = "";
                    Log.e("String_Image_Path", str_ImagePath);
                    String filename2 = str_ImagePath.substring(str_ImagePath.lastIndexOf("/") + 1);
                    Log.e("FileName", filename2);
                    video_Preview.setVisibility(View.GONE);
                    image_Preview.setVisibility(View.VISIBLE);
                    Bitmap bitmap1;
                    bitmap1 = BitmapFactory.decodeFile(str_ImagePath, options2);
                    image_Preview.setImageBitmap(bitmap1);
                    Bitmap bm1 = BitmapFactory.decodeFile(selectedImagePath, options2);
                    int nh1 = (int) (bm1.getHeight() * (512.0 / bm1.getWidth()));
                    Bitmap scaled1 = Bitmap.createScaledBitmap(bm1, 512, nh1, true);
                    image_Preview.setImageBitmap(scaled1);
                    if (createDirectoryAndSaveFile(scaled1, filename2))
                        str_ImagePath = Environment.getExternalStorageDirectory() + File.separator + "QuichChat" + File.separator + filename2;
                    Log.e("Image From", "Image From Select File");
                    break;

                // Resolves the picked video to a file path the same way and stages it in
                // str_VideoPath for the send button; the preview plays from that path.
                case SELECT_FILE_VIDEO:
                    Uri selectedImageUri1 = data.getData();
                    String[] projection1 = {MediaStore.Images.Media.DATA};
                    Cursor cursor1 = managedQuery(selectedImageUri1, projection1, null, null, null);
                    int column_index2 = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor1.moveToFirst();
                    String selectedImagePath1 = cursor1.getString(column_index2);
                    if (selectedImagePath1 == null) {
                        Uttils.showToast(obj_ChatDetail, "Unable to load this image");
                        break;
                    }
                    final int REQUIRED_SIZE2 = 200;
                    BitmapFactory.Options options3 = new BitmapFactory.Options();
                    options3.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath1, options3);
                    int scale2 = 1;
                    while (options3.outWidth / scale2 / 2 >= REQUIRED_SIZE2 && options3.outHeight / scale2 / 2 >= REQUIRED_SIZE2) {
                        scale2 *= 2;
                    }
                    options3.inSampleSize = scale2;
                    options3.inJustDecodeBounds = false;
                    str_VideoPath = selectedImagePath1;
                    str_ImagePath = null;
                    str_FilePath = "";
                    Log.e("String_VideoPath", str_VideoPath);
                    image_Preview.setVisibility(View.GONE);
                    video_Preview.setVisibility(View.VISIBLE);
                    video_Preview.setVideoPath(str_VideoPath);
                    break;
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into the QuichChat folder, first deleting any file
     * with the same name, so picking two images that share a name replaces the earlier copy. Write
     * errors are printed and the partial file is removed. Returns whether the copy was written.
     */
    private boolean createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {
        File direct = new File(Environment.getExternalStorageDirectory() + "/QuichChat");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        File file = new File(direct, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }

    private void callVideoApi(String str_imagePath) {
        if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
            Uttils.showDialog(obj_ChatDetail);
            TypedFile typedFile = new TypedFile("video/*", new File(str_imagePath));
            ApiHandler.getApiService().getVideoResponse(getVideoMap(), typedFile, new Callback<GetImageVideoResponse>() {
                @Override
                public void success(GetImageVideoResponse getImageVideoResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getImageVideoResponse == null) {
                        Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getImageVideoResponse.getSuccess() == null) {
                        Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getImageVideoResponse.getSuccess().equals("1")) {
                        Uttils.dismissDialog();
                        Log.e("getVideo Response", getImageVideoResponse.getMsg());
                        Uttils.showToast(obj_ChatDetail, getImageVideoResponse.getMsg());
                    } else if (getImageVideoResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_ChatDetail, getImageVideoResponse.getMsg());
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    error.printStackTrace();
                    Log.e("Failed Retrofit", String.valueOf(error));
                    Uttils.showToast(obj_ChatDetail, "Failed Retrofit");
                }
            });
        } else Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.nointernet));
    }

    private void callImageApi(String str_imagePath) {
        if (Uttils.isNetworkAvailable(obj_ChatDetail)) {
            Uttils.showDialog(obj_ChatDetail);
            TypedFile typedFile = new TypedFile("image/*", new File(str_imagePath));
            ApiHandler.getApiService().getVideoResponse(getImageMap(), typedFile, new Callback<GetImageVideoResponse>() {
                @Override
                public void success(GetImageVideoResponse getImageVideoResponse, Response response) {
                    Log.e("ImageResponse", "Success");
                    if (getImageVideoResponse == null) {
                        Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getImageVideoResponse.getSuccess() == null) {
                        Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getImageVideoResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_ChatDetail, getImageVideoResponse.getMsg());
                    } else {
                        bshowLast = true;
                        getChatHistory(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    error.printStackTrace();
                    Log.e("Failed Retrofit", String.valueOf(error));
                    Uttils.showToast(obj_ChatDetail, "Failed Retrofit");
                }
            });
        } else Uttils.showToast(obj_ChatDetail, getResources().getString(R.string.nointernet));
    }

    /**
     * Fields for a video upload: user id, partner id as receiverid, chattype "V" and token.
     */
    private Map<String, String> getVideoMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_ChatDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("receiverid", str_SenderId);
        map.put("chattype", "V");
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("VideoMap", "" + map.keySet());
        return map;
    }

    /**
     * Same fields as getVideoMap, with chattype "I".
     */
    private Map<String, String> getImageMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_ChatDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("receiverid", str_SenderId);
        map.put("chattype", "I");
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("ImageMap", "" + map.keySet());
        return map;
    }

    private void showImageToast() {
        Toast.makeText(obj_ChatDetail, "Image Attach", Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds every view. The emoji, attachment and send icons are looked up inside
     * R.id.iv_attachment, the container that beginDelayedTransition animates. The reveal panel
     * starts GONE, matching hidden = true.
     */
    private void findById() {
        transitionsContainer = (ViewGroup) findViewById(R.id.iv_attachment);
        iv_EmojiIcon = (ImageView) transitionsContainer.findViewById(R.id.iv_emoji);
        iv_Attachment = (ImageView) transitionsContainer.findViewById(R.id.iv_chat_attachment);
        iv_Send = (ImageView) transitionsContainer.findViewById(R.id.iv_send);

        iv_AddQuickChatContact = (ImageView) findViewById(R.id.iv_add);
        iv_Back = (ImageView) findViewById(R.id.iv_back);
        iv_AudioCall = (ImageView) findViewById(R.id.iv_AudioCall);
        iv_VideoCall = (ImageView) findViewById(R.id.iv_VideoCall);
        iv_More = (ImageView) findViewById(R.id.iv_more_chat);
        iv_Delete = (ImageView) findViewById(R.id.iv_Delete);
        iv_Share = (ImageView) findViewById(R.id.iv_Share);
        iv_ProfilePic = (ImageView) findViewById(R.id.iv_ProfilePic);

        txt_Header = (TextView) findViewById(R.id.txt_Header);

        lv_ChatDetailMessage = (ListView) findViewById(R.id.lv_chat_messages);

        mEditEmojicon = (EmojiconEditText) findViewById(R.id.edt_msg);
        Uttils.setupFont(obj_ChatDetail, mEditEmojicon, "Raleway-Regular.ttf");

        frameLayout_Emoji = (FrameLayout) findViewById(R.id.emojicons);

        // The draft watcher is attached here, before setPrefrenceData runs, so restoring the draft
        // also re-saves it.
        mEditEmojicon.addTextChangedListener(new MyTextWatcher(mEditEmojicon));

        edt_Search = (EditText) findViewById(R.id.edt_Search);
        video_Preview = (VideoView) findViewById(R.id.video_preview);
        image_Preview = (ImageView) findViewById(R.id.image_preview);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container_chat_detail);
        lv_quickchat = (HorizontalListView) findViewById(R.id.lv_quickchat);

        ll_AddFriend = (LinearLayout) findViewById(R.id.ll_addFriend);
        ll_Hide = (LinearLayout) findViewById(R.id.ll_hide);
        ll_Show = (LinearLayout) findViewById(R.id.ll_show);
        ll_Quickchat_show = (LinearLayout) findViewById(R.id.ll_quickchat_show);
        ll_Quickchat_hide = (LinearLayout) findViewById(R.id.ll_quickchat_hide);

        ll_AudioCall = (LinearLayout) findViewById(R.id.ll_AudioCall);
        ll_VideoCall = (LinearLayout) findViewById(R.id.ll_VideoCall);
        ll_Share = (LinearLayout) findViewById(R.id.ll_Share);
        ll_More = (LinearLayout) findViewById(R.id.ll_more_chat);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        ll_OnlineStatus = (LinearLayout) findViewById(R.id.ll_UnreadCounter_bg);

        txt_OnLineStatus = (TextView) findViewById(R.id.txt_online_status);
        txt_Add = (TextView) findViewById(R.id.txt_add);
        txt_quickchat = (TextView) findViewById(R.id.txt_quickchat);
        rl_Main = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.rl_chat_main);

        mRevealView = (LinearLayout) findViewById(R.id.reveal_items);
        mRevealView.setVisibility(View.GONE);
        gallery_btn = (ImageButton) findViewById(R.id.gallery_img_btn);
        photo_btn = (ImageButton) findViewById(R.id.photo_img_btn);
        video_btn = (ImageButton) findViewById(R.id.video_img_btn);

        rl_Top = (RelativeLayout) findViewById(R.id.top_strip);

    }


    /**
     * The extras are read in a fixed order: chat-list entry, friend, favourite, push data, user.
     * Each non-null one overwrites str_SenderId, so the last present wins; push data changes the
     * id but not the header. Only the friend extra supplies forward content, and its values are
     * not trimmed.
     */
    private void getBundleData() {
        itemChatDetail = (GetChatListDetail) getIntent().getSerializableExtra("com.dranolix.quickchat.ser");
        itemFriend = (GetContactList) getIntent().getSerializableExtra("com.dranolix.quickchat.ser.friend");
        itemFavDetail = (GetFavouriteListResponse) getIntent().getSerializableExtra("com.dranolix.quickchat.ser.fav");
        ItemGetFcmData itemGetFcmData = (ItemGetFcmData) getIntent().getSerializableExtra("com.dranolix.quickchat.ser.fcm");
        itemUserDetail = (GetChatUserDetail) getIntent().getSerializableExtra("com.dranolix.quickchat.ser.user");

        if (itemChatDetail != null) {
            txt_Header.setText(Uttils.getTrimmedStringFromAPI((itemChatDetail.getName())));
            str_SenderId = Uttils.getTrimmedStringFromAPI(itemChatDetail.getId());
            // The profile URL is Constants.str_ImageUrl followed by the image name, and it is
            // loaded only when that name is non-empty and the joined string passes
            // Uttils.isValidUrl.
            if (itemChatDetail.getImage() != null && !itemChatDetail.getImage().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + itemChatDetail.getImage())) {
                str_ProfilePic = Constants.str_ImageUrl + itemChatDetail.getImage();
                imageLoader.displayImage(str_ProfilePic, iv_ProfilePic, QuickChat.getProductImageDisplayOption(this));

            }
        }

        if (itemFriend != null) {
            str_ForwordText = itemFriend.getStr_Chattext();
            str_ForwardImage = itemFriend.getStr_ChatImage();

            str_ForwordVideo = itemFriend.getStr_ChatVideo();

            txt_Header.setText(itemFriend.getName());
            str_SenderId = itemFriend.getId();
            if (itemFriend.getProfilePic() != null && !itemFriend.getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + itemFriend.getProfilePic())) {
                str_ProfilePic = Constants.str_ImageUrl + itemFriend.getProfilePic();
                imageLoader.displayImage(str_ProfilePic, iv_ProfilePic, QuickChat.getProductImageDisplayOption(this));
            }
        }

        if (itemFavDetail != null) {
            txt_Header.setText(Uttils.getTrimmedStringFromAPI(itemFavDetail.getName()));
            str_SenderId = Uttils.getTrimmedStringFromAPI(itemFavDetail.getId());
            if (itemFavDetail.getProfilePic() != null && !itemFavDetail.getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + itemFavDetail.getProfilePic())) {
                str_ProfilePic = Constants.str_ImageUrl + itemFavDetail.getProfilePic();

                imageLoader.displayImage(str_ProfilePic, iv_ProfilePic, QuickChat.getProductImageDisplayOption(this));
            }
        }

        if (itemGetFcmData != null) {
            str_SenderId = Uttils.getTrimmedStringFromAPI(itemGetFcmData.getStr_SenderId());
        }


        if (itemUserDetail != null) {
            txt_Header.setText(Uttils.getTrimmedStringFromAPI(itemUserDetail.getName()));
            str_SenderId = Uttils.getTrimmedStringFromAPI(itemUserDetail.getId());
            if (itemUserDetail.getProfilePic() != null && !itemUserDetail.getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + itemUserDetail.getProfilePic())) {
                str_ProfilePic = Constants.str_ImageUrl + itemUserDetail.getProfilePic();
                imageLoader.displayImage(str_ProfilePic, iv_ProfilePic, QuickChat.getProductImageDisplayOption(this));

            }
        }
    }

    /**
     * Back first closes the emoji panel, then hides any media preview, and only after both leaves
     * the screen; the staged path is not cleared here.
     */
    @Override
    public void onBackPressed() {
        if (frameLayout_Emoji.getVisibility() == View.VISIBLE)
            frameLayout_Emoji.setVisibility(View.GONE);
        else if (image_Preview.getVisibility() == View.VISIBLE || video_Preview.getVisibility() == View.VISIBLE) {
            image_Preview.setVisibility(View.GONE);
            video_Preview.setVisibility(View.GONE);
        } else super.onBackPressed();
    }

    /**
     * Inserts the emoji into mEditEmojicon through the library helper, which also fires the draft
     * watcher.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEditEmojicon, emojicon);
    }

    /**
     * Deletes through the library helper, so the draft watcher also sees the change.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditEmojicon);
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startHandler();
    }

    /**
     * The timer is cancelled here and created again in onRestart; onResume also runs one refresh.
     */
    @Override
    public void onStop() {
        super.onStop();
        active = false;
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        timer.cancel();
        helper.close();
    }

    /**
     * Saves the message box text as the draft for the current partner after every change, keyed by
     * str_SenderId. The switch on view id limits storage to R.id.edt_msg.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.edt_msg:
                    // keep the unsent draft per chat partner
                    sessionManager.setKeyUserIdData(str_SenderId, String.valueOf(editable));
                    String test = sessionManager.getKeyUserIdData(str_SenderId);
                    Log.e("Data", test);
                    break;
            }
        }
    }

    /**
     * Public hook that reloads the history quietly and, through bl_last, moves the list to its end
     * once.
     */
    public void getMessage() {
        Log.e("MTesdr", "Message received");
        bl_last = true;
        getChatHistory(false);
    }

    /**
     * One-shot flag read and cleared by the next successful history load.
     */
    Boolean bl_last = false;
}
