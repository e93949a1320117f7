/*
 * Shows the signed-in user's profile from values held by SessionManager. The name appears as the
 * collapsing toolbar title, along with the status text, a sharp profile image, and a 25 by 25
 * pixel copy of the same image as the background. onCreate binds the views first, then styles the
 * toolbar, sets fonts, wires listeners and reads the session, because every later step uses the
 * bound views. Two server flows start here: a change-password dialog that validates three fields
 * and posts them through ApiHandler, and a logout confirmation that asks the server to remove the
 * device before clearing the local session and opening the login screen. onResume re-reads the
 * session, so changes made on screens opened from here show up when the user returns.
 */
package com.dranolix.quickchat.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetChangePasswordResponse.GetChangePasswordResponse;
import com.dranolix.quickchat.Model.GetRemoveDeviceIdResponse.GetRemoveDeviceIdResponse;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityMyProfile  extends AppCompatActivity{

    Toolbar mToolbar;
    CollapsingToolbarLayout mToolbarLayout;
    SessionManager sessionManager;
    ImageView iv_ProfileImage,iv_BlurImage;
    TextView txt_ProfileStatus,txt_ChangePassword,txt_Logout,txt_BlockedList;
    LinearLayout ll_Logout,ll_ChangePassword,ll_BlockedList;
    /**
     * This activity kept as a Context for dialogs, toasts, intents and session access, including
     * inside the anonymous listeners and callbacks below.
     */
    ActivityMyProfile obj_MyProfile;
    /**
     * Kept in a field so the change-password callback can dismiss it after the server accepts the
     * change; each opening replaces it with a new Dialog.
     */
    Dialog dialoug_ChangePassword;
    /**
     * Shared ImageLoader singleton, used only for the sharp profile image; Glide loads the
     * background image.
     */
    private ImageLoader imageLoader;
    Drawable image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        obj_MyProfile=ActivityMyProfile.this;
        sessionManager=new SessionManager(obj_MyProfile);
        imageLoader = ImageLoader.getInstance();
        findById();
        setToolBar();
        setFont();
        setAction();
        getAndSetSessionData();
        getBlurBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so a name, status or image changed by the edit screen appears
        // when the user comes back to this still-running activity.
        getAndSetSessionData();
        getBlurBackground();
    }

    private void getAndSetSessionData()
    {

            txt_ProfileStatus.setText(sessionManager.getKeyProfileStatus());
            mToolbarLayout.setTitle(sessionManager.getKeyFirstname()+" "+sessionManager.getKeyLastname());
            String str_ImageUrl=sessionManager.getKeyUserImageUrl();
            // The image is loaded only when the stored path is non-null and non-empty and
            // Constants.str_ImageUrl followed by that path passes Uttils.isValidUrl. For a stored
            // path "a.jpg", the request goes to the base URL with "a.jpg" appended. Otherwise
            // iv_ProfileImage keeps whatever it already shows.
            if(str_ImageUrl!=null && !str_ImageUrl.equals("") && Uttils.isValidUrl(Constants.str_ImageUrl+str_ImageUrl))
            {
                imageLoader.displayImage(Constants.str_ImageUrl+str_ImageUrl,iv_ProfileImage,QuickChat.getProductImageDisplayOption(obj_MyProfile));
            }
    }

    /**
     * Uses the Medium face for the three clickable row labels and the Regular face for the status
     * text; Uttils.setupFont takes the asset file name.
     */
    private void setFont() {
        Uttils.setupFont(obj_MyProfile,txt_Logout,"Raleway-Medium.ttf");
        Uttils.setupFont(obj_MyProfile,txt_ChangePassword,"Raleway-Medium.ttf");
        Uttils.setupFont(obj_MyProfile,txt_ProfileStatus,"Raleway-Regular.ttf");
        Uttils.setupFont(obj_MyProfile,txt_BlockedList,"Raleway-Medium.ttf");
    }

    private void getBlurBackground()
    {
     // Built the same way as the profile image URL but without its checks; if Glide fails to load
     // it, R.drawable.placeholder is shown instead.
     String str_mainUrl=Constants.str_ImageUrl+sessionManager.getKeyUserImageUrl();
        // override(25, 25) makes Glide decode the image at only 25 by 25 pixels, and fitCenter
        // scales that into iv_BlurImage, so the low resolution reads as a blur. The application
        // context ties the request to the application's lifecycle rather than this activity's.
        Glide.with(getApplicationContext()).load(str_mainUrl).override(25, 25).fitCenter()
                .error(R.drawable.placeholder)
                .into(iv_BlurImage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_myprofile resource supplies the menu_edit item handled below; returning true
        // makes the menu visible.
        getMenuInflater().inflate(R.menu.menu_myprofile,menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // An Up request is treated exactly like a back press.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Opens the edit screen with a slide-up transition. This activity is not finished, so
        // onResume refreshes the displayed data on return.
        if(item.getItemId()==R.id.menu_edit)
        {
            Intent i_EditProfile=new Intent(obj_MyProfile,ActivityEditProfile.class);
            i_EditProfile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i_EditProfile.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i_EditProfile);
            overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
            result=true;
        }
        else
        {
            // Any other item, such as the home item, falls through to the default AppCompat
            // handling.
            result =super.onOptionsItemSelected(item);
        }
        return result;
    }


    private void setAction() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar's navigation icon closes this screen directly.
                finish();
            }
        });

        ll_ChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChangePasswordDialoug();
            }
        });

        ll_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             openLogoutAlert();
            }
        });

        ll_BlockedList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the blocked-users screen the same way the edit item opens the edit screen,
                // with the same slide-up transition.
                Intent i_BlockedList=new Intent(obj_MyProfile,ActivityBlockedList.class);
                i_BlockedList.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i_BlockedList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i_BlockedList);
                overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
            }
        });

    }

    private void openChangePasswordDialoug() {
        // A fresh Dialog is built on every tap, replacing the field's previous one.
        dialoug_ChangePassword = new Dialog(obj_MyProfile);
        // Window features must be requested before setContentView, or Android throws.
        dialoug_ChangePassword.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoug_ChangePassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_ChangePassword.getWindow().setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog; the close icon, the back key or a successful
        // change does.
        dialoug_ChangePassword.setCanceledOnTouchOutside(false);
        dialoug_ChangePassword.setContentView(R.layout.dialoug_change_password);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog is half the screen height and the full width minus 100 pixels; a 1080 by 1920
        // display gives 980 by 960.
        int height=displayMetrics.heightPixels/2;
        int width=displayMetrics.widthPixels-100;
        dialoug_ChangePassword.getWindow().setLayout(width,height);

        // These views belong to the dialog's layout, so they are looked up on the dialog rather
        // than the activity.
        ImageView iv_Close=(ImageView)dialoug_ChangePassword.findViewById(R.id.iv_Close_dialog);
        Button btn_ChangePassword=(Button)dialoug_ChangePassword.findViewById(R.id.btn_Submit);
        // Final so the anonymous submit listener can read the fields when tapped.
        final EditText edt_OldPassword=(EditText)dialoug_ChangePassword.findViewById(R.id.email_OldPassword);
        final EditText edt_NewPassword=(EditText)dialoug_ChangePassword.findViewById(R.id.email_NewPassword);
        final EditText edt_ConfirmPassword=(EditText)dialoug_ChangePassword.findViewById(R.id.email_ConfirmPassword);

        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(dialoug_ChangePassword!=null && dialoug_ChangePassword.isShowing())
                {
                    dialoug_ChangePassword.dismiss();
                }
            }
        });

        btn_ChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in the order old, new, confirm, and the first empty one
                // produces its toast without any request. Emptiness is tested on the trimmed
                // text, so a field of only spaces counts as empty.
                if(edt_OldPassword.getText().toString()!=null && !edt_OldPassword.getText().toString().trim().equals(""))
                {
                    if(edt_NewPassword.getText().toString()!=null && !edt_NewPassword.getText().toString().trim().equals(""))
                    {
                        if(edt_ConfirmPassword.getText().toString()!=null && !edt_ConfirmPassword.getText().toString().trim().equals("") )
                        {
                            // Both values are trimmed before comparing, so "abc " and "abc" count
                            // as a match.
                            if(!edt_NewPassword.getText().toString().trim().equals(edt_ConfirmPassword.getText().toString().trim()))
                            {
                                Uttils.showToast(obj_MyProfile,"Your Confirm Password Doesn't  Match With Your New Password");
                            }
                            else
                            {
                                // Both passwords are sent trimmed; the confirm value is not sent.
                                callChangePasswordApi(edt_OldPassword.getText().toString().trim(),edt_NewPassword.getText().toString().trim());
                            }
                        }
                        else
                        {
                            Uttils.showToast(obj_MyProfile,"Please Enter Your Confirm Password");
                        }
                    }
                    else
                    {
                        Uttils.showToast(obj_MyProfile,"Please Enter Your New Password");
                    }
                }
                else
                {
                    Uttils.showToast(obj_MyProfile,"Please  Enter Your Old Password");
                }

            }
        });

        dialoug_ChangePassword.show();

    }

    private void callChangePasswordApi(String str_OldPassword,String str_NewPassword)
    {
        // With no network, only a toast is shown, and the password dialog stays open with its
        // input.
        if(Uttils.isNetworkAvailable(obj_MyProfile))
        {
            // A progress dialog covers the request and is dismissed first in both the success and
            // failure callbacks.
            Uttils.showDialog(obj_MyProfile);
            ApiHandler.getApiService().getChangePasswordResponse(getChangePasswordMap(str_OldPassword,str_NewPassword), new Callback<GetChangePasswordResponse>() {
                @Override
                public void success(GetChangePasswordResponse getChangePasswordResponse, Response response) {
                    Uttils.dismissDialog();

                    // A null response, a null success flag or a null message all give the generic
                    // oppsmessages toast. A success of "0" shows the server's message and leaves
                    // the dialog open for another try. Any other success value shows the message
                    // and closes the dialog.
                    if(getChangePasswordResponse==null)
                    {
                        Uttils.showToast(obj_MyProfile,getResources().getString(R.string.oppsmessages));
                    }
                    else if(getChangePasswordResponse.getSuccess()==null)
                    {
                        Uttils.showToast(obj_MyProfile,getResources().getString(R.string.oppsmessages));
                    }
                    else if(getChangePasswordResponse.getMessage()==null)
                    {
                        Uttils.showToast(obj_MyProfile,getResources().getString(R.string.oppsmessages));
                    }
                    else if(getChangePasswordResponse.getSuccess().equals("0"))
                    {
                        Uttils.showToast(obj_MyProfile,getChangePasswordResponse.getMessage());
                    }
                    else
                    {
                        Uttils.showToast(obj_MyProfile,getChangePasswordResponse.getMessage());
                        if(dialoug_ChangePassword!=null && dialoug_ChangePassword.isShowing())
                        {
                            dialoug_ChangePassword.dismiss();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failure shows the generic oppsmessages toast and logs; the password dialog
                    // stays open.
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_MyProfile,getResources().getString(R.string.oppsmessages));
                    Log.e("Error", "" + error.getMessage());

                }
            });
        }
        else
        {
            Uttils.showToast(obj_MyProfile,getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Builds the form fields for the change-password call: user id and token from the session,
     * plus the two passwords.
     */
    private Map<String,String> getChangePasswordMap(String str_OldPassword,String str_NewPassword)
    {
        Map<String,String> map = new HashMap<>();
        SessionManager sessionManager=new SessionManager(obj_MyProfile);

        map.put("userid",sessionManager.getKeyId());
        map.put("old_pwd",str_OldPassword);
        map.put("new_pwd",str_NewPassword);
        map.put("token",sessionManager.getKeyUserToken());
        // Only the key names are logged, not the values.
        Log.e("ChangePasswordMap",map.keySet().toString());
        return map;
    }

    private void openLogoutAlert() {

        // Logout needs confirmation: Yes starts the device-removal request, and No just closes the
        // alert.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage("Are you sure, want to Logout?");
        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Nothing local is cleared here; the session is cleared only after the
                        // server reports success.
                        callRemoveDeviceIdResponse();
                    }
                });

        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }
    private void callRemoveDeviceIdResponse()
    {
        // Unlike the password change, no progress dialog is shown while this request runs.
        if(Uttils.isNetworkAvailable(obj_MyProfile))
        {
            ApiHandler.getApiService().getRemoveDeviceIdResponse(getRemoveDeviceIdMap(), new Callback<GetRemoveDeviceIdResponse>() {
                @Override
                public void success(GetRemoveDeviceIdResponse getRemoveDeviceIdResponse, Response response) {

                    // A null response or a null message is only logged. A success of "0" shows the
                    // server's message and the user stays signed in. Any other value completes the
                    // logout.
                    if(getRemoveDeviceIdResponse==null)
                    {
                        Log.e("Response","Response Null");
                    }
                    else if(getRemoveDeviceIdResponse.getMsg()==null)
                    {
                        Log.e("Response","Message Null");
                    }
                    else if(getRemoveDeviceIdResponse.getSuccess().equals("0"))
                    {
                        Uttils.showToast(obj_MyProfile,getRemoveDeviceIdResponse.getMsg());
                    }
                    else
                    {
                        // Ends the Facebook login session only when one is active, so users who
                        // signed in another way are unaffected.
                        if (AccessToken.getCurrentAccessToken() != null)
                        {
                            LoginManager.getInstance().logOut();
                        }

                        SessionManager sessionManager=new SessionManager(obj_MyProfile);
                        // Clears the stored session, so the id and token used by the maps above
                        // are gone after this point.
                        sessionManager.clearSessionData();

                        Intent i_Login=new Intent(obj_MyProfile,ActivityLogin.class);
                        // setFlags replaces any existing flags, and the next line adds NEW_TASK.
                        // Together with CLEAR_TASK, this starts the login screen as the root of a
                        // fresh task, so back cannot return to this profile; finish() closes this
                        // activity as well.
                        i_Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i_Login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i_Login);
                        finish();


                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failure only logs; the local session remains and the user stays signed in.
                    Log.e("Response","" + error.getMessage());
                }
            });
        }
        else
        {
            Uttils.showToast(obj_MyProfile,obj_MyProfile.getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Sends only the user id and token from this activity's SessionManager, which identify the
     * device record to remove.
     */
    private Map<String,String> getRemoveDeviceIdMap()
    {
        Map<String,String> map = new HashMap<>();

        map.put("userid",sessionManager.getKeyId());
        map.put("token",sessionManager.getKeyUserToken());
        Log.e("GetRemoveDeviceIdMap",map.keySet().toString());
        return map;
    }

    /**
     * Must run after findById, because it configures the bound toolbar views; the title set here
     * is set again by getAndSetSessionData.
     */
    private void setToolBar() {
        mToolbarLayout.setTitleEnabled(true);
        mToolbarLayout.setTitle(sessionManager.getKeyFirstname()+" "+sessionManager.getKeyLastname());
        mToolbar.setNavigationIcon(R.mipmap.back_white);
        mToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.Enter_your_detail_txt));
        mToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.Enter_your_detail_txt));

        // The typeface is loaded from assets on each call and used for both the collapsed and
        // expanded titles.
        Typeface fontTitle = Typeface.createFromAsset(getApplicationContext().getAssets(),"Raleway-Medium.ttf");
        mToolbarLayout.setCollapsedTitleTypeface(fontTitle);
        mToolbarLayout.setExpandedTitleTypeface(fontTitle);
        mToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedTitleAppBar);
        // Registering the toolbar as the action bar is what lets onCreateOptionsMenu place the
        // edit item on it.
        setSupportActionBar(mToolbar);
    }

    /**
     * Binds every view this screen uses; each id must exist in activity_my_profile, or
     * findViewById returns null and the later setup calls fail.
     */
    private void findById() {
        mToolbar=(Toolbar)findViewById(R.id.main_toolbar);
        mToolbarLayout=(CollapsingToolbarLayout)findViewById(R.id.toolbar_layout);
        iv_ProfileImage=(ImageView)findViewById(R.id.iv_ProfileImage);
        iv_BlurImage=(ImageView)findViewById(R.id.iv_BlurImage);
        txt_ProfileStatus=(TextView)findViewById(R.id.txt_ProfileStatus);
        txt_ChangePassword=(TextView)findViewById(R.id.txt_changePassword);
        txt_Logout=(TextView)findViewById(R.id.txt_logout);
        txt_BlockedList=(TextView)findViewById(R.id.txt_BlockedList);
        ll_Logout=(LinearLayout)findViewById(R.id.ll_logout);
        ll_ChangePassword=(LinearLayout)findViewById(R.id.ll_change_password);
        ll_BlockedList=(LinearLayout)findViewById(R.id.ll_BlockList);
    }
}
