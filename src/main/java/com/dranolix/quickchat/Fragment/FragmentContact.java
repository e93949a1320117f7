/*
 * Shows the signed-in user's contacts from the web service, filters them as the user types in a
 * search box that belongs to the host activity, and opens a chat screen for a tapped contact.
 * onCreateView looks up the views and then attaches the listeners. Each time the page becomes
 * visible, setUserVisibleHint plays the showcase tour, clears the search text and reloads the list
 * through getContactList. Pull-to-refresh also reloads the list. A reply with contacts replaces
 * list_Contact and adp_Contact, while an empty or null reply clears the adapter and shows the
 * no-friends views. The text watcher and the item-click listener read those two fields, so they
 * act on whatever the latest reply stored.
 */
package com.dranolix.quickchat.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranolix.quickchat.Activity.ActivityChatDetail;
import com.dranolix.quickchat.Activity.ActivitySearchFriend;
import com.dranolix.quickchat.Adapter.AdapterContact;
import com.dranolix.quickchat.Database.MySqlDatabase;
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
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class FragmentContact extends Fragment implements Search {
    /**
     * Set to the newest instance on each onCreateView and not cleared in onDestroyView.
     */
    public static FragmentContact obj_Contact;
    ListView lv_Contact;
    /**
     * Holds the rows of the last reply that had contacts, and the item-click listener indexes it
     * by the clicked position.
     */
    ArrayList<GetContactList> list_Contact;
    AdapterContact adp_Contact;

    ImageView iv_Contact, iv_Search, iv_More;
    private SwipeRefreshLayout swipeContainer;
    EditText edt_SearchContact;
    TextWatcher textWatcher;

    View lay_Search, lay_Header;

    SQLiteDatabase database;
    MySqlDatabase helper;
    Button btn_AddFriend, btn_InviteFriend;
    TextView txt_NoFriends;
    /**
     * Sequence ID the showcase library keys the tour on, so the tour plays once for this ID and
     * not on every visit.
     */
    private static final String SHOWCASE_ID = "com.dranolix.contact";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        obj_Contact = this;


        helper = new MySqlDatabase(getActivity());

        // Opened here for the view's lifetime and closed in onDestroyView, so each call to
        // onCreateView must be matched by one close.
        database = helper.getWritableDatabase();

        // Replaces the current thread's policy with one that permits everything, so StrictMode
        // reports no disk or network work done on it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // findById must run before setAction, because setAction attaches listeners to the fields
        // that findById fills; the other order would throw a NullPointerException.
        findById(view);
        checkInternetConnection();
        setAction();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The search box belongs to the activity and outlives this view, so the watcher is removed
        // here. Otherwise a recreated view would add a second watcher, and typing would still
        // filter this view's old adapter.
        if (edt_SearchContact != null && textWatcher != null) {
            edt_SearchContact.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
        // Closed after super so the database opened in onCreateView lives as long as the view
        // does.
        if (database != null) {
            database.close();
        }
    }

    private void presentShowcaseSequence() {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), SHOWCASE_ID);

        sequence.setConfig(config);

        // The first step uses the default shape on the add-contact icon, and the second step below
        // marks the search icon in the header with a rectangle.
        sequence.addSequenceItem(iv_Contact,
                "You can  add new friends from here", "GOT IT");


        sequence.addSequenceItem(new MaterialShowcaseView.Builder(getActivity())
                .setTarget(iv_Search)
                .setDismissText("GOT IT")
                .setContentText("You can  Search Contact  from From All Contact Here")
                .withRectangleShape(true)
                .build()
        );


        sequence.start();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The null check skips everything until findById has run, so a call made before
        // onCreateView loads nothing and starts no tour.
        if (isVisibleToUser) {
            Log.e("Visibility", "Contact Visible");
            if (edt_SearchContact != null) {
                presentShowcaseSequence();

                edt_SearchContact.setVisibility(View.VISIBLE);
                // Clearing the text fires afterTextChanged, which resets the old adapter's filter
                // to "" before the new list arrives.
                edt_SearchContact.setText("");
                getContactList();

            }

        }
    }

    /**
     * Sends userid and token and blocks the screen with a dialog until the reply comes. The checks
     * run in order: body, data, contact list, then success flag. Each later check reads fields
     * that the earlier ones proved non-null. A reply that has a contact list but success "0" still
     * ends in the empty state.
     */
    private void getContactList() {
        Log.e("Api", "ContactList Called");

        if (Uttils.isNetworkAvailable(getActivity())) {
            Uttils.showDialog(getActivity());
            ApiHandler.getApiService().getContactListRessponse(getContactListMap(), new Callback<GetContactListResponse>() {
                @Override
                public void success(GetContactListResponse getContactListResponse, Response response) {
                    Uttils.dismissDialog();
                    // A null body only shows a generic error toast and leaves the current list and
                    // adapter on screen.
                    if (getContactListResponse == null) {
                        Uttils.showToast(getActivity(), getResources().getString(R.string.oppsmessages));
                    } else if (getContactListResponse.getData() == null) {

                        btn_AddFriend.setVisibility(View.VISIBLE);
                        txt_NoFriends.setVisibility(View.VISIBLE);
                        btn_InviteFriend.setVisibility(View.VISIBLE);

                        // Setting a null adapter empties the ListView, and the text watcher then
                        // skips filtering because adp_Contact is null.
                        adp_Contact = null;
                        lv_Contact.setAdapter(adp_Contact);
                    } else if (getContactListResponse.getData().getContactList() == null) {

                        btn_AddFriend.setVisibility(View.VISIBLE);
                        txt_NoFriends.setVisibility(View.VISIBLE);
                        btn_InviteFriend.setVisibility(View.VISIBLE);

                        adp_Contact = null;
                        lv_Contact.setAdapter(adp_Contact);
                    } else if (getContactListResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        btn_AddFriend.setVisibility(View.VISIBLE);
                        txt_NoFriends.setVisibility(View.VISIBLE);
                        btn_InviteFriend.setVisibility(View.VISIBLE);

                        adp_Contact = null;
                        lv_Contact.setAdapter(adp_Contact);
                    } else {
                        btn_AddFriend.setVisibility(View.GONE);
                        txt_NoFriends.setVisibility(View.GONE);
                        btn_InviteFriend.setVisibility(View.GONE);
                        // The field now points at the list inside the reply, and the next item tap
                        // reads from it.
                        list_Contact = new ArrayList<>();
                        list_Contact = getContactListResponse.getData().getContactList();
                        adp_Contact = new AdapterContact(getActivity(), list_Contact);
                        lv_Contact.setAdapter(adp_Contact);

                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the dialog is dismissed, the error message is shown, and the list
                    // is left as it was.
                    Uttils.dismissDialog();
                    Uttils.showToast(getActivity(), error.getMessage());
                }
            });
        } else {
            // Without a network no dialog was shown, so there is none to dismiss.
            Uttils.showToast(getActivity(), getActivity().getString(R.string.nointernet));
        }
    }

    private Map<String, String> getContactListMap() {

        // Form fields for the contact-list call, with userid and token taken from the saved
        // session.
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(getActivity());
        map.put("userid", sessionManager.getKeyId());
        map.put("token", sessionManager.getKeyUserToken());

        Log.e("GetContactMap", "userid=" + map.get("userid"));

        return map;
    }


    private void setAction() {

        iv_Contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen opens 600 ms later, on a timer, so the rotation can play
                // first.
                Animation animRotated = AnimationUtils.loadAnimation(getActivity(),  R.anim.rotate);
                iv_Contact.startAnimation(animRotated);

                // open the search screen once the rotation has played
                final Timer timer=new  Timer();
                // run executes on the Timer's own thread. cancel ends that thread after this
                // single run. getActivity is null if the fragment was detached during the 600 ms
                // wait, and then nothing is started.
                TimerTask timerTask=new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent i_SearchContact = new Intent(activity, ActivitySearchFriend.class);
                        i_SearchContact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i_SearchContact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        activity.startActivity(i_SearchContact);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    }
                };
                timer.schedule(timerTask,600);

            }
        });

        lv_Contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // i is the row position in the ListView and indexes straight into list_Contact.
                GetContactList objget = list_Contact.get(i);
                if (objget != null) {
                    Bundle b = new Bundle();
                    b.putSerializable("com.dranolix.quickchat.ser.friend", objget);
                    Intent i_viewChat = new Intent(getActivity(), ActivityChatDetail.class);
                    i_viewChat.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    i_viewChat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i_viewChat.putExtras(b);
                    startActivity(i_viewChat);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
            }
        });


        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Uttils.isNetworkAvailable(getActivity())) {
                    Log.e("ChatConnection", "Availbe");
                    getContactList();
                    // The spinner is hidden as soon as the request starts, and the dialog from
                    // getContactList shows progress instead.
                    swipeContainer.setRefreshing(false);
                } else {
                    swipeContainer.setRefreshing(false);
                }

            }
        });
        edt_SearchContact.setOnKeyListener(new View.OnKeyListener() {
            // Consumes the Enter key-down, so Enter does nothing in the search box while other
            // keys pass through.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    return true;
                }
                return false;
            }
        });
        edt_SearchContact.addTextChangedListener(textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // The text is lowercased with the default locale before filtering, so "ANna" is
                // passed as "anna". While there is no adapter, typing has no effect.
                String text = edt_SearchContact.getText().toString().toLowerCase(Locale.getDefault());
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

        btn_AddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same screen as the add-contact icon, but at once and without the
                // rotation delay.
                Intent i_SearchContact = new Intent(getActivity(), ActivitySearchFriend.class);
                i_SearchContact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i_SearchContact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i_SearchContact);
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });

        btn_InviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain-text ACTION_SEND lets the user choose any app that accepts shared text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Quick Chat app at: https://play.google.com/store/apps/details?id=com.dranolix.quickchat&hl=en");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });


    }

    private void checkInternetConnection() {
        if (Uttils.isNetworkAvailable(getActivity())) {
        }
    }


    private void findById(View view) {

        lv_Contact = (ListView) view.findViewById(R.id.lv_Contact);

        iv_Contact = (ImageView) view.findViewById(R.id.iv_Contact);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_contact);
        // The search box, header and more icon come from the activity's layout rather than this
        // fragment's view, so the activity must already have inflated them. iv_Search is searched
        // for inside lay_Header.
        edt_SearchContact = (EditText) getActivity().findViewById(R.id.edt_Search_Chat);
        lay_Search = getActivity().findViewById(R.id.lay_search);
        lay_Header = getActivity().findViewById(R.id.lay_header);

        iv_Search = (ImageView) lay_Header.findViewById(R.id.iv_search);
        iv_More = (ImageView) getActivity().findViewById(R.id.iv_more);

        btn_AddFriend= (Button) view.findViewById(R.id.btn_AddFriend);
        btn_InviteFriend= (Button) view.findViewById(R.id.btn_InviteFriend);
        txt_NoFriends= (TextView) view.findViewById(R.id.txt_NoFriends);

    }

    @Override
    public void searchcontact() {
        // If the box is already visible its text is cleared, which resets the filter through the
        // watcher; either way the box ends up visible.
        if (edt_SearchContact.getVisibility() == View.VISIBLE) {
            edt_SearchContact.setText("");
            edt_SearchContact.setVisibility(View.VISIBLE);
        } else {
            edt_SearchContact.setVisibility(View.VISIBLE);
        }
    }

}
