/*
 * Shows the signed-in user's blocked users. On creation it configures the shared header, requests
 * the blocked list with the session's user id and token, and binds the result to the ListView
 * through AdapterBlockedList. The back control finishes the activity. findById must run before
 * getBlockedList and setAction, because the success callback fills lv_BlockList and setAction
 * attaches to ll_Back.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranolix.quickchat.Adapter.AdapterBlockedList;
import com.dranolix.quickchat.Model.GetBlockedListResponse.GetBlockedList;
import com.dranolix.quickchat.Model.GetBlockedListResponse.GetBlockedListResponse;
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

public class ActivityBlockedList extends Activity {
    LinearLayout ll_Back, ll_More;
    TextView txt_Header;
    ActivityBlockedList obj_BlockedList;
    ListView lv_BlockList;
    ArrayList<GetBlockedList> list_Blocked;
    AdapterBlockedList adp_BlockedList;
    ImageView iv_Search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_list);
        obj_BlockedList = this;
        findById();
        getBlockedList();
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

    private void getBlockedList() {
        // When offline, the user only sees a no-internet toast and the list stays empty.
        if (!Uttils.isNetworkAvailable(obj_BlockedList)) {
            Uttils.showToast(obj_BlockedList, getString(R.string.nointernet));
        } else {
            Uttils.showDialog(obj_BlockedList);
            ApiHandler.getApiService().getBlockedListResponse(getBlockedListMap(), new Callback<GetBlockedListResponse>() {

                @Override
                public void success(GetBlockedListResponse getBlockedListResponse, Response response) {
                    // The dialog is dismissed before any branch runs, so every server reply closes
                    // it.
                    Uttils.dismissDialog();
                    // Checks run in order: a null response gives the generic error, null data
                    // gives "No , Record Found", and a null block list gives the generic error.
                    // Success "0" shows the server message. Any other success value binds the
                    // list.
                    if (getBlockedListResponse == null) {
                        Uttils.showToast(obj_BlockedList, getResources().getString(R.string.oppsmessages));
                    } else if (getBlockedListResponse.getData() == null) {
                        Uttils.showToast(obj_BlockedList, "No , Record Found");
                    } else if (getBlockedListResponse.getData().getBlockList() == null) {
                        Uttils.showToast(obj_BlockedList, getResources().getString(R.string.oppsmessages));
                    } else if (getBlockedListResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_BlockedList, getBlockedListResponse.getMsg());
                    } else {
                        list_Blocked = new ArrayList<>();
                        // The list field is replaced by the response's own list, which is the list
                        // the adapter reads.
                        list_Blocked = getBlockedListResponse.getData().getBlockList();
                        // Each successful load builds a new adapter rather than updating an
                        // existing one.
                        adp_BlockedList = new AdapterBlockedList(obj_BlockedList, list_Blocked);
                        lv_BlockList.setAdapter(adp_BlockedList);

                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_BlockedList, error.getMessage());
                    Log.e("Error", "" + error.getMessage());

                }
            });
        }
    }

    /**
     * The request body carries only userid and token taken from the current session.
     */
    private Map<String, String> getBlockedListMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_BlockedList);
        map.put("userid", sessionManager.getKeyId());
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetBlockedListMap", "" + map.keySet());
        return map;
    }

    private void findById() {
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        // The header layout is shared. This screen shows back, hides search and the more menu, and
        // sets its own title.
        ll_Back.setVisibility(View.VISIBLE);
        iv_Search = (ImageView) findViewById(R.id.iv_search);
        iv_Search.setVisibility(View.GONE);
        ll_More = (LinearLayout) findViewById(R.id.ll_More);
        ll_More.setVisibility(View.GONE);
        txt_Header = (TextView) findViewById(R.id.txt_Header);
        txt_Header.setText("Blocked Users");
        lv_BlockList = (ListView) findViewById(R.id.lv_BlockedList);
    }
}
