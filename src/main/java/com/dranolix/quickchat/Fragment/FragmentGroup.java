/*
 * Shows the signed-in user's groups in a list inside ActivityContact, loaded from the server with
 * the session's user id and token. View creation finds the views, starts the first load and then
 * attaches the listeners, and a swipe repeats the load. Each successful response replaces both the
 * list and its adapter, and the activity-owned search field filters that adapter as its text
 * changes. Tapping a row hands the group to the host activity and opens ActivityGroupChatDetail
 * with it.
 */
package com.dranolix.quickchat.Fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dranolix.quickchat.Activity.ActivityContact;
import com.dranolix.quickchat.Activity.ActivityGroupChatDetail;
import com.dranolix.quickchat.Adapter.AdapterGroupList;
import com.dranolix.quickchat.Interfaces.Search;
import com.dranolix.quickchat.Model.GetGroupListResponse.GetGroupList;
import com.dranolix.quickchat.Model.GetGroupListResponse.GetGroupListResponse;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FragmentGroup extends Fragment implements Search {

    View view;
    /**
     * Reassigned to the newest instance each time a view is created, so this static always points
     * at the latest fragment.
     */
    public static FragmentGroup obj_Group;
    ListView lv_GroupList;
    /**
     * Filled by casting the host activity, so attaching this fragment to any other activity type
     * throws ClassCastException in onCreateView.
     */
    ActivityContact obj_Contact;
    EditText edt_SearchGroup;
    TextWatcher textWatcher;
    AdapterGroupList adp_GroupList;
    /**
     * Replaced as a whole by each successful load; row clicks look up groups in it by list
     * position.
     */
    ArrayList<GetGroupList> list_GroupList;
    private SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_group, container, false);
        obj_Contact=(ActivityContact)getActivity();
        obj_Group=this;
        // Must run before the load and the listeners, because both use the view fields that
        // findById fills.
        findById(view);
        // The response arrives asynchronously, so the adapter stays null until it returns; the
        // search watcher guards against that.
        getGroupList();
        setAction();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The search field lives in the activity layout and outlives this view, so without removal
        // the old watcher would keep filtering an adapter from a destroyed view.
        if (edt_SearchGroup != null && textWatcher != null) {
            edt_SearchGroup.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
    }

    private void setAction() {
        lv_GroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows only exist after a successful load has set the list, so the list is
                // non-null whenever a click can happen.
                GetGroupList getGroupList = list_GroupList.get(position);
                if(getGroupList !=null)
                {
                    // The host activity gets the group before the detail screen starts, and the
                    // same object also travels in the intent extras.
                    obj_Contact.shareDataGroupData(getGroupList);
                    Bundle b= new Bundle();
                    b.putSerializable("com.dranolix.quickchat.ser.friend",getGroupList);
                    Intent i_GroupChatDetail = new Intent(getActivity(),ActivityGroupChatDetail.class);
                    // Clears any activities above an existing detail instance and skips the
                    // transition animation.
                    i_GroupChatDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i_GroupChatDetail.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    i_GroupChatDetail.putExtras(b);
                    startActivity(i_GroupChatDetail);
                }

            }

        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Uttils.isNetworkAvailable(getActivity())) {
                    getGroupList();
                    // The swipe indicator is cleared as soon as the request is issued, not when it
                    // returns; the dialog from getGroupList covers the wait.
                    swipeContainer.setRefreshing(false);
                } else {
                    swipeContainer.setRefreshing(false);
                }

            }
        });

        edt_SearchGroup.addTextChangedListener(textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s and lower-cases the text with the default locale;
                // clearing the field sends "" to the adapter.
                String text = edt_SearchGroup.getText().toString()
                        .toLowerCase(Locale.getDefault());
                if(adp_GroupList !=null)
                {
                    adp_GroupList.filter(text);
                }

            }
        });
    }

    private void getGroupList() {
        if (Uttils.isNetworkAvailable(getActivity())) {
            Uttils.showDialog(getActivity());
            ApiHandler.getApiService().getGroupListResponse(getGroupListMap(), new Callback<GetGroupListResponse>() {
                @Override
                public void success(GetGroupListResponse getGroupListResponse, Response response) {
                    Uttils.dismissDialog();
                    // Checked in order: no body, then no data, then a success flag of "0"; only a
                    // body that passes all three replaces the list.
                    if (getGroupListResponse == null) {
                        Uttils.showToast(getActivity(), getResources().getString(R.string.oppsmessages));
                    } else if (getGroupListResponse.getData() == null) {
                        Uttils.showToast(getActivity(), "No , Record Found");
                    } else if (getGroupListResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(getActivity(), getGroupListResponse.getMsg());
                    } else {
                        list_GroupList =new ArrayList<GetGroupList>();
                        list_GroupList=getGroupListResponse.getData();
                        // A fresh adapter on every load, so any filter applied to the old adapter
                        // is dropped.
                        adp_GroupList=new AdapterGroupList(getActivity(),list_GroupList);
                        lv_GroupList.setAdapter(adp_GroupList);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    // A network or HTTP failure shows Retrofit's error message as it is.
                    Uttils.showToast(getActivity(), error.getMessage());
                }
            });
        } else {
            Uttils.showToast(getActivity(), getString(R.string.nointernet));
        }
    }

    /**
     * Rebuilt on every call, so each request carries the session's current "userid" and "token".
     */
    private Map<String, String> getGroupListMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(getActivity());
        map.put("userid",sessionManager.getKeyId());
        map.put("token",sessionManager.getKeyUserToken());
        Log.e("GetGroupList", "userid=" + map.get("userid"));
        return map;
    }

    private void findById(View view) {
        lv_GroupList=(ListView)view.findViewById(R.id.lv_GroupList);
        // Looked up in the activity layout, not in this fragment's view, because the search field
        // belongs to the host screen.
        edt_SearchGroup=(EditText)getActivity().findViewById(R.id.edt_Search_Chat);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_chat);
    }

    @Override
    public void searchcontact() {
        // When the field is already visible, clearing it fires the watcher with "", which resets
        // the filter; in both branches the field ends up visible.
        if (edt_SearchGroup.getVisibility() == View.VISIBLE) {
            edt_SearchGroup.setText("");
            edt_SearchGroup.setVisibility(View.VISIBLE);
        } else {
            edt_SearchGroup.setVisibility(View.VISIBLE);
        }
    }
}
