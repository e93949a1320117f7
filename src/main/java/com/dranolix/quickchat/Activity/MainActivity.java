/*
 * Splash screen that shows a full-screen layout for three seconds, then sends the user to the home
 * screen when a username is stored in the session, or to the login screen otherwise. The choice is
 * made only when the timer fires, so it reads the session as it is at that moment, and the splash
 * finishes itself afterwards.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

    /**
     * Splash delay in milliseconds, so 3000 is three seconds.
     */
    private static final int DELAY_FOR_OPENING_LANDING_ACTIVITY = 3000;
    MainActivity obj_Main;
    TextView txt_PoweredBy;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        obj_Main = this;
        sessionManager = new SessionManager(obj_Main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findById();
        setFront();
        startLandingActivity();
    }

    private void findById() {
        txt_PoweredBy = (TextView) findViewById(R.id.txt_powered_by);
    }

    private void setFront() {
        Uttils.setupFont(obj_Main, txt_PoweredBy, "Raleway-Regular.ttf");
    }

    private void startLandingActivity() {

        final Timer timer = new Timer();

        // TimerTask runs on a background thread, not the UI thread. The timer is cancelled only
        // once the task runs, so leaving the splash early still fires the navigation.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer's own thread, which would otherwise
                // stay alive waiting for more tasks after this single run.
                timer.cancel();

                String str_UserName = sessionManager.getKeyUsername();
                Log.e("UserName",str_UserName);
                // A null username and an empty one both count as not logged in, so "" leads to
                // ActivityLogin.
                if (str_UserName != null && !str_UserName.equals("")) {
                    Intent i_Login = new Intent(obj_Main, ActivityHome.class);
                    // Both branches add the same flags and finish the splash, so Back from the
                    // next screen does not show it again.
                    i_Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i_Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i_Login);
                    finish();
                } else {
                    Intent i_Login = new Intent(obj_Main, ActivityLogin.class);
                    i_Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i_Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i_Login);
                    finish();
                }

            }
        }, DELAY_FOR_OPENING_LANDING_ACTIVITY);
    }
}
