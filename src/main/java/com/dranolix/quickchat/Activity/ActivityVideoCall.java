/*
 * Shows an incoming video call screen for one chat contact passed in through the launching intent,
 * filling in the caller's name and profile picture. onCreate looks up the views first, then wires
 * the Accept and Decline buttons, then reads the intent extra, because both later steps use the
 * views found by findById. Accepting opens ActivityVideocallAccept and closes this screen, while
 * declining only closes it.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListDetail;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;

public class ActivityVideoCall extends Activity {

    ImageView iv_ProfilePic, iv_Message, iv_Mute, iv_Hide;

    TextView txt_CallerName, txt_Ringing, txt_Message, txt_Mute, txt_Hide;

    Button btn_Decline, btn_Accept;

    /**
     * Holds this activity so the anonymous click listeners can pass it as a Context, where this
     * would mean the listener itself.
     */
    ActivityVideoCall obj_VideoCall;

    private ImageLoader imageLoader;

    /**
     * Contact read from the intent extra. It is null when the extra is missing, and then the name
     * and picture keep their layout defaults.
     */
    GetChatListDetail itemchatFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);

        obj_VideoCall = this;

        imageLoader = ImageLoader.getInstance();

        findById();

        setAction();

        getBundleData();

    }

    private void getBundleData() {

        itemchatFriend = (GetChatListDetail) getIntent().getSerializableExtra("com.dranolix.quickchat.ser");

        if (itemchatFriend != null) {
            txt_CallerName.setText(itemchatFriend.getName());

            // The picture URL is the shared image base plus the contact's image name. It is loaded
            // only when that name is non-empty and the joined URL passes Uttils.isValidUrl.
            if (itemchatFriend.getImage() != null && !itemchatFriend.getImage().equals("")) {

                if (Uttils.isValidUrl(Constants.str_ImageUrl + itemchatFriend.getImage())) {

                    imageLoader.displayImage(Constants.str_ImageUrl + itemchatFriend.getImage(), iv_ProfilePic, QuickChat.getProductImageDisplayOption(ActivityVideoCall.this));
                }
            }
        }


    }

    private void setAction() {

        btn_Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller detail is not passed on to the accept screen. The no-animation and
                // clear-top flags are added, and finish removes the ringing screen so Back does
                // not return to it.
                Intent i_VideocallAccept = new Intent(obj_VideoCall, ActivityVideocallAccept.class);
                i_VideocallAccept.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i_VideocallAccept.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i_VideocallAccept);
                finish();
            }
        });

        btn_Decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining does nothing beyond closing this screen.
                finish();
            }
        });

    }

    /**
     * Sets the Regular face on the five labels and the SemiBold face on the two buttons.
     */
    private void setFont() {

        Uttils.setupFont(obj_VideoCall, txt_CallerName, "Raleway-Regular.ttf");

        Uttils.setupFont(obj_VideoCall, txt_Ringing, "Raleway-Regular.ttf");

        Uttils.setupFont(obj_VideoCall, txt_Message, "Raleway-Regular.ttf");

        Uttils.setupFont(obj_VideoCall, txt_Mute, "Raleway-Regular.ttf");

        Uttils.setupFont(obj_VideoCall, txt_Hide, "Raleway-Regular.ttf");

        Uttils.setupFont(obj_VideoCall, btn_Decline, "Raleway-SemiBold.ttf");

        Uttils.setupFont(obj_VideoCall, btn_Accept, "Raleway-SemiBold.ttf");

    }

    private void findById() {

        iv_ProfilePic = (ImageView) findViewById(R.id.iv_ProfilePic);

        iv_Message = (ImageView) findViewById(R.id.iv_Message);

        iv_Mute = (ImageView) findViewById(R.id.iv_Mute);

        iv_Hide = (ImageView) findViewById(R.id.iv_Hide);

        txt_CallerName = (TextView) findViewById(R.id.txt_CallerName);

        txt_Ringing = (TextView) findViewById(R.id.txt_Ringing);

        txt_Message = (TextView) findViewById(R.id.txt_Message);

        txt_Mute = (TextView) findViewById(R.id.txt_Mute);

        txt_Hide = (TextView) findViewById(R.id.txt_Hide);

        btn_Decline = (Button) findViewById(R.id.btn_Decline);

        btn_Accept = (Button) findViewById(R.id.btn_Accept);

    }

}
