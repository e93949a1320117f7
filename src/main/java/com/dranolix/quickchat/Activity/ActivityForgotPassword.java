/*
 * Collects an email address, checks that it is present and well-formed, and posts it to the
 * forgot-password endpoint through the shared API service. The server's message is shown in a
 * toast, and the screen closes only when the reply's success flag is "1". The close icon finishes
 * the activity without sending anything.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dranolix.quickchat.Model.GetForgotPasswordResponse.GetForgotPasswordResponse;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityForgotPassword extends Activity {
    ImageView iv_Close;
    Button btn_Submit;
    EditText edt_Email;
    ActivityForgotPassword obj_ForgotPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        obj_ForgotPassword = this;
        findById();
        setAction();
    }

    private void findById() {
        iv_Close = (ImageView) findViewById(R.id.iv_Close);
        btn_Submit = (Button) findViewById(R.id.btn_Submit);
        edt_Email = (EditText) findViewById(R.id.email_edittext);
    }

    private void setAction() {
        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_EmailId = edt_Email.getText().toString();
                // An empty field prompts for an email. A non-empty but invalid one prompts for a
                // valid email, and only a valid address reaches the API call.
                if (str_EmailId != null && !str_EmailId.equals("")) {

                    if (!Uttils.isValidEmail(str_EmailId)) {
                        Uttils.showToast(obj_ForgotPassword, "Please Enter Your Valid Email Id");
                    } else {
                        callForgotPasswordAPI(str_EmailId);
                    }
                } else {
                    Uttils.showToast(obj_ForgotPassword, "Please Enter  Your Email Id");
                }
            }
        });
    }

    private void callForgotPasswordAPI(final String str_EmailId) {
        // When no network is available, no dialog is shown and no request is sent.
        if (Uttils.isNetworkAvailable(obj_ForgotPassword)) {
            Uttils.showDialog(obj_ForgotPassword);
            ApiHandler.getApiService().getForgotPasswordResponse(getForgotMap(str_EmailId), new Callback<GetForgotPasswordResponse>() {

                @Override
                public void success(GetForgotPasswordResponse getForgotPasswordResponse, Response response) {
                    // The dialog is dismissed before any branch, so every server reply closes it.
                    Uttils.dismissDialog();
                    // Checks run in order: a null response gives the generic error, and a null
                    // message gives "No , Record Found". Success "0" shows the message and keeps
                    // the screen open. "1" shows the message and finishes. Any other success value
                    // shows nothing.
                    if (getForgotPasswordResponse == null) {
                        Uttils.showToast(obj_ForgotPassword, getResources().getString(R.string.oppsmessages));
                    } else if (getForgotPasswordResponse.getMsg() == null) {
                        Uttils.showToast(obj_ForgotPassword, "No , Record Found");
                    } else if (getForgotPasswordResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_ForgotPassword, getForgotPasswordResponse.getMsg());
                    } else if (getForgotPasswordResponse.getSuccess().equals("1")) {
                        Uttils.showToast(obj_ForgotPassword, getForgotPasswordResponse.getMsg());
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_ForgotPassword, error.getMessage());

                }
            });
        }
    }

    private Map<String, String> getForgotMap(String str_EmailId) {
        Map<String, String> map = new HashMap<>();
        // The request carries only the email, with no session id or token. The log line below
        // prints the whole map, including the address.
        map.put("email", str_EmailId);
        Log.e("GetForgotPassMap", "" + map);
        return map;
    }
}
