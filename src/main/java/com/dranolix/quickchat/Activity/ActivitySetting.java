/*
 * Runs the settings screen. Each row starts an action: a change-password dialog that posts the old
 * and new passwords to the server; a logout confirmation that asks the server to remove the
 * device, then clears the session, stops the AppStateChecker service and opens a fresh login task;
 * share and rate intents; and navigation to the profile editor. onCreate sets obj_Setting and
 * sessionManager before anything else, because later steps use them as Context and to read the
 * user id and token. Network results arrive in Retrofit callbacks, which show toasts, close
 * dialogs or navigate based on the response's success and message fields.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dranolix.quickchat.BrodcastReceiver.AppStateChecker;
import com.dranolix.quickchat.Model.GetChangePasswordResponse.GetChangePasswordResponse;
import com.dranolix.quickchat.Model.GetRemoveDeviceIdResponse.GetRemoveDeviceIdResponse;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivitySetting extends Activity
{
    /**
     * Refers to this activity and is used as the Context for dialogs, toasts, intents and
     * SessionManager.
     */
    ActivitySetting obj_Setting;
    LinearLayout ll_Back,ll_More,ll_Edit,ll_Logout,ll_RateApplication,ll_InviteFriends,ll_ChangePassword;
    ImageView iv_Back,iv_Search,iv_More,iv_Edit;
    TextView txt_Profile,txt_Header,txt_Notification,txt_Logout,txt_InviteFriends,txt_RateApplication,txt_ChangePassword;
    ToggleButton btn_Notification;
    Switch sw_Notification;
    Dialog dialoug_ChangePassword;
    /**
     * Read by getRemoveDeviceIdMap. getChangePasswordMap creates its own SessionManager instead.
     */
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        obj_Setting=ActivitySetting.this;
        sessionManager = new SessionManager(obj_Setting);
        // findById must come before setFont and setAction, which both use the views it assigns.
        findById();
        setFont();
        setAction();
        getSessionData();

    }
    /**
     * Depends on findById having run, since it styles the TextView fields that findById fills.
     */
    private void  setFont()
    {
        Uttils.setupFont(obj_Setting,txt_Profile, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_Setting,txt_Notification, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_Setting,txt_InviteFriends, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_Setting,txt_RateApplication, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_Setting,txt_Logout, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_Setting,txt_Header, "Raleway-Medium.ttf");
        Uttils.setupFont(obj_Setting,txt_ChangePassword, "Raleway-Medium.ttf");
    }
    private void setAction() {

        ll_ChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChangePasswordDialoug();
            }
        });
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLogoutAlert();
            }
        });
        ll_InviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a plain-text share intent, so any app that accepts ACTION_SEND with
                // text/plain can handle it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Quick Chat app at: https://play.google.com/store/apps/details?id=com.dranolix.quickchat&hl=en");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        ll_RateApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://play.google.com/store/apps/details?id=com.dranolix.quickchat&hl=en";
                // Opens the URL with ACTION_VIEW, leaving the choice of handler to the system.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        ll_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i_EditProfile = new Intent(obj_Setting, ActivityMyProfile.class);
                i_EditProfile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i_EditProfile.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i_EditProfile);
                // Called right after startActivity so the slide-up animations replace the default
                // transition for this launch.
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });
    }
    /**
     * Builds a new Dialog on every call and stores it in dialoug_ChangePassword. The close button
     * and the API success path dismiss whatever that field holds at the time.
     */
    private void openChangePasswordDialoug()
    {
        ImageView iv_Close;
        Button btn_ChangePassword;
        EditText edt_OldPassword,edt_NewPassword,edt_ConfirmPassword;
        dialoug_ChangePassword = new Dialog(obj_Setting);
        dialoug_ChangePassword.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoug_ChangePassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_ChangePassword.getWindow().setGravity(Gravity.CENTER);
        dialoug_ChangePassword.setCanceledOnTouchOutside(false);
        dialoug_ChangePassword.setContentView(R.layout.dialoug_change_password);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Makes the dialog half the screen height and the screen width minus 100 pixels. On a
        // 1080x1920 display that gives 980 by 960.
        int height = (displaymetrics.heightPixels)/2;
        int width = displaymetrics.widthPixels-100;
        dialoug_ChangePassword.getWindow().setLayout(width, height);

        iv_Close=(ImageView)dialoug_ChangePassword.findViewById(R.id.iv_Close_dialog);
        btn_ChangePassword=(Button) dialoug_ChangePassword.findViewById(R.id.btn_Submit);
        edt_OldPassword=(EditText)dialoug_ChangePassword.findViewById(R.id.email_OldPassword);
        edt_NewPassword=(EditText)dialoug_ChangePassword.findViewById(R.id.email_NewPassword);
        edt_ConfirmPassword=(EditText)dialoug_ChangePassword.findViewById(R.id.email_ConfirmPassword);

        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The dismiss only runs while the dialog is still showing.
                if(dialoug_ChangePassword!=null && dialoug_ChangePassword.isShowing())
                {
                    dialoug_ChangePassword.dismiss();
                }
            }
        });
        btn_ChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Validation runs in order: old password, new password, confirm password, then a
                // trimmed comparison of new and confirm. The first check that fails shows its
                // toast and stops. For example, new "abc " and confirm "abc" match after trimming,
                // and "abc" is sent.
                if(edt_OldPassword.getText().toString()!=null && !edt_OldPassword.getText().toString().trim().equals(""))
                {
                    if(edt_NewPassword.getText().toString()!=null && !edt_NewPassword.getText().toString().trim().equals(""))
                    {
                        if(edt_ConfirmPassword.getText().toString()!=null && !edt_ConfirmPassword.getText().toString().trim().equals(""))
                        {
                            if(!edt_NewPassword.getText().toString().trim().equals(edt_ConfirmPassword.getText().toString().trim()))
                            {
                                Uttils.showToast(obj_Setting,"Your Confirm Password Doesn't  Match With Your New Password");
                            }else {
                                callChangePasswordApi(edt_OldPassword.getText().toString().trim(),edt_NewPassword.getText().toString().trim());
                            }
                        }else {
                            Uttils.showToast(obj_Setting,"Please Enter Your Confirm Password");
                        }
                    }else {
                        Uttils.showToast(obj_Setting,"Please Enter Your New Password");
                    }
                }
                else
                {
                    Uttils.showToast(obj_Setting,"Please  Enter Your Old Password");
                }
            }
        });
        dialoug_ChangePassword.show();


    }

    private void callChangePasswordApi(String str_OldPassword, String str_NewPassword)
    {
        // Without a network it only shows the no-internet toast and sends nothing.
        if (Uttils.isNetworkAvailable(obj_Setting))
        {
            // Shows a progress dialog that both callbacks dismiss first, so it never stays on
            // screen after a reply.
            Uttils.showDialog(obj_Setting);
            ApiHandler.getApiService().getChangePasswordResponse(getChangePasswordMap(str_OldPassword,str_NewPassword), new retrofit.Callback<GetChangePasswordResponse>()
            {
                @Override
                public void success(GetChangePasswordResponse getChangePasswordResponse, Response response)
                {
                    Uttils.dismissDialog();
                    // A null response, a null success field or a null message all lead to the same
                    // generic toast, and the dialog stays open.
                    if (getChangePasswordResponse==null)
                    {
                        Uttils.showToast(obj_Setting,getResources().getString(R.string.oppsmessages));
                    }else {
                        if (getChangePasswordResponse.getSuccess()==null)
                        {
                            Uttils.showToast(obj_Setting,getResources().getString(R.string.oppsmessages));
                        }else {
                            if (getChangePasswordResponse.getMessage()==null)
                            {
                                Uttils.showToast(obj_Setting,getResources().getString(R.string.oppsmessages));
                            }else {
                                // A success value of "0" shows the server's message and keeps the
                                // dialog open so the user can retry. Any other value shows the
                                // message and closes the dialog.
                                if (getChangePasswordResponse.getSuccess().equals("0"))
                                {
                                    Uttils.showToast(obj_Setting,getChangePasswordResponse.getMessage());
                                }else {
                                    Uttils.showToast(obj_Setting,getChangePasswordResponse.getMessage());
                                    if(dialoug_ChangePassword!=null && dialoug_ChangePassword.isShowing())
                                    {
                                        dialoug_ChangePassword.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
                // On a network or parsing failure the error is logged and a generic toast is
                // shown. The password dialog stays open.
                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_Setting,getResources().getString(R.string.oppsmessages));
                    Log.e("Error","" + error.getMessage());
                }
            });
        }else {
            Uttils.showToast(obj_Setting,getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Builds the form fields for the change-password request: the stored user id and token plus
     * the two trimmed passwords passed in.
     */
    private Map<String, String> getChangePasswordMap(String str_OldPassword, String str_NewPassword)
    {
        Map<String ,String > map=new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_Setting);
        map.put("userid",sessionManager.getKeyId());
        map.put("old_pwd",str_OldPassword);
        map.put("new_pwd",str_NewPassword);
        map.put("token", sessionManager.getKeyUserToken());
        return map;
    }

    /**
     * Logout only starts from the "yes" button. "No" just dismisses the alert.
     */
    private void openLogoutAlert()
    {
            AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Are you sure, want to Logout?");
            alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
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
            // The animation style is set on the window after create and before show.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
            alertDialog.show();
    }

    /**
     * Unlike the password call, no progress dialog is shown while this request is pending.
     */
    private void callRemoveDeviceIdResponse()
    {
        if (Uttils.isNetworkAvailable(obj_Setting)){
            ApiHandler.getApiService().getRemoveDeviceIdResponse(getRemoveDeviceIdMap(), new Callback<GetRemoveDeviceIdResponse>() {
                @Override
                public void success(GetRemoveDeviceIdResponse getRemoveDeviceIdResponse, Response response) {
                    // A null response or a null message is only logged, and the user stays on this
                    // screen still logged in.
                    if (getRemoveDeviceIdResponse ==null ){
                        Log.e("Response", "Response Null");
                    }else if (getRemoveDeviceIdResponse.getMsg() == null) {
                        Log.e("Response", "Message Null");
                    } else {
                        // "0" means the server refused, and its message is shown. Any other value
                        // clears the stored session, stops the AppStateChecker service, then opens
                        // login and finishes this activity.
                        if (getRemoveDeviceIdResponse.getSuccess().equals("0")) {
                            Uttils.showToast(obj_Setting, getRemoveDeviceIdResponse.getMsg());
                        } else {
                            SessionManager sessionManager = new SessionManager(obj_Setting);
                            sessionManager.clearSessionData();
                            stopService(new Intent(obj_Setting, AppStateChecker.class));
                            Intent i_Login = new Intent(obj_Setting, ActivityLogin.class);
                            // The setFlags and addFlags calls combine into NEW_TASK, CLEAR_TASK
                            // and CLEAR_TOP, so login starts as the root of a new task and Back
                            // does not return to the old screens.
                            i_Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i_Login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i_Login);
                            finish();
                        }
                    }
                }

                // A failed request is only logged. The session is kept and the user remains logged
                // in.
                @Override
                public void failure(RetrofitError error) {
                    Log.e("Response","" + error.getMessage());
                }
            });
        }else {
            Uttils.showToast(obj_Setting,obj_Setting.getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Uses the sessionManager field created in onCreate to supply the user id and token.
     */
    private Map<String, String> getRemoveDeviceIdMap() {
        Map<String,String> map = new HashMap<String, String>();
        map.put("userid",sessionManager.getKeyId());
        map.put("token", sessionManager.getKeyUserToken());
        return map;
    }


    /**
     * Binds the shared header: back is shown, more and search are hidden, and the title is set to
     * "Settings". It also binds every row and label that setFont and setAction use.
     */
    private  void findById()
    {
        iv_Back=(ImageView)findViewById(R.id.iv_back);
        iv_Edit=(ImageView)findViewById(R.id.iv_Edit);
        iv_More=(ImageView)findViewById(R.id.iv_more);
        iv_Search=(ImageView)findViewById(R.id.iv_search);
        iv_Back.setVisibility(View.VISIBLE);
        iv_More.setVisibility(View.GONE);
        iv_Search.setVisibility(View.GONE);
        txt_Header=(TextView)findViewById(R.id.txt_Header);
        txt_Header.setText("Settings");
        // The size is given in scaled pixels, so it follows the user's font-size setting.
        txt_Header.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
        txt_Profile=(TextView)findViewById(R.id.txt_Profile);
        txt_Notification=(TextView)findViewById(R.id.txt_Notification);
        txt_InviteFriends=(TextView)findViewById(R.id.txt_InviteFriends);
        txt_RateApplication=(TextView)findViewById(R.id.txt_RateApplication);
        txt_Logout=(TextView)findViewById(R.id.txt_logout);
        txt_ChangePassword=(TextView)findViewById(R.id.txt_changePassword);
        btn_Notification=(ToggleButton) findViewById(R.id.btn_notification);
        ll_ChangePassword=(LinearLayout) findViewById(R.id.ll_change_password);
        ll_Back=(LinearLayout)findViewById(R.id.ll_Back);
        ll_Back.setVisibility(View.VISIBLE);
        ll_Edit=(LinearLayout)findViewById(R.id.ll_Edit);
        ll_Logout=(LinearLayout)findViewById(R.id.ll_logout);
        ll_InviteFriends=(LinearLayout)findViewById(R.id.ll_inviteFriends);
        ll_RateApplication=(LinearLayout)findViewById(R.id.ll_rateApplication);

    }

    private void getSessionData()
    {

    }

}
