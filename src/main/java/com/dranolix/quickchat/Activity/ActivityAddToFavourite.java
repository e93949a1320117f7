/*
 * Shows the user's contacts in a list backed by AdapterAddToFavourite. On create it binds the
 * header views and requests the contact list from the server with the session's user id and token.
 * It also wires the back control to close the screen. Any selection handling lives in the adapter,
 * which receives only this activity and the contact list.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dranolix.quickchat.Adapter.AdapterAddToFavourite;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactListResponse;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityAddToFavourite extends Activity {
    ListView lv_ContactList;
    /**
     * Created only once the server returns a contact list; it is null before that.
     */
    AdapterAddToFavourite adp_AddToFavourite;
    ArrayList<GetContactList> list_Contact;
    ActivityAddToFavourite obj_AddToFavourite;

    LinearLayout ll_Back;
    ImageView iv_back,iv_More,iv_Search;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_favourite);
        obj_AddToFavourite = this;

        findById();
        // findById runs first because the callback fills lv_ContactList.
        getContactList();
        setAction();
    }

    private void setAction() {
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findById() {
        lv_ContactList = (ListView)findViewById(R.id.lv_ContactList);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_More = (ImageView) findViewById(R.id.iv_more);
        iv_Search = (ImageView) findViewById(R.id.iv_search);

        // The shared header shows only the back arrow here; the more and search icons are hidden.
        iv_back.setVisibility(View.VISIBLE);
        iv_More.setVisibility(View.GONE);
        iv_Search.setVisibility(View.GONE);

        ll_Back = (LinearLayout)findViewById(R.id.ll_Back);
        // ll_Back is the tap target for the back action set in setAction.
        ll_Back.setVisibility(View.VISIBLE);
    }

    private void getContactList() {

        if (Uttils.isNetworkAvailable(obj_AddToFavourite)){
            // The progress dialog is dismissed in both the success and failure callbacks.
            Uttils.showDialog(obj_AddToFavourite);
            ApiHandler.getApiService().getContactListRessponse(getContactListMap(), new Callback<GetContactListResponse>() {
                @Override
                public void success(GetContactListResponse getContactListResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getContactListResponse==null){
                        Uttils.showToast(obj_AddToFavourite,getResources().getString(R.string.oppsmessages));
                    }else if (getContactListResponse.getData()==null){
                        Uttils.showToast(obj_AddToFavourite,"No , Record Found");
                    }else if (getContactListResponse.getData().getContactList()==null){
                        Uttils.showToast(obj_AddToFavourite,getResources().getString(R.string.oppsmessages));
                    }else if (getContactListResponse.getSuccess().equals("0")){
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_AddToFavourite,getContactListResponse.getMsg());
                    }else {
                        list_Contact = new ArrayList<GetContactList>();
                        list_Contact = getContactListResponse.getData().getContactList();
                        // A fresh adapter replaces any earlier one each time the list loads.
                        adp_AddToFavourite = new AdapterAddToFavourite(obj_AddToFavourite,list_Contact);
                        lv_ContactList.setAdapter(adp_AddToFavourite);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_AddToFavourite,error.getMessage());
                    // Logs the Retrofit message as well as showing it to the user.
                    Log.e("Error","" + error.getMessage());
                }
            });
        }else {
            // Without a network nothing is requested and the list stays empty.
            Uttils.showToast(obj_AddToFavourite,getString(R.string.nointernet));
        }


    }

    private Map<String, String> getContactListMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_AddToFavourite);
        map.put("userid", sessionManager.getKeyId());
        Log.e("GetContactMap", "" + map);
        // token is added after logging, so it is not written to the log.
        map.put("token",sessionManager.getKeyUserToken());
        return map;
    }
}
