/*
 * Drives an audio call screen for one contact given by the UserId, ProfilePic and Name intent
 * extras. It starts in a ringing state. Accept switches the buttons to an in-call layout, starts
 * the chronometer and records the start time, while Decline closes the screen without contacting
 * the server. End Call records the end time and posts both times, with the caller and receiver
 * ids, to the call-history endpoint. Every reply, including failures, closes the screen once the
 * dialog is dismissed.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Model.GetAddCallHistoryReponse.GetAddCallHistoryResponse;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityAudioCall extends Activity {

    ActivityAudioCall obj_AudioCall;

    ImageView iv_ProfilePic,iv_Message,iv_Mute,iv_Hide;
    TextView txt_CallerName,txt_Ringing,txt_Message,txt_Mute,txt_Hide;
    Button btn_Decline,btn_Accept,btn_EndCall;
    Chronometer stopWatch;
    /**
     * Set from elapsedRealtime when the call is accepted.
     */
    long startTime;
    /**
     * Whole seconds elapsed on the chronometer, updated on each tick.
     */
    long countUp;
    private ImageLoader imageLoader;
    /**
     * str_StartTime and str_EndTime are the formatted timestamps sent as timefrom and timeto.
     */
    String str_Name,str_ProfilePic,str_UserId,str_StartTime,str_EndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_call);

        obj_AudioCall = this;

        imageLoader = ImageLoader.getInstance();
        // Views must be bound before setFont and setBundleData touch them, and getBundleData must
        // fill the fields before setBundleData reads them.
        findById();
        setFont();
        getBundleData();
        setBundleData();
        setAction();

    }
    private void setBundleData() {
        txt_CallerName.setText(str_Name);

        if (str_ProfilePic!=null && !str_ProfilePic.equals("")){
            // Unlike group images, ProfilePic is used as a complete URL without a base prefix; an
            // empty or invalid value leaves the layout image in place.
            if (Uttils.isValidUrl(str_ProfilePic)){
                imageLoader.displayImage(str_ProfilePic, iv_ProfilePic, QuickChat.getProductImageDisplayOption(this));
            }
        }
    }

    private void getBundleData() {
        Bundle b = getIntent().getExtras();
        if (b!=null && !b.isEmpty()){
            str_UserId = b.getString("UserId");
            str_ProfilePic = b.getString("ProfilePic");
            str_Name = b.getString("Name");
            Log.e("Data",str_UserId+" "+str_ProfilePic+" "+str_Name);
        }
    }

    private void setAction() {
        btn_Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the ringing label for the running timer and replaces Accept and Decline
                // with End Call.
                txt_Ringing.setVisibility(View.GONE);
                stopWatch.setVisibility(View.VISIBLE);

                btn_Accept.setVisibility(View.GONE);
                btn_Decline.setVisibility(View.GONE);
                btn_EndCall.setVisibility(View.VISIBLE);

                // Once the call is live, the message control is relabelled and given the Speaker
                // icon.
                txt_Message.setText("Speaker");
                iv_Message.setImageResource(R.mipmap.speaker_white);

                startTime = SystemClock.elapsedRealtime();
                stopWatch.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chrono) {
                        // Elapsed time in whole seconds since the chronometer base; for example, a
                        // 125000 ms difference gives 125.
                        countUp = (SystemClock.elapsedRealtime() - chrono.getBase()) / 1000;
                        String asText = (countUp / 60) + ":" + (countUp % 60);
                    }
                });
                stopWatch.start();

                // The start time is captured when Accept is pressed, as a date-and-time string
                // from the device clock.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                str_StartTime = df.format(new Date());


            }
        });
        btn_Decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_EndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The end time is taken at the tap, before the request is sent, so the dialog wait
                // is not counted.
                str_EndTime = df.format(new Date());
                callAddCallHistoryApi();
            }
        });
    }

    private void setFont() {
        Uttils.setupFont(obj_AudioCall, txt_CallerName, "Raleway-Regular.ttf");
        Uttils.setupFont(obj_AudioCall, txt_Ringing, "Raleway-Regular.ttf");
        Uttils.setupFont(obj_AudioCall, txt_Message, "Raleway-Regular.ttf");
        Uttils.setupFont(obj_AudioCall, txt_Mute, "Raleway-Regular.ttf");
        Uttils.setupFont(obj_AudioCall, txt_Hide, "Raleway-Regular.ttf");

        Uttils.setupFont(obj_AudioCall, btn_Decline, "Raleway-SemiBold.ttf");
        Uttils.setupFont(obj_AudioCall, btn_Accept, "Raleway-SemiBold.ttf");

    }

    private void findById() {
        iv_ProfilePic = (ImageView)findViewById(R.id.iv_ProfilePic);
        iv_Message = (ImageView)findViewById(R.id.iv_Message);
        iv_Mute = (ImageView)findViewById(R.id.iv_Mute);
        iv_Hide = (ImageView)findViewById(R.id.iv_Hide);

        txt_CallerName = (TextView)findViewById(R.id.txt_CallerName);
        txt_Ringing = (TextView)findViewById(R.id.txt_Ringing);
        txt_Message = (TextView)findViewById(R.id.txt_Message);
        txt_Mute = (TextView)findViewById(R.id.txt_Mute);
        txt_Hide = (TextView)findViewById(R.id.txt_Hide);

        btn_Decline = (Button)findViewById(R.id.btn_Decline);
        btn_Accept = (Button)findViewById(R.id.btn_Accept);
        btn_EndCall = (Button) findViewById(R.id.btn_EndCall);

        stopWatch = (Chronometer)findViewById(R.id.chronometer);
    }
    //call api
    private void callAddCallHistoryApi() {
        // Without a network nothing is sent and the screen stays open.
        if (Uttils.isNetworkAvailable(obj_AudioCall)){
            Uttils.showDialog(obj_AudioCall);
            ApiHandler.getApiService().getAddCallHistoryResponse(getAddCallHistoryMap(), new Callback<GetAddCallHistoryResponse>() {
                @Override
                public void success(GetAddCallHistoryResponse getAddCallHistoryResponse, Response response) {
                    Uttils.dismissDialog();
                    // A null response, a null success flag, or a missing or empty message all show
                    // the generic error; "0" shows the server's message; in every branch the
                    // screen then closes.
                    if (getAddCallHistoryResponse==null){
                        Uttils.showToast(obj_AudioCall,getResources().getString(R.string.oppsmessages));
                        finish();
                    }else if (getAddCallHistoryResponse.getSuccess()==null){
                        Uttils.showToast(obj_AudioCall,getResources().getString(R.string.oppsmessages));
                        finish();
                    }else if (getAddCallHistoryResponse.getMsg()==null || getAddCallHistoryResponse.getMsg().equals("")){
                        Uttils.showToast(obj_AudioCall,getResources().getString(R.string.oppsmessages));
                        finish();
                    }else if (getAddCallHistoryResponse.getSuccess().equals("0")){
                        Uttils.showToast(obj_AudioCall,getAddCallHistoryResponse.getMsg());
                        finish();
                    }else {
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_AudioCall,error.getMessage());
                    finish();
                }
            });
        }

    }

    private Map<String, String> getAddCallHistoryMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_AudioCall);
        map.put("userid", sessionManager.getKeyId());
        // receiverid is the other party from the UserId extra, passed through
        // Uttils.getTrimmedStringFromAPI.
        map.put("receiverid", Uttils.getTrimmedStringFromAPI(str_UserId));
        map.put("timefrom", str_StartTime);
        map.put("timeto", str_EndTime);
        Log.e("GetAddCallMap", "" + map);
        // token is put after the log call, so it is not logged.
        map.put("token",sessionManager.getKeyUserToken());
        return map;
    }
}
