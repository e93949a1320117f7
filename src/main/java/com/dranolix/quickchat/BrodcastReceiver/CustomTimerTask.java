package com.dranolix.quickchat.BrodcastReceiver;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dranolix.quickchat.Activity.ActivityHome;
import com.dranolix.quickchat.Model.GetOnlineStatusResponse.GetOnlineStatusResponse;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Periodic task that reports whether the home screen is in front, so the server can show the user
 * as online or offline.
 */
public class CustomTimerTask extends TimerTask {
    /*Called from the main thread, enabling us to access
     *the UI thread. If we try to access the UI thread
     * from inside the TimerTask it would crash the app.*/
    private Handler mHandler = new Handler();
    private Context context;

    public CustomTimerTask(Context con){
        context = con;
    }

    @Override
    public void run() {
        /*Creating a new thread to run the process in the background*/
        new Thread(new Runnable() {
            public void run() {
                // Once the thread is active, we post a new Runnable to the UI thread
                mHandler.post(new Runnable() {
                    public void run() {
                        if (Uttils.isNetworkAvailable(context)) {
                            updateOnlineStatus();
                        }
                    }
                });
            }
        }).start();
    }

    /*--> Start Update online Status Webservice Calling <--*/

    private void updateOnlineStatus() {
        // The result is only logged; a failed update is not retried until the next timer run.
        ApiHandler.getApiService().getUpdateOnlineStatusResponse(updateOnlineMap(), new Callback<GetOnlineStatusResponse>() {
            @Override
            public void success(GetOnlineStatusResponse getOnlineStatusResponse, Response response) {
                Log.e("Response", getOnlineStatusResponse.getMsg());
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    Log.e("Response", error.getMessage());
                } catch (Exception e) {

                }
            }
        });
    }

    /*--> Start Update online Status Map for Webservice Calling <--*/

    private Map<String, String> updateOnlineMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager session = new SessionManager(context);
        map.put("userid", session.getKeyId());

        // Online is reported as "1" only while ActivityHome is active; in every other case it is
        // "0".
        if (ActivityHome.active) {
            map.put("useronline", "1");
        } else {
            map.put("useronline", "0");
        }
        map.put("token", session.getKeyUserToken());
        Log.e("UpdateOnlineStatusMap", "" + map.keySet());
        return map;
    }
}
