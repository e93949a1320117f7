/*
 * Shows one friend's profile, filled from one of two serialized intent extras, and lets the user
 * block, unblock or remove that friend, clear the chat, open the chat, or save the profile picture
 * to external storage. onCreate reads the extras into fields that later calls depend on:
 * str_FriendId feeds the block, unblock and remove request maps, while getContactList and
 * userDetail decide which id or picture the menu actions use. Each server action goes through a
 * yes/no dialog, then a Retrofit callback that dismisses the progress dialog and reads the
 * response's string "success" field, where "0" means the server refused. Saving the picture starts
 * an AsyncTask that reports progress through one notification, and a broadcast receiver cancels
 * the running tasks when it hears that the notification was removed.
 */
package com.dranolix.quickchat.Activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetBlockedListResponse.GetBlockedResponse;
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetChatUserDetail;
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListDetail;
import com.dranolix.quickchat.Model.GetClearChatMessageResponse.GetClearChatMessageResponse;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.Model.GetRemoveFriendResponse.GetRemoveFriendResponse;
import com.dranolix.quickchat.Model.GetUnBlockResponse.GetUnBlockResponse;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityContactDetail extends AppCompatActivity {
    Toolbar mToolbar;
    CollapsingToolbarLayout mToolbarLayout;
    ImageView iv_UserImage;
    TextView txt_AudioCallHistory, txt_VideoCallHistory, txt_EmailId, txt_Subtitle;
    Button btn_Block, btn_UnBlock, btn_Remove;
    LinearLayout ll_VoiceCall, ll_VideoCall;
    Context context = this;
    /**
     * Id of the friend shown on screen, set by getBundleData from whichever extra is present. If
     * both extras are present, userDetail's id wins because it is read second.
     */
    String str_FriendId;
    /**
     * Alias of this activity, used as the Context for dialogs, toasts and the Retrofit callbacks.
     */
    ActivityContactDetail obj_ContactDetail;
    /**
     * Contact passed under the ".ser.friend" extra. Only this source carries the block flag that
     * decides which of the Block and Unblock buttons is visible.
     */
    GetContactList getContactList;
    /**
     * Chat user passed under the ".ser.user" extra. It is also forwarded unchanged when the chat
     * menu item opens ActivityChatDetail.
     */
    GetChatUserDetail userDetail;
    GetChatListDetail itemFriendDetail;
    private ImageLoader imageLoader;

    /*download image in sdcard*/

    NotificationManager mNotifyManager;
    NotificationCompat.Builder mBuilder;
    /**
     * Tasks started by the latest startDownloadImage call, kept so that killTasks can cancel them.
     * Each new save replaces the list.
     */
    ArrayList<AsyncTask<String, String, Void>> arr;
    private NotificationReceiver nReceiver;
    /**
     * One notification id shared by the start, progress and done updates, so each notify call
     * replaces the same notification instead of adding a new one.
     */
    int id = 1;
    /**
     * Count of download tasks that have finished, shared by all ImageDownloader instances.
     * onPostExecute reads it to work out the progress percentage.
     */
    int counter = 0;

    /******
     * Kill download tasks
     *****/
    private void killTasks() {

        // Cancels every recorded task with interruption allowed, then clears all of this app's
        // notifications. It is reached only from NotificationReceiver.
        if (arr != null & arr.size() > 0) {
            for (AsyncTask<String, String, Void> task : arr) {
                if (task != null) {
                    Log.i("NotificationReceiver", "Killing download thread");
                    task.cancel(true);
                }
            }
            mNotifyManager.cancelAll();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        // Set first, because findById, setFont and the dialogs all use this alias as their
        // Context.
        obj_ContactDetail = this;
        // Must be set before getBundleData, which loads the profile picture through this loader.
        imageLoader = ImageLoader.getInstance();
        // Views must be bound before setFont, getBundleData and setToolBar touch them.
        findById();
        setFont();
        getBundleData();
        setToolBar();
        setAction();


    }

    @Override
    protected void onDestroy() {
        if (nReceiver != null) {
            unregisterReceiver(nReceiver);
        }
        super.onDestroy();
    }

    /**
     * Reapplies the button state from the contact's block flag each time the screen returns to the
     * foreground. A flag of 1 shows Unblock, and any other value shows Block. Nothing changes when
     * the screen was opened with a chat user only.
     */
    @Override
    protected void onResume() {

        if (getContactList != null) {
            if (getContactList.getBlock() == 1) {
                btn_UnBlock.setVisibility(View.VISIBLE);
                btn_Block.setVisibility(View.GONE);
            } else {
                btn_UnBlock.setVisibility(View.GONE);
                btn_Block.setVisibility(View.VISIBLE);
            }
        }
        super.onResume();
    }


    /**
     * Applies the bundled Raleway asset fonts to the subtitle, email, call-history labels and the
     * Remove and Block buttons through Uttils.setupFont.
     */
    private void setFont() {
        Uttils.setupFont(obj_ContactDetail, txt_Subtitle, "Raleway-Regular.ttf");
        Uttils.setupFont(obj_ContactDetail, txt_EmailId, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_ContactDetail, txt_AudioCallHistory, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_ContactDetail, txt_VideoCallHistory, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_ContactDetail, btn_Remove, "Raleway-SemiBold.ttf");
        Uttils.setupFont(obj_ContactDetail, btn_Block, "Raleway-SemiBold.ttf");
    }

    /**
     * Styles the collapsing title with one colour and the Medium font for both states, then
     * installs the toolbar as the action bar so the menu from onCreateOptionsMenu shows on it.
     */
    private void setToolBar() {

        mToolbarLayout.setTitleEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.back_white);
        mToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.Enter_your_detail_txt));
        mToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.Enter_your_detail_txt));
        Typeface fontTitle = Typeface.createFromAsset(getApplicationContext().getAssets(), "Raleway-Medium.ttf");
        Typeface.createFromAsset(getApplicationContext().getAssets(), "Raleway-Regular.ttf");
        mToolbarLayout.setCollapsedTitleTypeface(fontTitle);
        mToolbarLayout.setExpandedTitleTypeface(fontTitle);
        mToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedTitleAppBar);

        // Called after styling so that the action bar takes over a toolbar that is already
        // configured.
        setSupportActionBar(mToolbar);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_viewcontact, menu);
        return true;
    }

    /**
     * Handles the four menu items. The save and clear actions run for each extra that is present,
     * so if both extras are set the action runs twice, once per source.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Bundle bundle = new Bundle();
        // Stores the chat user, which may be null, under the same key that getBundleData reads, so
        // the chat screen receives the same object.
        bundle.putSerializable("com.dranolix.quickchat.ser.user", userDetail);

        if (id == R.id.menu_chat) {
            Intent i_viewChat = new Intent(obj_ContactDetail, ActivityChatDetail.class);
            i_viewChat.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // CLEAR_TOP brings an existing chat screen to the front and drops the screens above
            // it. The finish call that follows also closes this detail screen.
            i_viewChat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i_viewChat.putExtras(bundle);
            startActivity(i_viewChat);
            finish();

            return true;
        } else if (id == R.id.menu_callContact) {
            finish();
            return true;
        } else if (id == R.id.menu_save_image) {
            /*save profile image in sd card*/
            if (getContactList != null) {
                // The picture name is appended to Constants.str_ImageUrl inside
                // startDownloadImage. It is also used unchanged as the file name on disk.
                startDownloadImage(getContactList.getProfilePic());
                Log.e("GetName", Constants.str_ImageUrl + getContactList.getProfilePic());
            }

            if (userDetail != null) {
                startDownloadImage(userDetail.getProfilePic());
                Log.e("GetName", Constants.str_ImageUrl + userDetail.getProfilePic());
            }

            return true;
        } else if (id == R.id.menu_clearChat) {
            if (getContactList != null) {
                // Clears the chat for the contact's own id. callDeleteChatApi runs only after the
                // user confirms.
                openAlertForClearChat(getContactList.getId());
            }
            if (userDetail != null) {
                openAlertForClearChat(userDetail.getId());
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the full URL, shows an indeterminate "Downloading" notification, and starts one
     * ImageDownloader per URL. It then checks notification-listener access and registers a
     * receiver that hears when the notification is removed. profilePic does double duty as the URL
     * suffix and as the saved file name.
     */
    private void startDownloadImage(String profilePic) {

        String url = Constants.str_ImageUrl + profilePic;
        // A one-element array, so the loop below runs once. Each task still receives the whole
        // array so onPostExecute knows how many downloads to expect.
        String[] urlsToDownload = {url};
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("Downloading Profile image...")
                .setContentText("Download in progress")
                .setSmallIcon(R.mipmap.app_icon);
        // Max 0, progress 0 and indeterminate true draw a moving bar until onPostExecute posts a
        // real value.
        mBuilder.setProgress(0, 0, true);
        mNotifyManager.notify(id, mBuilder.build());
        mBuilder.setAutoCancel(true);
        // Replaces any earlier list, so killTasks only reaches the tasks started by this call.
        arr = new ArrayList<AsyncTask<String, String, Void>>();
        for (int incr = 0; incr < urlsToDownload.length; incr++) {

            ImageDownloader imageDownloader = new ImageDownloader(urlsToDownload, profilePic);
            imageDownloader.execute(urlsToDownload[incr]);

            arr.add(imageDownloader);

        }
       /* Check if notification listener is enabled*/

        String notificationListenerString = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        // The secure setting "enabled_notification_listeners" is read as text. If it is null or
        // does not contain this package name, the user is sent to the notification-listener
        // settings screen. In both cases the download has already started.
        String packageName = getPackageName();
        if (notificationListenerString == null ||
                !notificationListenerString.contains(packageName)) {
            Log.i("ACC", "Dont Have Notification access");
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

            startActivity(intent);
        } else {

            Log.i("ACC", "Have Notification access");
        }

        //listen for the download notification being removed
        // Listens for the broadcast action that NotificationReceiver handles. Each save replaces
        // the receiver of the one before, and onDestroy unregisters the last.
        if (nReceiver != null) {
            unregisterReceiver(nReceiver);
        }
        nReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.coderzheaven.NOTIFICATION_LISTENER");
        // Android 14 refuses a receiver for an app's own action unless it says whether other apps
        // may send it; it stays open to them, as before.
        ContextCompat.registerReceiver(this, nReceiver, filter, ContextCompat.RECEIVER_EXPORTED);


    }


    /**
     * Wires navigation and the three action buttons. The labels passed to openAlert must match the
     * strings it compares exactly, or the confirmed action falls through to removing the friend.
     */
    private void setAction() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_Block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("btn_text", String.valueOf(btn_Block.getText()));
                openAlert("Block");
            }
        });

        btn_UnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlert("Unblock");
            }
        });


        btn_Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlert("Remove");
            }
        });
    }

    /**
     * The id is captured as final so the dialog's yes listener can pass it to callDeleteChatApi
     * later. Choosing No only dismisses the dialog, and nothing is sent.
     */
    private void openAlertForClearChat(final String id) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(obj_ContactDetail);

        // set message
        alertDialogBuilder.setMessage("Are you sure, want to Clear Chat?");

        // when user click yes button
        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        callDeleteChatApi(id);
                    }
                });

        // when user click No button
        alertDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // The dialog must be created before its window exists, so the animation is set between
        // create and show.
        AlertDialog alertDialog = alertDialogBuilder.create();

        //set animation when alert appear and disappeare

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        // show a dialog
        alertDialog.show();

    }

    /**
     * Builds the prompt from the label, so "Block" gives "Are you sure, want to  Block?". On yes,
     * "Block" and "Unblock" call their APIs, and any other label removes the friend.
     */
    private void openAlert(final String str_Type) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(obj_ContactDetail);

        // set message
        alertDialogBuilder.setMessage("Are you sure, want to  " + str_Type + "?");

        // when user click yes button
        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (str_Type.equals("Block")) {
                            callBlockFriendApi();
                        } else if (str_Type.equals("Unblock")) {
                            callUnBlockApi();
                        } else {
                            callRemoveFriendApi();
                        }
                    }
                });

        // when user click No button
        alertDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        //set animation when alert appear and disappeare

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        // show a dialog
        alertDialog.show();

    }

    /**
     * Sends the block request only when Uttils.isNetworkAvailable reports a connection. Otherwise
     * it does nothing and shows no message.
     */
    private void callBlockFriendApi() {
        if (Uttils.isNetworkAvailable(obj_ContactDetail)) {
            Uttils.showDialog(obj_ContactDetail);
            ApiHandler.getApiService().getBlockedResponse(getBlockMap(), new Callback<GetBlockedResponse>() {
                @Override
                public void success(GetBlockedResponse getBlockedResponse, Response response) {
                    Uttils.dismissDialog();
                    // A null body or a null success field shows the generic R.string.oppsmessages
                    // text. "0" shows the server's message, and any other value counts as success
                    // and swaps the button to Unblock.
                    if (getBlockedResponse == null) {
                        Uttils.showToast(obj_ContactDetail, obj_ContactDetail.getResources().getString(R.string.oppsmessages));
                    } else if (getBlockedResponse.getSuccess() == null) {
                        Uttils.showToast(obj_ContactDetail, obj_ContactDetail.getResources().getString(R.string.oppsmessages));
                    } else if (getBlockedResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_ContactDetail, getBlockedResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_ContactDetail, getBlockedResponse.getMsg());
                        btn_UnBlock.setVisibility(View.VISIBLE);
                        btn_Block.setVisibility(View.GONE);
                        if (getContactList != null) {
                            getContactList.setBlock(1);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    // The try swallows any exception raised while logging the error message.
                    try {
                        Log.e("Error", error.getMessage());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * The request fields are userid and token from SessionManager, plus blkuserid set to
     * str_FriendId. The log line leaves the token out.
     */
    private Map<String, String> getBlockMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_ContactDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("blkuserid", str_FriendId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetBlockMap", "userid=" + map.get("userid") + ", blkuserid=" + map.get("blkuserid"));
        return map;
    }


    /**
     * Sends the unblock request. On success it swaps the buttons back to show Block.
     */
    private void callUnBlockApi() {
        Uttils.showDialog(obj_ContactDetail);
        ApiHandler.getApiService().getUnBlockFriendResponse(getUnBlockFriendMap(), new Callback<GetUnBlockResponse>() {
            @Override
            public void success(GetUnBlockResponse getUnBlockResponse, Response response) {
                Uttils.dismissDialog();
                // The checks run in order: null body, then null success field ("No , Record
                // Found"), then null message, then "0". The later checks rely on the earlier ones,
                // because equals would fail on a null success field.
                if (getUnBlockResponse == null) {
                    Uttils.showToast(obj_ContactDetail, obj_ContactDetail.getResources().getString(R.string.oppsmessages));
                } else if (getUnBlockResponse.getSuccess() == null) {
                    Uttils.showToast(obj_ContactDetail, "No , Record Found");
                } else if (getUnBlockResponse.getMsg() == null) {
                    Uttils.showToast(obj_ContactDetail, obj_ContactDetail.getResources().getString(R.string.oppsmessages));
                } else if (getUnBlockResponse.getSuccess().equals("0")) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_ContactDetail, getUnBlockResponse.getMsg());
                } else {
                    Uttils.showToast(obj_ContactDetail, getUnBlockResponse.getMsg());
                    btn_UnBlock.setVisibility(View.GONE);
                    btn_Block.setVisibility(View.VISIBLE);
                    if (getContactList != null) {
                        getContactList.setBlock(0);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Uttils.dismissDialog();
                Uttils.showToast(obj_ContactDetail, error.getMessage());
            }
        });

    }

    /**
     * Same pattern as getBlockMap, except the friend id goes under unblockid.
     */
    private Map<String, String> getUnBlockFriendMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_ContactDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("unblockid", str_FriendId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("SendRequestMap", "userid=" + map.get("userid") + ", unblockid=" + map.get("unblockid"));
        return map;
    }


    /**
     * Clears the chat with the given id once a network is available. Both the "0" reply and a
     * success reply show the server's message, and the screen does not change either way.
     */
    private void callDeleteChatApi(String id) {

        if (Uttils.isNetworkAvailable(obj_ContactDetail)) {
            Uttils.showDialog(obj_ContactDetail);
            ApiHandler.getApiService().getClearChatResponse(getClearChatMap(id), new Callback<GetClearChatMessageResponse>() {
                @Override
                public void success(GetClearChatMessageResponse getClearChatMessageResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getClearChatMessageResponse == null) {
                        Uttils.showToast(obj_ContactDetail, obj_ContactDetail.getResources().getString(R.string.oppsmessages));

                    } else if (getClearChatMessageResponse.getSuccess() == null) {
                        Uttils.showToast(obj_ContactDetail, obj_ContactDetail.getResources().getString(R.string.oppsmessages));

                    } else if (getClearChatMessageResponse.getSuccess().equals("0")) {

                        Uttils.showToast(obj_ContactDetail, getClearChatMessageResponse.getMsg());
                    } else {

                        Uttils.showToast(obj_ContactDetail, getClearChatMessageResponse.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    try {
                        Log.e("Error", error.getMessage());
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    /**
     * chatuserid comes from the argument, not str_FriendId, so the caller picks which extra's id
     * is cleared.
     */
    private Map<String, String> getClearChatMap(String id) {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_ContactDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("chatuserid", id);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetClearChatMap", "userid=" + map.get("userid") + ", chatuserid=" + map.get("chatuserid"));
        return map;
    }

    /**
     * Removes the friend. When offline it shows R.string.nointernet. On success it shows the
     * server's message and closes this screen, since the friend is gone.
     */
    private void callRemoveFriendApi() {

        if (Uttils.isNetworkAvailable(obj_ContactDetail)) {
            Uttils.showDialog(obj_ContactDetail);
            ApiHandler.getApiService().getRemoveFriendResponse(getRemoveFriendMap(), new Callback<GetRemoveFriendResponse>() {
                @Override
                public void success(GetRemoveFriendResponse getRemoveFriendResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getRemoveFriendResponse == null) {
                        Uttils.showToast(obj_ContactDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getRemoveFriendResponse.getSuccess() == null) {
                        Uttils.showToast(obj_ContactDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getRemoveFriendResponse.getMsg() == null) {
                        Uttils.showToast(obj_ContactDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getRemoveFriendResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_ContactDetail, getRemoveFriendResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_ContactDetail, getRemoveFriendResponse.getMsg());
                        finish();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Log.e("Error", "" + error.getMessage());
                    Uttils.showToast(obj_ContactDetail, getResources().getString(R.string.oppsmessages));
                }
            });
        } else {
            Uttils.showToast(obj_ContactDetail, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Same layout as the other request maps, with the friend id under friendid.
     */
    private Map<String, String> getRemoveFriendMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_ContactDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("friendid", str_FriendId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetRemoveFriendMap", "userid=" + map.get("userid") + ", friendid=" + map.get("friendid"));
        return map;
    }

    /**
     * Binds every view field from the layout. The voice and video call rows are always hidden
     * here, and no other method in this class shows them again.
     */
    private void findById() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar1);
        mToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        iv_UserImage = (ImageView) findViewById(R.id.iv_ContactImage);
        txt_AudioCallHistory = (TextView) findViewById(R.id.txt_AudioCallHistory);
        txt_VideoCallHistory = (TextView) findViewById(R.id.txt_VideoCallHistory);
        txt_EmailId = (TextView) findViewById(R.id.txt_EmailId);
        txt_Subtitle = (TextView) findViewById(R.id.txt_subtitle);
        btn_Block = (Button) findViewById(R.id.btn_Block);
        btn_UnBlock = (Button) findViewById(R.id.btn_UnBlock);
        btn_Remove = (Button) findViewById(R.id.btn_Remove);
        ll_VoiceCall = (LinearLayout) findViewById(R.id.ll_voiceCall);
        ll_VideoCall = (LinearLayout) findViewById(R.id.ll_VideoCall);

        ll_VoiceCall.setVisibility(View.GONE);
        ll_VideoCall.setVisibility(View.GONE);


    }

    /**
     * Fills the screen from whichever extras are present. Each one sets the title, subtitle,
     * email, friend id and picture. If both are present, the chat user is applied last and
     * overwrites what the contact set.
     */
    private void getBundleData() {
        getContactList = (GetContactList) getIntent().getSerializableExtra("com.dranolix.quickchat.ser.friend");

        if (getContactList != null) {
            Log.e("ProfilePic", getContactList.getProfilePic());
            mToolbarLayout.setTitle(getContactList.getName());
            txt_Subtitle.setText(getContactList.getStatusMsg());
            txt_EmailId.setText(getContactList.getEmailId());
            // A block flag of 1 shows Unblock. This is the same rule that onResume applies again
            // later.
            if (getContactList.getBlock() == 1) {
                btn_UnBlock.setVisibility(View.VISIBLE);
                btn_Block.setVisibility(View.GONE);

            } else {
                btn_UnBlock.setVisibility(View.GONE);
                btn_Block.setVisibility(View.VISIBLE);

            }
            str_FriendId = getContactList.getId();
            Log.e("FriendId", str_FriendId);
            Log.e("contact_detailImage", getContactList.getProfilePic());
            // If the base URL joined with the picture name passes Uttils.isValidUrl, the loader
            // fetches it. Otherwise the launcher icon is shown.
            if (Uttils.isValidUrl(Constants.str_ImageUrl + getContactList.getProfilePic())) {
                imageLoader.displayImage(Constants.str_ImageUrl + getContactList.getProfilePic(), iv_UserImage, QuickChat.getProductImageDisplayOption(context));
            } else {
                iv_UserImage.setImageResource(R.mipmap.ic_launcher_round);
            }

        }
        // Reads the second extra under the same key that onOptionsItemSelected uses when it
        // forwards data to the chat screen.
        userDetail = (GetChatUserDetail) getIntent().getSerializableExtra("com.dranolix.quickchat.ser.user");
        if (userDetail != null) {
            mToolbarLayout.setTitle(userDetail.getName());
            txt_Subtitle.setText(userDetail.getStatusMsg());
            txt_EmailId.setText(userDetail.getEmail());
            str_FriendId = userDetail.getId();
            if (Uttils.isValidUrl(Constants.str_ImageUrl + userDetail.getProfilePic())) {
                imageLoader.displayImage(Constants.str_ImageUrl + userDetail.getProfilePic(), iv_UserImage, QuickChat.getProductImageDisplayOption(context));
            } else {
                iv_UserImage.setImageResource(R.mipmap.ic_launcher_round);
            }

        }
    }


    /**
     * The toolbar's up arrow acts the same as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /*download image in sdCard*/

    private class ImageDownloader extends AsyncTask<String, String, Void> {
        /**
         * The full URL list from startDownloadImage, kept only so onPostExecute can compare the
         * finished count against its length.
         */
        String[] url;
        /**
         * Used as the file name inside the download folder.
         */
        String str_ImageName;

        public ImageDownloader(String[] urlsToDownload, String image) {
            this.url = urlsToDownload;
            this.str_ImageName = image;
        }

        /**
         * Runs on a background thread and downloads only the first URL passed to execute. Failures
         * are caught inside downloadImagesToSdCard, so this always returns normally.
         */
        /**
         * Whether downloadImagesToSdCard wrote the image.
         */
        boolean saved;

        @Override
        protected Void doInBackground(String... params) {
            saved = downloadImagesToSdCard(params[0], str_ImageName);

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPreExecute() {
            Log.i("Async-Example", "onPreExecute Called");

        }

        /**
         * Runs on the main thread after each task finishes. With len = 1 and counter = 0, the
         * check 0 >= 0 passes and the notification reads "Done.". With four URLs, the first finish
         * gives per = (0+1)/4*100 = 25, and when counter reaches 3 the notification shows done.
         * A task that saved nothing shows "Download failed" instead.
         */
        @Override
        protected void onPostExecute(Void result) {
            Log.i("Async-Example", "onPostExecute Called");
            float len = this.url.length;
            if (!saved) {
                mBuilder.setContentTitle("Download failed");
                mBuilder.setContentText("The image was not saved")
                        .setProgress(0, 0, false);
                mNotifyManager.notify(id, mBuilder.build());
            } else if ((counter >= len - 1)) {
                mBuilder.setContentTitle("Done.");
                mBuilder.setContentText("Download complete")
                        .setProgress(0, 0, false);
                mNotifyManager.notify(id, mBuilder.build());
            } else {
                int per = (int) (((counter + 1) / len) * 100);
                Log.i("Counter", "Counter : " + counter + ", per : " + per);
                mBuilder.setContentText("Downloaded (" + (per) + "/100");
                mBuilder.setProgress(100, per, false);
                mNotifyManager.notify(id, mBuilder.build());
            }

            // Incremented after the check, so counter holds how many tasks finished before this
            // one.
            counter++;
        }

    }

    // download image sd card using URL
    private boolean downloadImagesToSdCard(String downloadUrl, String imageName) {
        // Creates the QuickChat/ProfileImage folder under external storage. The result of mkdirs
        // is only logged, and the method carries on either way.
        try {
            URL url = new URL(downloadUrl);
            File myDir1 = new File(Environment.getExternalStorageDirectory() + File.separator + "QuickChat" + File.separator + "ProfileImage");
            boolean success = true;
            if (!myDir1.exists()) {
                success = myDir1.mkdirs();
            }
            if (success) {
                Log.e("Success", "Success");
            } else {
                Log.e("Success", "Failer");
            }
            String fname = imageName;
            File file = new File(myDir1, fname);
            // Compares canonical paths so that a name containing ".." or separators cannot place
            // the file outside the download folder. Such a name is logged and skipped.
            if (!file.getCanonicalPath().startsWith(myDir1.getCanonicalPath() + File.separator)) {
                Log.e("ImageDownload", "Image name resolves outside download folder: " + fname);
                return false;
            }
            Log.d("file===========path", "" + file);
            // An existing file with the same name is deleted first, so each save writes a fresh
            // copy.
            if (file.exists())
                file.delete();

            /* Open a connection to that URL. */
            URLConnection ucon = url.openConnection();

            /*
             * Define InputStreams to read from the URLConnection.
             */
            HttpURLConnection httpConn = (HttpURLConnection) ucon;
            // The cast assumes an HTTP or HTTPS URL, and a plain GET fetches the image bytes.
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            InputStream inputStream = httpConn.getInputStream();

            FileOutputStream fos = new FileOutputStream(file);

            // Copies the stream in 1 KB chunks until read returns -1 at end of stream. Each write
            // copies only the bytes actually read.
            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);

            }

            inputStream.close();
            fos.close();
            Log.d("test", "Image Saved in sdcard..");
            return true;

        } catch (IOException io) {
            io.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;


    }

   /* Detect removal of the download notification*/

    class NotificationReceiver extends BroadcastReceiver {
        /**
         * Reads the "not_key" extra from the broadcast. Only the value "REMOVED", after trimming,
         * cancels the downloads and clears the notifications.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String event = intent.getExtras().getString("not_key");
            Log.i("NotificationReceiver", "NotificationReceiver onReceive : " + event);
            if (event.trim().contentEquals("REMOVED")) {
                killTasks();
            }
        }
    }

}
