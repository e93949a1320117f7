/*
 * Shows one group's chat. It loads the group's messages from the server, lets the user type text
 * with an emoji panel, attach a camera photo, a gallery image or a gallery video, forward a
 * message, search, and leave the group. onCreate wires the views, reads the group from the intent
 * extras, restores the unsent draft, starts a 5-second polling timer and sends any forwarded
 * content at once. Every request goes through Retrofit with userid, groupid and token taken from
 * SessionManager. A successful send sets bshowLast and reloads the history, so the list ends on
 * its last row. The static fields expose the latest instance, its group id, its search box and
 * whether it is on screen.
 */
package com.dranolix.quickchat.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Adapter.AdapterGroupChatDetail;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListDetail;
import com.dranolix.quickchat.Model.GetGroupChatResponse.GetGroupChatDetail;
import com.dranolix.quickchat.Model.GetGroupChatResponse.GetGroupChatResponse;
import com.dranolix.quickchat.Model.GetGroupListResponse.GetGroupList;
import com.dranolix.quickchat.Model.GetLeaveGroupResponse.GetLeaveGroupResponse;
import com.dranolix.quickchat.Model.GetSendMessageResponse.GetImageVideoResponse.GetImageVideoResponse;
import com.dranolix.quickchat.Model.GetSendMessageResponse.GetSendTextMessageResponse;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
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

public class ActivityGroupChatDetail extends FragmentActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them, so each
     * value must stay distinct or one result would run another branch.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    private static final int SELECT_FILE_IMAGE = 1888;
    private static final int SELECT_FILE_VIDEO = 2000;
    private static final int PICKFILE_RESULT_CODE = 1;

    /**
     * Set in onCreate and used as the Context for dialogs, toasts, pickers and SessionManager.
     * Because it is static, it always points at the most recently created instance.
     */
    public static ActivityGroupChatDetail obj_GroupChat;
    /**
     * Filled by getBundleData from the intent extras. It keys the per-group draft in
     * SessionManager and goes into every request map. Being static, a newer instance overwrites
     * it.
     */
    public static String str_GroupId;
    /**
     * Search box toggled from the overflow menu. Each text change asks the adapter to redraw, and
     * tapping its right drawable clears it.
     */
    public static EditText edt_Search;
    /**
     * True from onStart until onStop, and reset to false again in onDestroy.
     */
    public static boolean active = false;
    SoftKeyboardLsnedRelativeLayout rl_Main;
    /**
     * The view with id iv_attachment that holds the emoji, attachment and send icons.
     * TransitionManager.beginDelayedTransition on it animates their visibility changes.
     */
    ViewGroup transitionsContainer;
    VideoView video_Preview;
    ImageView image_Preview;
    ImageView iv_EmojiIcon, iv_Attachment, iv_AudioCall, iv_ProfilePic, iv_VideoCall, iv_Send;
    TextView txt_Header;
    /**
     * Group picked from a list. Unlike itemChatDetail, it also carries forwarded text, image and
     * video.
     */
    GetGroupList item_GroupList;
    LinearLayout ll_Back, ll_More, ll_UnreadCounter;
    EmojiconEditText mEditEmojicon;
    FrameLayout frameLayout_Emoji;
    /**
     * Replaced as a whole on each successful history load, in reversed server order.
     * openOptionDialoug reads the tapped message from it by list position.
     */
    ArrayList<GetGroupChatDetail> list_GroupChatDetail;
    AdapterGroupChatDetail adp_GroupChatDetail;
    ListView lv_GroupChatDetailMessage;
    GetChatListDetail itemChatDetail;
    private ImageLoader imageLoader;
    String str_ProfilePic;
    String mCurrentPhotoPath;
    /**
     * Pending image to upload. While it is non-null, Send uploads it as an image instead of
     * sending text. It is set to null after Send only if the network was available at that moment.
     */
    String str_ImagePath;
    /**
     * Pending video to upload. Send checks it only when str_ImagePath is null, which is why the
     * gallery-video branch nulls str_ImagePath.
     */
    String str_VideoPath;
    /**
     * Set to "" whenever an image or video is chosen, and to the picked file's path in the
     * PICKFILE_RESULT_CODE branch.
     */
    String str_FilePath;
    /**
     * Output Uri handed to the camera app. It is saved in onSaveInstanceState and restored in
     * onCreate, so a result that arrives after the activity was recreated can still locate the
     * captured file.
     */
    private Uri fileUri;
    String mCurrentVideoPath;
    /**
     * Whether the reveal panel counts as hidden. It becomes false as soon as a show animation
     * starts, but true only when a hide animation ends.
     */
    private boolean hidden = true;
    /**
     * Forwarded content copied from item_GroupList. Non-empty values are sent on create, and
     * getGroupSendMessageMap picks them up. A successful text send blanks all three.
     */
    String str_ForwordText, str_ForwardImage, str_ForwordVideo;
    SessionManager sessionManager;
    /**
     * Set after this user's own send succeeds. The next successful history load scrolls to the end
     * and clears it.
     */
    boolean bshowLast = false;
    /**
     * Set by getMessage. The next successful history load scrolls to the end and clears it, the
     * same as bshowLast.
     */
    boolean bl_last = false;
    private ImageButton gallery_btn,photo_btn,video_btn;
    private SwipeRefreshLayout swipeContainer;
    private LinearLayout mRevealView;
    /**
     * Polling timer created in startHandler and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_detail);
        // fileUri is restored before anything else, so a camera result delivered to a recreated
        // activity still finds the captured file.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
        // Must be assigned before findById and the other setup calls, since they use obj_GroupChat
        // as their Context.
        obj_GroupChat = ActivityGroupChatDetail.this;
        imageLoader = ImageLoader.getInstance();
        sessionManager = new SessionManager(obj_GroupChat);
        // Order matters. Views are found first because getBundleData writes into txt_Header and
        // iv_ProfilePic. getBundleData must set str_GroupId before setPrefrenceData reads the
        // draft under it. forwordMessages runs last because it needs both the group id and the
        // views.
        findById();
        getBundleData();
        setAction();
        setPrefrenceData();
        setFont();
        setEmojiconFragment(false);
        startHandler();
        forwordMessages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output Uri across recreation; onCreate reads it back under the same
        // "fileUri" key.
        outState.putParcelable("fileUri", fileUri);
    }

    /**
     * Sends any content forwarded into this screen. Each non-empty field triggers a send, and
     * getGroupSendMessageMap is built with only that field set, so every field is sent once.
     */
    private void forwordMessages()
    {
        // Null and empty strings are both skipped, so only parts that actually hold content
        // produce a request.
        if(str_ForwordText != null && !str_ForwordText.equals(""))
        {
            Log.e("Sharefdkfhdfh",str_ForwordText);
            sendForwardPart(str_ForwordText, "", "");
        }

        if(str_ForwardImage != null && !str_ForwardImage.equals(""))
        {
            Log.e("Sharefdkfhdfh",str_ForwardImage);
            sendForwardPart("", str_ForwardImage, "");
        }
        if(str_ForwordVideo != null && !str_ForwordVideo.equals(""))
        {
            Log.e("Sharefdkfhdfh",str_ForwordVideo);
            sendForwardPart("", "", str_ForwordVideo);
        }
    }

    /**
     * Temporarily narrows the three forward fields to one part, sends it, then restores them. This
     * works because getGroupSendMessageMap runs synchronously while the request is being built,
     * before any reply. For example, with text "hi" and image "a.jpg" both set, the first call
     * builds chattext=hi, and the second blanks the text and builds share=I, chattext=a.jpg.
     */
    private void sendForwardPart(String str_Text, String str_Image, String str_Video)
    {
        String text = str_ForwordText, image = str_ForwardImage, video = str_ForwordVideo;
        str_ForwordText = str_Text;
        str_ForwardImage = str_Image;
        str_ForwordVideo = str_Video;
        callGroupSendTextMessageApi();
        // The restore runs before the server replies. The success callback later blanks all three
        // fields, so once any forwarded part succeeds, nothing is treated as forwarded any more.
        str_ForwordText = text;
        str_ForwardImage = image;
        str_ForwordVideo = video;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the screen as visible for code that reads the static active flag.
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        // Stops the polling timer so no further history requests start after destroy.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Places the emoji grid fragment into the R.id.emojicons container, which frameLayout_Emoji
     * shows and hides. Passing false sets useSystemDefault off.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    //Handler to communicate every 5 second with server
    private void startHandler() {
        // The Timer fires immediately and then every 5000 ms on a background thread. Each tick
        // moves to the UI thread and posts a Handler runnable delayed another 5000 ms. The first
        // silent poll therefore comes about 5 s after start, and later polls come roughly every 5
        // s.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Created on the UI thread inside runOnUiThread, so it is bound to the
                        // main looper and the delayed history call runs there.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                getGroupChatHistory(false);
                            }
                        }, 5000);
                    }
                });
            }
        }, 0, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this is the first load on open. With forwarded
        // content pending, the load is silent; otherwise it shows the progress dialog and the
        // error toasts.
        if(str_ForwordText != null && !str_ForwordText.equals(""))
        {
            getGroupChatHistory(false);
        }else if(str_ForwardImage != null && !str_ForwardImage.equals("")) {
            getGroupChatHistory(false);
        }else if(str_ForwordVideo != null && !str_ForwordVideo.equals("")) {
            getGroupChatHistory(false);
        }
        else {
            getGroupChatHistory(true);
        }
    }

    private void setFont() {
        // Loads the Raleway font from the assets folder and applies it to the header only; the
        // message field gets the same font in findById.
        Typeface fontLabstore = Typeface.createFromAsset(getAssets(), "Raleway-Regular.ttf");
        txt_Header.setTypeface(fontLabstore);
    }

    private void setPrefrenceData() {
        // Restores the unsent draft that MyTextWatcher stored under the group id. Setting the text
        // fires that watcher, which writes the same value back.
        String str_PrefrenceData = sessionManager.getKeyUserIdData(str_GroupId);
        mEditEmojicon.setText(Uttils.getTrimmedStringFromAPI(str_PrefrenceData));
        Log.e("SharredPrefrence", "" + str_PrefrenceData);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the message field through the emoji library's helper.
        EmojiconsFragment.input(mEditEmojicon, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditEmojicon);
    }

    private void setAction() {

        //Set soft keyboard Listner
        rl_Main.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            // While the keyboard is up, the emoji panel closes, the emoji and attachment icons
            // leave the row, and the attachment panel is hidden.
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

        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Manage more menu option
        ll_More.setOnClickListener(new View.OnClickListener() {
            // The attachment panel is hidden before the popup opens, and each menu pick returns
            // true to mark it as handled.
            @Override
            public void onClick(View view) {
                hideAttachment();
                PopupMenu popupMenu = new PopupMenu(obj_GroupChat, view);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.menu_groupchatdetail, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_search:
                                // Acts as a toggle. When the box is shown, it also takes focus and
                                // asks the input method to show the keyboard.
                                if (edt_Search.getVisibility() == View.VISIBLE) {
                                    edt_Search.setVisibility(View.GONE);
                                } else {
                                    edt_Search.setVisibility(View.VISIBLE);
                                    edt_Search.requestFocus();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(edt_Search, InputMethodManager.SHOW_IMPLICIT);
                                }
                                return true;
                            case R.id.menu_viewGroupDetail:
                                Bundle b = new Bundle();
                                // Passes the group id as a Serializable String under the same key
                                // this screen reads its own extras from.
                                b.putSerializable("com.dranolix.quickchat.ser", str_GroupId);
                                Intent i_GroupDetail = new Intent(obj_GroupChat, ActivityGroupDetail.class);
                                i_GroupDetail.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                i_GroupDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i_GroupDetail.putExtras(b);
                                startActivity(i_GroupDetail);
                                return true;

                            case R.id.menu_leaveGroup:
                                // The type string is used both in the confirmation text and as the
                                // action key checked in openAlert.
                                openAlert("LeaveGroup");
                                return true;

                            default:
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });


        //check network availablity for chat connection
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Both branches only stop the spinner and differ only in the log line; no reload
            // happens here, because new messages arrive through the polling timer.
            @Override
            public void onRefresh() {
                hideAttachment();
                if (Uttils.isNetworkAvailable(obj_GroupChat)) {
                    Log.e("ChatConnection", "Availbe");
                    swipeContainer.setRefreshing(false);
                } else {
                    Log.e("ChatConnection", "Not  Availbe");
                    swipeContainer.setRefreshing(false);
                }
            }
        });

        // Toggle emoji panel
        iv_EmojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and the attachment panel first, then toggles the emoji panel
                // between VISIBLE and GONE.
                Uttils.hideSoftKeyboard(obj_GroupChat);
                hideAttachment();
                if (frameLayout_Emoji.getVisibility() == View.VISIBLE) {
                    frameLayout_Emoji.setVisibility(View.GONE);
                } else {
                    frameLayout_Emoji.setVisibility(View.VISIBLE);
                }
            }
        });

        // Toggle emoji and attachment icons on message field click
        mEditEmojicon.setOnClickListener(new View.OnClickListener() {
            // Starts false, so the first tap hides the two icons and the second shows them. It
            // tracks only its own taps, not the real icon state, which the keyboard listener and a
            // send also change.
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

        //Open attachment option dialoug
        iv_Attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAttachmentDialoug();
            }
        });

        //Check any attachment data available for send
        iv_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Priority is image, then video, then text. An image or video path is cleared only
                // when the network is available at the click, so offline the preview and path stay
                // for another try. The upload methods show their own no-internet toast.
                hideAttachment();
                if (str_ImagePath != null) {
                    callImageApi(str_ImagePath);
                    if (Uttils.isNetworkAvailable(obj_GroupChat)) {
                        image_Preview.setVisibility(View.GONE);
                        str_ImagePath = null;
                    }
                } else if (str_VideoPath != null) {
                    callVideoApi(str_VideoPath);
                    if (Uttils.isNetworkAvailable(obj_GroupChat)) {
                        video_Preview.setVisibility(View.GONE);
                        str_VideoPath = null;
                    }
                } else {
                    // Text is sent only when it is non-empty. The stored draft is cleared before
                    // the request; the failure callback writes the current text back as the draft.
                    // Offline, only the emoji panel closes, and the draft saved by MyTextWatcher
                    // stays.
                    if (!mEditEmojicon.getText().toString().equals("") && mEditEmojicon.getText().toString() != null) {
                        if (Uttils.isNetworkAvailable(obj_GroupChat)) {
                            Log.e("Network", "Avalible");
                            sessionManager.clearUserIdData(str_GroupId);
                            frameLayout_Emoji.setVisibility(View.GONE);
                            if (mEditEmojicon.getText().toString() != null && !mEditEmojicon.getText().toString().equals("")) {
                                callGroupSendTextMessageApi();
                            }
                        } else {
                            Log.e("Network", "Not Avalible");
                            frameLayout_Emoji.setVisibility(View.GONE);
                        }
                    } else {
                        Uttils.showToast(obj_GroupChat, "Unble to send blank  data");
                    }
                }
            }
        });

        // Pick image from gallery
        gallery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a chooser over ACTION_PICK on the external image collection; the result
                // arrives as SELECT_FILE_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE_IMAGE);
            }
        });

        // Click image by camera
        photo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera writes the full-size photo to a file created in
                // dispatchTakePictureIntent; the result arrives as
                // CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
                dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
        });

        // Pick video from gallery
        video_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE_VIDEO);
            }
        });

        //Long Click Listener to forword message to other contact
        lv_GroupChatDetailMessage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning false leaves the long press not consumed.
                openOptionDialoug(position);
                return false;
            }
        });

        //search textwatcher
        edt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only asks the existing adapter to redraw; the list itself is not rebuilt or
                // filtered here.
                if (adp_GroupChatDetail != null) {
                    adp_GroupChatDetail.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Clear search text when the right drawable is tapped
        edt_Search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. A release whose
                    // raw x lies within that drawable's width from the view's right edge clears
                    // the text. For example, with right 1000 and a 48 px drawable, x >= 952 clears
                    // the box.
                    if (event.getRawX() >= (edt_Search.getRight() - edt_Search.getCompoundDrawables()[2].getBounds().width())) {
                        edt_Search.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

    }

    private void openOptionDialoug(final int position) {


        // Only the tapped message's text is forwarded, under the "ChatText" extra, to
        // ActivityContact. position indexes list_GroupChatDetail as it stands when the option is
        // chosen.
        final CharSequence[] options = {"Forward", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(obj_GroupChat);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Forward")) {
                    Bundle b = new Bundle();
                    b.putString("ChatText", list_GroupChatDetail.get(position).getChatText());
                    Intent i_Contact = new Intent(obj_GroupChat, ActivityContact.class);
                    i_Contact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i_Contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    i_Contact.putExtras(b);
                    startActivity(i_Contact);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        // The window animation is set on the created dialog before show so it applies on opening;
        // openAlert does the same.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        alertDialog.show();

    }

    private void dispatchTakePictureIntent(int actionCode) {
        Uttils.isDeviceSupportCamera(obj_GroupChat);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle ACTION_IMAGE_CAPTURE, nothing happens and no feedback is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, and then no camera intent is started.
                photoFile = Uttils.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                // fileUri is kept so onActivityResult can find the full-size image. With
                // EXTRA_OUTPUT set, the camera writes to that Uri instead of returning the image
                // in the result intent.
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                fileUri = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(takePictureIntent, actionCode);
            }
        }
    }

    private void dispatchTakeVideoIntent(int actionCode) {
        // Same flow as dispatchTakePictureIntent, using ACTION_VIDEO_CAPTURE and a video file from
        // Uttils.createVideoFile. It stores its output in fileUri and mCurrentVideoPath.
        Uttils.isDeviceSupportCamera(obj_GroupChat);

        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            File videoFile = null;
            try {
                videoFile = Uttils.createVideoFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (videoFile != null) {
                mCurrentVideoPath = videoFile.getAbsolutePath();
                Log.e("in dispatchVideo", mCurrentVideoPath);
                fileUri = Uri.fromFile(videoFile);
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(takeVideoIntent, actionCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, including a cancelled pick, shows the cancel toast whatever the
        // request code was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                    // fileUri comes from dispatchTakePictureIntent, or from the saved state if the
                    // activity was recreated while the camera was open.
                    str_ImagePath = fileUri.getPath();
                    video_Preview.setVisibility(View.GONE);
                    image_Preview.setVisibility(View.VISIBLE);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // An inSampleSize of 8 decodes at one eighth of the width and height, for
                    // example 4000x3000 to 500x375, for the preview only. The upload uses the full
                    // file at str_ImagePath.
                    options.inSampleSize = 8;
                    Bitmap bitmap = (BitmapFactory.decodeFile(fileUri.getPath(), options));
                    image_Preview.setImageBitmap(bitmap);

                    // Choosing an image clears any file picked through PICKFILE_RESULT_CODE.
                    if (str_ImagePath != null && !str_ImagePath.equals("")) {
                        str_FilePath = "";
                    }

                    break;

                case CAMERA_CAPTURE_VIDEO_REQUEST_CODE:
                    // The captured path is stored in str_ImagePath, not str_VideoPath, so Send
                    // uploads it through callImageApi as chattype I.
                    str_ImagePath = fileUri.getPath();
                    image_Preview.setVisibility(View.GONE);
                    video_Preview.setVisibility(View.VISIBLE);
                    video_Preview.setVideoPath(str_ImagePath);

                    BitmapFactory.Options options1 = new BitmapFactory.Options();
                    options1.inSampleSize = 8;
                    Bitmap bitmap1 = (BitmapFactory.decodeFile(fileUri.getPath(), options1));
                    image_Preview.setImageBitmap(bitmap1);
                    Bitmap bm = BitmapFactory.decodeFile(fileUri.getPath(), options1);
                    // Scales to 512 px wide and keeps the aspect ratio. For example, a 500x375
                    // decode gives nh = (int)(375 * 512 / 500) = 384, so the result is 512x384.
                    int nh = (int) (bm.getHeight() * (512.0 / bm.getWidth()));
                    Bitmap scaled = Bitmap.createScaledBitmap(bm, 512, nh, true);
                    image_Preview.setImageBitmap(scaled);
                    String filename = str_ImagePath.substring(str_ImagePath.lastIndexOf("/") + 1);
                    Log.e("FileName", filename);
                    // When saved, the upload path points to the rescaled JPEG copy written by
                    // createDirectoryAndSaveFile, not to the captured file.
                    if (createDirectoryAndSaveFile(scaled, filename))
                        str_ImagePath = Environment.getExternalStorageDirectory() + File.separator + "QuichChat" + File.separator + filename;

                    if (str_ImagePath != null && !str_ImagePath.equals("")) {
                        str_FilePath = "";
                    }
                    break;

                case SELECT_FILE_IMAGE:
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    // managedQuery maps the content Uri to a file path through the DATA column. A
                    // null path shows a toast and leaves the previous selection untouched.
                    Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String selectedImagePath = cursor.getString(column_index);
                    if (selectedImagePath == null) {
                        Uttils.showToast(obj_GroupChat, "Unable to load this image");
                        break;
                    }
                    BitmapFactory.Options options2 = new BitmapFactory.Options();

                    // A bounds-only decode fills outWidth and outHeight without allocating pixels,
                    // which lets the sample size be chosen before the real decode.
                    options2.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options2);

                    final int requiredSize = 200;
                    int scale = 1;
                    // Doubles scale while both halved sizes stay at least 200. For a 3000x2000
                    // image: scale 2 (1500x1000), 4 (750x500), 8 (375x250); then 187 < 200 stops
                    // it, so the decode is 375x250.
                    while (options2.outWidth / scale / 2 >= requiredSize && options2.outHeight / scale / 2 >= requiredSize) {
                        scale *= 2;
                    }
                    options2.inSampleSize = scale;
                    options2.inJustDecodeBounds = false;


                    str_ImagePath = selectedImagePath;
                    // The gallery image replaces any picked file. str_VideoPath is left as it was,
                    // but Send checks the image path first.
                    str_FilePath = "";
                    Log.e("String_Image_Path", str_ImagePath);
                    String filename2 = str_ImagePath.substring(str_ImagePath.lastIndexOf("/") + 1);
                    Log.e("FileName", filename2);
                    video_Preview.setVisibility(View.GONE);
                    image_Preview.setVisibility(View.VISIBLE);

                    Bitmap bitmap2 = (BitmapFactory.decodeFile(str_ImagePath, options2));
                    image_Preview.setImageBitmap(bitmap2);

                    Bitmap bm2 = BitmapFactory.decodeFile(selectedImagePath, options2);
                    // Takes the sampled bitmap to 512 px wide. The 375x250 example gives nh =
                    // (int)(250 * 512 / 375) = 341.
                    int nh2 = (int) (bm2.getHeight() * (512.0 / bm2.getWidth()));
                    Bitmap scaled2 = Bitmap.createScaledBitmap(bm2, 512, nh2, true);
                    image_Preview.setImageBitmap(scaled2);
                    // The upload uses the saved 512 px-wide copy when it was saved, and the
                    // original gallery file otherwise.
                    if (createDirectoryAndSaveFile(scaled2, filename2))
                        str_ImagePath = Environment.getExternalStorageDirectory() + File.separator + "QuichChat" + File.separator + filename2;
                    break;

                case SELECT_FILE_VIDEO:
                    Uri selectedImageUri1 = data.getData();
                    String[] projection1 = {MediaStore.Images.Media.DATA};
                    // MediaStore.Images.Media.DATA is the shared _data column name, so the same
                    // projection also resolves a video Uri to its file path.
                    Cursor cursor2 = managedQuery(selectedImageUri1, projection1, null, null, null);
                    int column_index2 = cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor2.moveToFirst();
                    String selectedImagePath2 = cursor2.getString(column_index2);
                    if (selectedImagePath2 == null) {
                        Uttils.showToast(obj_GroupChat, "Unable to load this image");
                        break;
                    }
                    BitmapFactory.Options options3 = new BitmapFactory.Options();

                    options3.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath2, options3);

                    final int requiredSize1 = 200;
                    int scale1 = 1;
                    while (options3.outWidth / scale1 / 2 >= requiredSize1 && options3.outHeight / scale1 / 2 >= requiredSize1) {
                        scale1 *= 2;
                    }
                    options3.inSampleSize = scale1;
                    options3.inJustDecodeBounds = false;


                    // Setting the video path and nulling the image path makes Send take the video
                    // branch, since it checks the image path first.
                    str_VideoPath = selectedImagePath2;
                    str_ImagePath = null;
                    str_FilePath = "";
                    Log.e("String_VideoPath", str_VideoPath);
                    image_Preview.setVisibility(View.GONE);
                    video_Preview.setVisibility(View.VISIBLE);
                    // The VideoView preview loads the chosen file directly; no thumbnail bitmap is
                    // made for videos from the gallery.
                    video_Preview.setVideoPath(str_VideoPath);
                    break;

                case PICKFILE_RESULT_CODE:
                    // -1 is the value of RESULT_OK. The picked file's Uri path goes into
                    // str_FilePath, and the image path is set to "".
                    if (resultCode == -1) {
                        str_FilePath = data.getData().getPath();
                        str_ImagePath = "";
                    }
                    break;
            }
        } else {
            // Shown for every non-OK result code, whichever picker or camera request produced it.
            Uttils.showToast(obj_GroupChat, "User Cancelled the Captured file...");
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under QuichChat on external storage. Any existing
     * file with the same name is deleted first, so the copy always reflects the latest pick.
     * Errors are printed and the partial file is removed. Returns whether the copy was written.
     */
    private boolean createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {
        File direct = new File(Environment.getExternalStorageDirectory() + "/QuichChat");
        if (!direct.exists()) {
            // The result of mkdirs is not checked. If the folder is missing, the FileOutputStream
            // throws, and the catch deletes the file and returns false.
            direct.mkdirs();
        }
        File file = new File(direct, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 keeps the JPEG as close as the format allows to the scaled bitmap; the
            // bitmap is not recycled here.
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


    private void openAttachmentDialoug() {
        // The circle's centre x is left + right and its y is the panel's top. For a panel at left
        // 0 and right 1080, cx is 1080, the right edge. The radius is the larger side, so a
        // 1080x300 panel gives 1080.
        int cx = mRevealView.getLeft() + mRevealView.getRight();
        int cy = mRevealView.getTop();
        int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

        // Below Lollipop, the support-library SupportAnimator runs for 700 ms, and reverse() gives
        // the matching shrink from the radius back to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SupportAnimator animator =
                    ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(700);

            SupportAnimator animator_reverse = animator.reverse();
            // Showing makes the panel VISIBLE before the grow starts and sets hidden false at
            // once. Hiding sets hidden true only when the shrink ends, so a second tap during the
            // shrink runs another hide.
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
            // On Lollipop and above, the platform circular reveal is used with its default
            // duration, and the hide animator's listener makes the panel INVISIBLE at the end.
            if (hidden) {
                Animator anim = android.view.ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0f, (float) radius);
                mRevealView.setVisibility(View.VISIBLE);
                anim.start();
                hidden = false;

            } else {
                Animator anim = android.view.ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, (float) radius, 0f);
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


    @Override
    public void onBackPressed() {
        // Back closes an open emoji panel first; only a second back leaves the screen.
        if (frameLayout_Emoji.getVisibility() == View.VISIBLE) {
            frameLayout_Emoji.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Always runs the support-library shrink on every API level, whatever the current hidden
     * value, and ends with the panel INVISIBLE and hidden true. Many handlers call it so the
     * attachment panel closes whenever the user does something else.
     */
    private void hideAttachment() {
        int cx = mRevealView.getLeft() + mRevealView.getRight();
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

    // Open Alert dialoug forLeaveGroup option
    private void openAlert(final String str_Type) {
        // The type string both fills the question text and selects the action; only "LeaveGroup"
        // does anything on yes.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(obj_GroupChat);
        alertDialogBuilder.setMessage("Are you sure, want to  " + str_Type + "?");
        alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (str_Type.equals("LeaveGroup")) {
                    callLeaveGroupApi();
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

    // Call ImageApi groupImageVideoResponse
    private void callImageApi(String str_imagePath) {
        // Offline, only the no-internet toast is shown and no request is made.
        if (Uttils.isNetworkAvailable(obj_GroupChat)) {
            Uttils.showDialog(obj_GroupChat);
            TypedFile typedFile = new TypedFile("image/*", new File(str_imagePath));
            ApiHandler.getApiService().getGroupImageVideoResponse(getImageMap(), typedFile, new Callback<GetImageVideoResponse>() {
                @Override
                public void success(GetImageVideoResponse getImageVideoResponse, Response response) {
                    Uttils.dismissDialog();
                    // A null body or a missing success value gives the generic message, and "0"
                    // shows the server's msg. Any other value counts as success: it sets bshowLast
                    // and starts a silent reload that scrolls to the end.
                    if (getImageVideoResponse == null) {
                        Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                    } else if (getImageVideoResponse.getSuccess() == null) {
                        Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                    } else if (getImageVideoResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_GroupChat, getImageVideoResponse.getMsg());
                    } else {
                        Uttils.dismissDialog();
                        Log.e("getImage Response", getImageVideoResponse.getMsg());
                        bshowLast = true;
                        getGroupChatHistory(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_GroupChat, "Failed Retrofit");
                }
            });
        } else {
            Uttils.showToast(obj_GroupChat, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Builds the fields for an image upload: chattype "I" plus the user id, group id and token
     * from a fresh SessionManager. Only the key names are logged.
     */
    private Map<String, String> getImageMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_GroupChat);
        map.put("userid", sessionManager.getKeyId());
        map.put("groupid", str_GroupId);
        map.put("chattype", "I");
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("ImageMap", "" + map.keySet());
        return map;
    }

    // Call VideoApi groupImageVideoResponse
    private void callVideoApi(String str_imagePath) {
        if (Uttils.isNetworkAvailable(obj_GroupChat)) {
            Uttils.showDialog(obj_GroupChat);
            TypedFile typedFile = new TypedFile("video/*", new File(str_imagePath));
            ApiHandler.getApiService().getGroupImageVideoResponse(getVideoMap(), typedFile, new Callback<GetImageVideoResponse>() {
                @Override
                public void success(GetImageVideoResponse getImageVideoResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getImageVideoResponse == null) {
                        Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                    } else if (getImageVideoResponse.getSuccess() == null) {
                        Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                    } else if (getImageVideoResponse.getSuccess().equals("1")) {
                        Uttils.dismissDialog();
                        Log.e("getVideo Response", getImageVideoResponse.getMsg());
                        Uttils.showToast(obj_GroupChat, getImageVideoResponse.getMsg());
                        bshowLast = true;
                        getGroupChatHistory(false);
                    } else if (getImageVideoResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_GroupChat, getImageVideoResponse.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_GroupChat, "Failed Retrofit");
                }
            });
        } else {
            Uttils.showToast(obj_GroupChat, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Same fields as getImageMap except chattype "V".
     */
    private Map<String, String> getVideoMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_GroupChat);
        map.put("userid", sessionManager.getKeyId());
        map.put("groupid", str_GroupId);
        map.put("chattype", "V");
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("VideoMap", "" + map.keySet());
        return map;
    }

    private void callLeaveGroupApi() {

        if (Uttils.isNetworkAvailable(obj_GroupChat)) {
            Uttils.showDialog(obj_GroupChat);
            // Both the "0" branch and the success branch only toast the server message. The screen
            // stays open and no reload follows.
            ApiHandler.getApiService().getLeaveGroupResponse(getLeaveGroupMap(), new Callback<GetLeaveGroupResponse>() {
                @Override
                public void success(GetLeaveGroupResponse getLeaveGroupResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getLeaveGroupResponse == null) {
                        Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                    } else if (getLeaveGroupResponse.getSuccess() == null) {
                        Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                    } else if (getLeaveGroupResponse.getMsg() == null) {
                        Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                    } else if (getLeaveGroupResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_GroupChat, getLeaveGroupResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_GroupChat, getLeaveGroupResponse.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                }
            });
        } else {
            Uttils.showToast(obj_GroupChat, getResources().getString(R.string.nointernet));
        }
    }

    //get data to send in parameter in leave group api
    private Map<String, String> getLeaveGroupMap() {
        // Leave-group fields: user id, group id and token, with no chattype.
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_GroupChat);
        map.put("userid", sessionManager.getKeyId());
        map.put("groupid", str_GroupId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetLeaveGroupMap", String.valueOf(map.keySet()));
        return map;
    }

    //Call GroupSendTextMessage Api to send message to server
    private void callGroupSendTextMessageApi() {
        // Unlike the other senders, there is no network check here. Send checks before calling,
        // and forwordMessages calls through sendForwardPart without a check; offline, Retrofit's
        // failure path runs.
        Uttils.showDialog(obj_GroupChat);
        ApiHandler.getApiService().getGroupSendMessageResponse(getGroupSendMessageMap(), new Callback<GetSendTextMessageResponse>() {
            @Override
            public void success(GetSendTextMessageResponse getSendTextMessageResponse, Response response) {
                Uttils.dismissDialog();
                // The emoji and attachment icons come back on any reply, whatever the outcome.
                TransitionManager.beginDelayedTransition(transitionsContainer);
                iv_EmojiIcon.setVisibility(View.VISIBLE);
                iv_Attachment.setVisibility(View.VISIBLE);
                if (getSendTextMessageResponse == null) {
                    Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                } else if (getSendTextMessageResponse.getSuccess() == null) {
                    Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                } else if (getSendTextMessageResponse.getMsg() == null) {
                    Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                } else if (getSendTextMessageResponse.getSuccess().equals("0")) {
                    Uttils.showToast(obj_GroupChat, getSendTextMessageResponse.getMsg());
                } else {
                    // Clearing the field fires MyTextWatcher, which stores "" as this group's
                    // draft. The forward fields are blanked so later sends and onResume use the
                    // typed text.
                    mEditEmojicon.setText("");
                    bshowLast = true;
                    str_ForwordVideo = "";
                    str_ForwordText = "";
                    str_ForwardImage = "";
                    getGroupChatHistory(false);
                    Uttils.hideSoftKeyboard(obj_GroupChat);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Uttils.dismissDialog();
                // Saves the current field text as the group's draft, so it is restored the next
                // time the screen opens.
                sessionManager.setKeyUserIdData(str_GroupId, mEditEmojicon.getText().toString());
                Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
            }
        });
    }

    //get GroupSendTextMessage to send parameter in GroupSendTextMessage api
    private Map<String, String> getGroupSendMessageMap() {
        // chattype is always "T". Forwarded media is sent as text, with a share flag of "I" or "V"
        // and the forwarded value in chattext. Priority is forwarded text, then image, then video,
        // then the typed message.
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_GroupChat);
        map.put("userid", sessionManager.getKeyId());
        map.put("groupid", str_GroupId);
        map.put("chattype", "T");
        map.put("token", sessionManager.getKeyUserToken());
        if (str_ForwordText != null && !str_ForwordText.equals("")) {
            map.put("chattext", str_ForwordText);
        }else if(str_ForwardImage != null && !str_ForwardImage.equals("")) {
            map.put("share", "I");
            map.put("chattext", str_ForwardImage);
        }
        else if(str_ForwordVideo != null && !str_ForwordVideo.equals("")) {
            map.put("share", "V");
            map.put("chattext", str_ForwordVideo);
        }else{
            map.put("chattext", StringEscapeUtils.escapeJava(mEditEmojicon.getText().toString().trim()));
        }
        Log.e("GetGroupSendMessage", "" + map.keySet());
        return map;
    }


    //Call GroupChatHistory Api to get chat messages from server
    private void getGroupChatHistory(final boolean showPopup) {

        // Offline, the method does nothing, not even a toast. showPopup controls the progress
        // dialog and the error toasts, while dismissDialog runs on every reply.
        if (Uttils.isNetworkAvailable(obj_GroupChat)) {
            if (showPopup) {
                Uttils.showDialog(obj_GroupChat);
            }
            ApiHandler.getApiService().getGroupChatHistory(groupChatHistoryMap(), new Callback<GetGroupChatResponse>() {
                @Override
                public void success(GetGroupChatResponse getGroupChatResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getGroupChatResponse == null) {
                        if (showPopup) {
                            Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                        }
                    } else if (getGroupChatResponse.getSuccess() == null) {
                        if (showPopup) {
                            Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                        }
                    } else if (getGroupChatResponse.getData() == null) {
                        if (showPopup) {
                            Uttils.showToast(obj_GroupChat, "No , Record Found");
                        }
                    } else if (getGroupChatResponse.getSuccess().equals("0")) {
                        if (showPopup) {
                            Uttils.showToast(obj_GroupChat, getGroupChatResponse.getMsg());
                        }
                    } else {
                        // The new empty list is replaced at once by the response data, which is
                        // then reversed in place.
                        list_GroupChatDetail = new ArrayList<GetGroupChatDetail>();
                        list_GroupChatDetail = getGroupChatResponse.getData();
                        Collections.reverse(list_GroupChatDetail);
                        try {
                            // The scroll state is saved before the adapter is swapped and restored
                            // after, so a poll keeps the user's position. Only bshowLast or
                            // bl_last force the selection to the end afterwards.
                            Parcelable state = lv_GroupChatDetailMessage.onSaveInstanceState();
                            adp_GroupChatDetail = new AdapterGroupChatDetail(obj_GroupChat, list_GroupChatDetail);
                            lv_GroupChatDetailMessage.setAdapter(adp_GroupChatDetail);
                            lv_GroupChatDetailMessage.setSelection(list_GroupChatDetail.size());
                            lv_GroupChatDetailMessage.onRestoreInstanceState(state);
                            if (bshowLast) {
                                lv_GroupChatDetailMessage.setSelection(list_GroupChatDetail.size());
                                bshowLast = false;
                            }
                            if (bl_last) {
                                lv_GroupChatDetailMessage.setSelection(list_GroupChatDetail.size());
                                bl_last = false;
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    if (showPopup) {
                        Uttils.showToast(obj_GroupChat, getResources().getString(R.string.oppsmessages));
                    }
                }
            });
        }
    }

    //Get data to send using GroupChatHistory Api
    private Map<String, String> groupChatHistoryMap() {
        // History fields: user id, group id and token, with no chattype.
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_GroupChat);
        map.put("userid", sessionManager.getKeyId());
        map.put("groupid", str_GroupId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetGroupchatMap", "" + map.keySet());
        return map;
    }

    //Get Bundle Data
    private void getBundleData() {
        // Reads two possible extras. If both are present, item_GroupList's name, id and picture
        // win because they are applied second. Only item_GroupList supplies forwarded content.
        itemChatDetail = (GetChatListDetail) getIntent().getSerializableExtra("com.dranolix.quickchat.ser");
        item_GroupList = (GetGroupList) getIntent().getSerializableExtra("com.dranolix.quickchat.ser.friend");
        if (itemChatDetail != null) {
            txt_Header.setText(Uttils.getTrimmedStringFromAPI(itemChatDetail.getName()));
            str_GroupId = Uttils.getTrimmedStringFromAPI(itemChatDetail.getId());
            Log.e("GroupID", str_GroupId);
            // The picture loads only when the image name is non-empty and the base URL plus name
            // passes Uttils.isValidUrl; otherwise the layout's default image stays.
            if (itemChatDetail.getImage() != null && !itemChatDetail.getImage().equals("")) {
                if (Uttils.isValidUrl(Constants.str_ImageUrl + itemChatDetail.getImage())) {
                    imageLoader.displayImage(Constants.str_ImageUrl + itemChatDetail.getImage(), iv_ProfilePic, QuickChat.getProductImageDisplayOption(this));
                }
            }
        }
        if (item_GroupList != null) {
            txt_Header.setText(Uttils.getTrimmedStringFromAPI(item_GroupList.getName()));
            str_GroupId = Uttils.getTrimmedStringFromAPI(item_GroupList.getId());
            Log.e("GroupID", str_GroupId);
            str_ForwordText = item_GroupList.getStr_Chattext();
            str_ForwardImage = item_GroupList.getStr_ChatImage();
            str_ForwordVideo = item_GroupList.getStr_ChatVideo();
            if (item_GroupList.getImage() != null && !item_GroupList.getImage().equals("")) {
                if (Uttils.isValidUrl(Constants.str_ImageUrl + item_GroupList.getImage())) {
                    imageLoader.displayImage(Constants.str_ImageUrl + item_GroupList.getImage(), iv_ProfilePic, QuickChat.getProductImageDisplayOption(this));
                }
            }
        }
    }

    //find view by Id
    private void findById() {
        // The emoji, attachment and send icons are looked up inside the iv_attachment container;
        // everything else is looked up in the activity layout.
        transitionsContainer = (ViewGroup) findViewById(R.id.iv_attachment);
        iv_EmojiIcon = (ImageView) transitionsContainer.findViewById(R.id.iv_emoji);
        iv_Attachment = (ImageView) transitionsContainer.findViewById(R.id.iv_chat_attachment);
        iv_Send = (ImageView) transitionsContainer.findViewById(R.id.iv_send);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        iv_VideoCall = (ImageView) findViewById(R.id.iv_VideoCall);
        iv_AudioCall = (ImageView) findViewById(R.id.iv_AudioCall);
        iv_ProfilePic = (ImageView) findViewById(R.id.iv_ProfilePic);
        ll_More = (LinearLayout) findViewById(R.id.ll_more_chat);
        ll_UnreadCounter = (LinearLayout) findViewById(R.id.ll_UnreadCounter_bg);
        video_Preview = (VideoView) findViewById(R.id.video_preview);
        image_Preview = (ImageView) findViewById(R.id.image_preview);
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container_chat_detail);
        rl_Main = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.rl_chat_main);
        edt_Search = (EditText) findViewById(R.id.edt_Search);
        mEditEmojicon = (EmojiconEditText) findViewById(R.id.edt_msg);
        Uttils.setupFont(obj_GroupChat, mEditEmojicon, "Raleway-Regular.ttf");
        // The watcher is attached before setPrefrenceData sets the draft text, so restoring the
        // draft also writes it back to storage.
        mEditEmojicon.addTextChangedListener(new MyTextWatcher(mEditEmojicon));
        frameLayout_Emoji = (FrameLayout) findViewById(R.id.emojicons);
        mRevealView = (LinearLayout) findViewById(R.id.reveal_items);
        // The reveal panel starts GONE, matching hidden's initial true. The call buttons and
        // unread counter are hidden on this screen.
        mRevealView.setVisibility(View.GONE);
        iv_VideoCall.setVisibility(View.GONE);
        iv_AudioCall.setVisibility(View.GONE);
        ll_UnreadCounter.setVisibility(View.GONE);
        txt_Header = (TextView) findViewById(R.id.txt_Header);
        lv_GroupChatDetailMessage = (ListView) findViewById(R.id.lv_group_chat_messages);
        gallery_btn = (ImageButton) findViewById(R.id.gallery_img_btn);
        photo_btn = (ImageButton) findViewById(R.id.photo_img_btn);
        video_btn = (ImageButton) findViewById(R.id.video_img_btn);
    }

    /**
     * Public entry point that sets bl_last, so the silent reload it starts ends scrolled to the
     * last row.
     */
    public void getMessage() {
        Log.e("MTesdr", "Message received");
        bl_last = true;
        getGroupChatHistory(false);
    }

    //set data to preference
    private class MyTextWatcher implements TextWatcher {
        /**
         * The watched view. afterTextChanged checks its id, so only the message field writes a
         * draft.
         */
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.edt_msg:
                    // Every edit stores the whole current text under the group id, so the draft
                    // survives leaving the screen or a failed send.
                    sessionManager.setKeyUserIdData(str_GroupId, String.valueOf(editable));
                    String test = sessionManager.getKeyUserIdData(str_GroupId);
                    Log.e("Data", test);
                    break;
            }
        }
    }
}
