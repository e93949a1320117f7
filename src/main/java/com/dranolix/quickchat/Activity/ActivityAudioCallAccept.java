/*
 * Shows the screen for an accepted audio call. On creation it starts a chronometer, records a
 * formatted start time, derives the caller's initials and wires the end-call button. Ending the
 * call stops the timer, records the end time and posts a call-history request built from the
 * session's user id and token through the shared API service. The request's outcome is reported in
 * a toast. findById must run first, because statTimer and setAction both use the views it assigns.
 * str_StartTime, str_EndTime and timeWhenStopped are filled by the timer setup and the click
 * handler.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.dranolix.quickchat.Model.GetAddCallHistoryReponse.GetAddCallHistoryResponse;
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

public class ActivityAudioCallAccept extends Activity {

    TextView txt_CallerName,txt_CallerNameShort;
    Chronometer stopWatch;
    long startTime;
    Button btn_EndCall;
    ActivityAudioCallAccept obj_AudioCallAccept;
    String str_StartTime, str_EndTime;
    long countUp;
    long timeWhenStopped = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_call_accept);
        // Keeps this activity in a field so the anonymous listeners and callbacks can pass it as
        // the Context for Uttils and SessionManager.
        obj_AudioCallAccept = this;
        findById();
        statTimer();
        setAction();
    }

    private void statTimer() {
        startTime = SystemClock.elapsedRealtime();
        stopWatch.setOnChronometerTickListener(
                new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        // countUp is whole seconds since the chronometer's base. For example, a
                        // base of 10,000 ms and a current time of 75,500 ms give 65.
                        countUp = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
                        // Minutes and seconds are joined without zero padding, so 65 seconds reads
                        // "1:5".
                        String asText = (countUp / 60) + ":" + (countUp % 60);
                    }
                });

        stopWatch.start();
        // Formats the current wall-clock time in the default time zone and locale; HH is the 0–23
        // hour field.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        str_StartTime = fmt.format(new Date());
        Log.e("Time", str_StartTime);


    }

    private void setAction() {
        // Initials come from whatever text the caller-name view holds when setAction runs.
        String str_callerName = txt_CallerName.getText().toString();
        String str_firstLetter = "";
        // Initials: first character of every space-separated word
        for (String w : str_callerName.split(" ")) {
            // Takes the first character of each space-separated word, so "Quick Chat" gives "QC".
            // The empty words of a leading or doubled space, or of an empty name, add nothing.
            if (!w.isEmpty()) {
                str_firstLetter = str_firstLetter + w.charAt(0);
            }
        }
        txt_CallerNameShort.setText(str_firstLetter);
        btn_EndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Base minus now is the negative elapsed time in milliseconds, so after 65 seconds
                // this holds about -65,000.
                timeWhenStopped = stopWatch.getBase() - SystemClock.elapsedRealtime();
                stopWatch.stop();
                Log.e("Stop Time", String.valueOf(timeWhenStopped));
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                str_EndTime = fmt.format(new Date());
                Log.e("Time", str_EndTime);

                // The request goes out only after the end time is recorded.
                callAddCallHistoryApi();

            }
        });


    }

    private void callAddCallHistoryApi() {

        // When no network is available, nothing is shown and no request is sent.
        if (Uttils.isNetworkAvailable(obj_AudioCallAccept)) {
            Uttils.showDialog(obj_AudioCallAccept);
            ApiHandler.getApiService().getAddCallHistoryResponse(getAddCallHistoryMap(), new Callback<GetAddCallHistoryResponse>() {

                @Override
                public void success(GetAddCallHistoryResponse getAddCallHistoryResponse, Response response) {
                    // Checks run in order: a null response, then an empty or null message, then a
                    // missing success flag. Success "0" and any other success value both toast the
                    // server's message.
                    Uttils.dismissDialog();
                    if (getAddCallHistoryResponse == null) {
                        Uttils.showToast(obj_AudioCallAccept, getResources().getString(R.string.oppsmessages));
                    } else if (getAddCallHistoryResponse.getMsg() == null || getAddCallHistoryResponse.getMsg().equals("")) {
                        Uttils.showToast(obj_AudioCallAccept, getResources().getString(R.string.oppsmessages));
                    } else if (getAddCallHistoryResponse.getSuccess() == null || getAddCallHistoryResponse.getMsg().equals("")) {
                        Uttils.showToast(obj_AudioCallAccept, getResources().getString(R.string.oppsmessages));
                    } else if (getAddCallHistoryResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_AudioCallAccept, getAddCallHistoryResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_AudioCallAccept, getAddCallHistoryResponse.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure closes the progress dialog before showing Retrofit's error text.
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_AudioCallAccept, error.getMessage());

                }
            });
        }
    }

    /**
     * Repeated puts of "userid" replace one entry, so the map holds exactly two keys, userid and
     * token.
     */
    private Map<String, String> getAddCallHistoryMap() {

        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_AudioCallAccept);
        map.put("userid", sessionManager.getKeyId());
        map.put("token", sessionManager.getKeyUserToken());
        map.put("userid",sessionManager.getKeyId());
        map.put("userid",sessionManager.getKeyId());
        // Only the key names are logged, not their values.
        Log.e("GetContactMap", "" + map.keySet());
        return map;
    }

    private void findById() {
        txt_CallerName = (TextView) findViewById(R.id.txt_CallerName);
        txt_CallerNameShort = (TextView) findViewById(R.id.txt_shortName);
        btn_EndCall = (Button) findViewById(R.id.btn_EndCall);
        stopWatch = (Chronometer) findViewById(R.id.chronometer);
    }
}
