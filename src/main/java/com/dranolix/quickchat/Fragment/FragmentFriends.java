/*
 * Lists the user's contacts inside ActivityContact using the same contact-list call as the
 * contacts page, filters them from the activity's shared search box, and on a tap hands the
 * contact to the activity and opens the chat screen. onAttach starts a quiet load with no dialog
 * and no error toasts. Each time the page becomes visible, and on pull-to-refresh, the list is
 * loaded again with the dialog shown. The showPopup flag only controls the dialog and the
 * messages. Any reply that has contacts replaces list_Contact and adp_Contact, and the item-click
 * listener and the text watcher both read those fields.
 */
package com.dranolix.quickchat.Fragment;

import android.content.Context;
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

import com.dranolix.quickchat.Activity.ActivityChatDetail;
import com.dranolix.quickchat.Activity.ActivityContact;
import com.dranolix.quickchat.Adapter.AdapterContact;
import com.dranolix.quickchat.Interfaces.Search;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactListResponse;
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

public class FragmentFriends extends Fragment implements Search {
    View view;
    ListView lv_Contact;
    ArrayList<GetContactList> list_Contact;
    AdapterContact adp_Contact;
    EditText edt_Chat;
    TextWatcher textWatcher;
    /**
     * Host activity, cast in onCreateView, so a host of any other type throws ClassCastException
     * there. The item-click listener passes the tapped contact to it.
     */
    ActivityContact obj_Contact;
    public static FragmentFriends obj_Friends;

    private SwipeRefreshLayout swipeContainer;

    String str_ChatText = "", str_ChatImage = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_friends, container, false);
        obj_Contact = (ActivityContact) getActivity();
        obj_Friends = this;
        findById(view);
        getBundleData();
        setAction();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (edt_Chat != null && textWatcher != null) {
            edt_Chat.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
    }

    private void getBundleData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super is called first, and the reload is skipped while edt_Chat is still null, which is
        // before findById has run.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (edt_Chat != null) {
                Log.e("Api", "Chatlistcall");
                edt_Chat.setVisibility(View.VISIBLE);
                edt_Chat.setText("");
                getContactList(true);
            }

        }
    }

    private void setAction() {

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Uttils.isNetworkAvailable(getActivity())) {
                    Log.e("ChatConnection", "Availbe");
                    getContactList(true);
                    swipeContainer.setRefreshing(false);
                } else {
                    Log.e("ChatConnection", "Not  Availbe");
                    swipeContainer.setRefreshing(false);

                }

            }
        });
        // All four spinner colours are set to the accent colour.
        swipeContainer.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);

        lv_Contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // i is the ListView row position and indexes directly into the last stored list.
                GetContactList objget = list_Contact.get(i);
                if (objget != null) {

                    // The activity receives the contact before the chat screen starts, and the
                    // same object also goes into the intent extras.
                    obj_Contact.shareData(objget);

                    Bundle b = new Bundle();
                    b.putSerializable("com.dranolix.quickchat.ser.friend", objget);

                    Intent i_ChatDetail = new Intent(getActivity(), ActivityChatDetail.class);
                    i_ChatDetail.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    i_ChatDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i_ChatDetail.putExtras(b);
                    startActivity(i_ChatDetail);
                }
            }
        });
        edt_Chat.addTextChangedListener(textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = edt_Chat.getText().toString().toLowerCase(Locale.getDefault());
                if (adp_Contact != null) {
                    adp_Contact.filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
    }


    private void findById(View view) {

        lv_Contact = (ListView) view.findViewById(R.id.lv_Contact);
        edt_Chat = (EditText) getActivity().findViewById(R.id.edt_Search_Chat);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_chat);

    }

    /**
     * showPopup decides whether the dialog is shown and dismissed and whether toasts appear. The
     * list update on a good reply is the same either way.
     */
    private void getContactList(final boolean showPopup) {

        Log.e("ApiF", "ChatList Called "+showPopup);

        if (Uttils.isNetworkAvailable(getActivity())) {
            if(showPopup) {
                Uttils.showDialog(getActivity());
            }
            ApiHandler.getApiService().getContactListRessponse(getContactListMap(), new Callback<GetContactListResponse>() {
                @Override
                public void success(GetContactListResponse getContactListResponse, Response response) {

                    if(showPopup) {
                       Log.e("OnTrueDiss", "Yes");

                        Uttils.dismissDialog();
                    }
                    // A reply that comes after the screen has gone has nothing to show.
                    if (!isAdded()) {
                        return;
                    }

                    // Unlike the contacts page, empty or null replies here leave the current list
                    // and adapter in place and at most show a toast.
                    if (getContactListResponse == null) {

                        if(showPopup) {
                        Uttils.showToast(getActivity(), getResources().getString(R.string.oppsmessages));
                        }

                    } else if (getContactListResponse.getData() == null) {

                        if(showPopup) {
                        Uttils.showToast(getActivity(), "No , Record Found");
                        }

                    } else if (getContactListResponse.getData().getContactList() == null) {

                        if(showPopup) {
                        Uttils.showToast(getActivity(), "No , Record Found");
                        }
                    } else if (getContactListResponse.getSuccess().equals("0")) {
                        if(showPopup) {

                            Uttils.showToast(getActivity(), getContactListResponse.getMsg());
                        }
                    } else {
                        if(showPopup) {

                            Log.e("OnTrueDiss1", "Yes");
                        }
                        // The new list and adapter replace the old ones, and typing then filters
                        // the new adapter.
                        list_Contact = new ArrayList<>();
                        list_Contact = getContactListResponse.getData().getContactList();
                        Log.e("InFragmentF", "Yes");

                        adp_Contact = new AdapterContact(getActivity(), list_Contact);
                        lv_Contact.setAdapter(adp_Contact);
                    }


                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("OnTrueDissF", "Yes");
                    // Quiet loads fail without any message. isAdded keeps getActivity from being
                    // null when the toast is shown.
                    if(showPopup){
                        Uttils.dismissDialog();
                        if (isAdded()) {
                            Uttils.showToast(getActivity(), error.getMessage());
                        }
                    }

                }
            });
        } else {
            // This toast appears even for a quiet load, because showPopup is not checked on this
            // path.
            Uttils.showToast(getActivity(), getString(R.string.nointernet));
        }
    }

    private Map<String, String> getContactListMap() {

        // Same userid and token fields as the contacts page builds from the saved session.
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(getActivity());
        map.put("userid", sessionManager.getKeyId());
        map.put("token", sessionManager.getKeyUserToken());

        Log.e("GetContactMap", "userid=" + map.get("userid"));

        return map;
    }

    @Override
    public void searchcontact(){
        // Clears the text if the box is already visible, which resets the filter through the
        // watcher, and then makes sure the box is shown.
        if (edt_Chat.getVisibility() == View.VISIBLE) {
            edt_Chat.setText("");
            edt_Chat.setVisibility(View.VISIBLE);
        } else {
            edt_Chat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Starts a quiet first load when the fragment is attached, which is before onCreateView
        // runs.
        getContactList(false);
    }
}
