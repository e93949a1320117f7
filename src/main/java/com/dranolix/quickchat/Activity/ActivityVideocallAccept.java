/*
 * Shows the screen for a video call in progress, with a single End Call button that closes it.
 * ActivityVideoCall finishes itself when it starts this screen, so ending the call does not bring
 * back the ringing screen.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dranolix.quickchat.R;

public class ActivityVideocallAccept extends Activity {

    ActivityVideocallAccept obj_VideoCallAccept;

    Button btn_EndCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videocall_accept);

        obj_VideoCallAccept = this;

        findById();

        setAction();

    }

    private void setAction() {


        btn_EndCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    private void findById() {

        btn_EndCall = (Button) findViewById(R.id.btn_EndCall);

    }
}
