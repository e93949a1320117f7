package com.dranolix.quickchat.BrodcastReceiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * Started by ActivityHome and stopped at logout. While it runs, CustomTimerTask reports the user's
 * online state to the server at once and then every 5 s, the same period as the chat polling.
 */
public class AppStateChecker extends Service {

    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        timer.schedule(new CustomTimerTask(this), 0, 5000);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
