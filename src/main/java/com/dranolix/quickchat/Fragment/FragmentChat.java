/*
 * Shows the signed-in user's conversations in a pull-to-refresh list, loaded by
 * getChatListResponse through a Retrofit call that sends the user id and token from
 * SessionManager. The list reloads from onAttach, when the tab becomes visible, on swipe, and
 * silently (showPopup false) from a repeating timer started in onCreateView. A successful reply
 * rebuilds the adapter, reapplies the search text from the host activity's search box, restores
 * the scroll position and passes the unread total to ActivityHome. Empty replies show add and
 * invite buttons instead, and tapping a row opens a group or single chat according to the row's
 * flag.
 */
package com.dranolix.quickchat.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.dranolix.quickchat.Activity.ActivityContact;
import com.dranolix.quickchat.Activity.ActivityGroupChatDetail;
import com.dranolix.quickchat.Activity.ActivityHome;
import com.dranolix.quickchat.Activity.ActivitySearchFriend;
import com.dranolix.quickchat.Adapter.AdapterChat;
import com.dranolix.quickchat.Interfaces.Search;
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListDetail;
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListResponse;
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

public class FragmentChat extends Fragment implements Search {

    /**
     * Static, so it is shared by all instances: set true in onAttach and onStart, and false in
     * onStop and onDestroy.
     */
    public static boolean active = false;
    ImageView iv_AddMessage, iv_Search, iv_More;
    EditText edt_Chat;
    TextWatcher textWatcher;
    ListView lv_Chat;
    AdapterChat adp_Chat;

    ArrayList<GetChatListDetail> list_ChatData;
    /**
     * Static handle assigned on every onCreateView and never cleared here, so it holds the last
     * instance that built a view.
     */
    public static FragmentChat obj_Chat;
    private SwipeRefreshLayout swipeContainer;
    Timer timer;
    TextView txt_NoFriends;
    View view, lay_Search, lay_Header;
    Button btn_AddFriend, btn_InviteFriends;
    /**
     * Identifies the three-step tour to the showcase library, which uses the id to remember that
     * this sequence has already been shown.
     */
    private static final String SHOWCASE_ID = "com.dranolix.chat";
    public ActivityHome obj_Home;
    /**
     * Unread total from the last successful non-empty reply; it is overwritten on each one and
     * forwarded to ActivityHome.setChatCounter.
     */
    int int_TotalChatCounter;


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat, container, false);
        // The host must be an ActivityHome or this cast throws; the reference is used later by the
        // response callback to update the unread badge.
        obj_Home = (ActivityHome) getActivity();
        obj_Chat = this;

        finById(view);
        setAction();
        // Polling starts only after finById and setAction, because every refresh writes to the
        // list and the empty-state views bound there.
        startHandler();

        // Inflate the layout for this fragment
        return view;
    }

    @Override
    public void onDestroyView() {
        // edt_Chat lives in the activity's layout and outlives this view, while setAction adds a
        // new watcher on every onCreateView. Removing it here stops stale watchers from piling up
        // and filtering an old adapter.
        if (edt_Chat != null && textWatcher != null) {
            edt_Chat.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
    }

    /**
     * Builds a tour over the add-message button, the header search icon and the more icon. It is
     * called each time the tab becomes visible, so those views must already be bound by finById.
     */
    private void presentShowcaseSequence() {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), SHOWCASE_ID);
        sequence.setConfig(config);
        sequence.addSequenceItem(iv_AddMessage,
                "You can  add new message from here", "GOT IT");

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity())
                        .setTarget(iv_Search)
                        .setDismissText("GOT IT")
                        .setContentText("You can  Search Chat From Here")
                        .withRectangleShape(true)
                        .build()
        );

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity())
                        .setTarget(iv_More)
                        .setDismissText("GOT IT")
                        .setContentText("You can Create Group  from here")
                        .withRectangleShape()
                        .build()
        );


        sequence.start();

    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    private void startHandler() {
        // Without an attached activity, no timer is started for this view.
        if (getActivity() != null) {
            if (getActivity() != null) {
                try {

                    // Runs every 5000 ms starting at once; each tick posts a further 5000 ms delay
                    // on the UI thread, so each silent refresh lands about 5 s after its tick. The
                    // timer of an earlier view is cancelled here, and this one in onDestroy, so
                    // ticks continue while the fragment is stopped.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // This runs on the timer thread; getActivity() returns null once the
                            // fragment is detached, and then the tick does nothing.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // This Handler is created inside runOnUiThread, so it binds to
                                    // the main looper and getChatListResponse always runs on the
                                    // UI thread.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // false means no progress dialog, no toasts and no
                                            // switch to the empty-state views; a silent tick only
                                            // ever replaces a non-empty list.
                                            getChatListResponse(false);
                                        }
                                    }, 5000);
                                }
                            });

                        }
                    }, 0, 5000);
                }catch (Exception e){}
            }
        }
    }

    private void finById(View view) {
        // lay_Search, lay_Header, edt_Chat and iv_More are looked up in the activity's view tree
        // rather than the fragment's, so they must exist in the host layout; iv_Search is then
        // searched inside lay_Header.
        lay_Search = getActivity().findViewById(R.id.lay_search);
        lay_Header = getActivity().findViewById(R.id.lay_header);
        lv_Chat = (ListView) view.findViewById(R.id.lv_Chat);
        iv_AddMessage = (ImageView) view.findViewById(R.id.fab_Chat);
        edt_Chat = (EditText) getActivity().findViewById(R.id.edt_Search_Chat);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_chat);
        iv_Search = (ImageView) lay_Header.findViewById(R.id.iv_search);
        iv_More = (ImageView) getActivity().findViewById(R.id.iv_more);
        btn_AddFriend = (Button) view.findViewById(R.id.btn_AddFriend);
        btn_InviteFriends = (Button) view.findViewById(R.id.btn_InviteFriend);
        txt_NoFriends = (TextView) view.findViewById(R.id.txt_NoFriends);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        active = true;
        // getActivity() is already set once super.onAttach returns, so this first load with a
        // dialog can start before onCreateView.
        getChatListResponse(true);


    }


    private void setAction() {

        lv_Chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The row is read from list_ChatData, the list stored by the most recent
                // successful getChatListResponse.
                GetChatListDetail getChatListDetail = list_ChatData.get(position);
                Bundle b = new Bundle();
                // The whole row travels to the detail screen as a Serializable under this key.
                b.putSerializable("com.dranolix.quickchat.ser", getChatListDetail);
                Log.e("Flag_Group?", getChatListDetail.getFlag());
                // "g" opens the group chat screen and "s" opens the single chat screen; any other
                // flag value opens nothing.
                if (getChatListDetail.getFlag().equals("g")) {

                    Intent i_GroupChatDetail = new Intent(getActivity(), ActivityGroupChatDetail.class);
                    i_GroupChatDetail.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // CLEAR_TOP removes any activities above an existing instance of the detail
                    // screen in the task, so repeated taps do not stack detail screens.
                    i_GroupChatDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i_GroupChatDetail.putExtras(b);
                    startActivity(i_GroupChatDetail);
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (getChatListDetail.getFlag().equals("s")) {

                    Intent i_ChatDetail = new Intent(getActivity(), ActivityChatDetail.class);
                    i_ChatDetail.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    i_ChatDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i_ChatDetail.putExtras(b);
                    startActivity(i_ChatDetail);
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }

            }
        });

        iv_AddMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation animRotated = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                iv_AddMessage.startAnimation(animRotated);

                // Delays the launch by 600 ms so the rotate animation can play first. The task
                // runs off the UI thread; if the fragment detaches during the delay, getActivity()
                // is null and nothing opens.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent i_Contact = new Intent(activity, ActivityContact.class);
                        i_Contact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i_Contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        activity.startActivity(i_Contact);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    }
                };

                timer.schedule(task, 600);

            }
        });


        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh is asynchronous, so the spinner is stopped right after the request
                // is queued, not when the reply arrives; the progress dialog shows the real wait
                // instead.
                if (Uttils.isNetworkAvailable(getActivity())) {

                    Log.e("ChatConnection", "Availbe");
                    getChatListResponse(true);
                    swipeContainer.setRefreshing(false);

                } else {
                    Log.e("ChatConnection", "Not  Availbe");
                    swipeContainer.setRefreshing(false);
                }
            }
        });


        // The same accent colour is passed for all four slots, so the spinner never changes
        // colour.
        swipeContainer.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);

        edt_Chat.addTextChangedListener(textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search text is lower-cased with the device locale before it reaches the
                // adapter's filter.
                String text = edt_Chat.getText().toString()
                        .toLowerCase(Locale.getDefault());
                // adp_Chat is null before the first successful load and after an empty-state
                // reply, and typing is ignored then.
                if (adp_Chat != null) {
                    adp_Chat.filter(text);
                }
            }
        });

        btn_AddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i_SearchContact = new Intent(getActivity(), ActivitySearchFriend.class);
                i_SearchContact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i_SearchContact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i_SearchContact);
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

            }
        });

        btn_InviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a plain-text invitation through whichever app the user picks for
                // ACTION_SEND.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey check out Quick Chat app at: https://play.google.com/store/apps/details?id=com.dranolix.quickchat&hl=en");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // On becoming visible, the search box is shown and cleared, which triggers
        // afterTextChanged and resets the filter on any current adapter. The list is then reloaded
        // with a dialog and the tour is offered.
        if (isVisibleToUser) {
            // edt_Chat is still null if the visibility hint arrives before onCreateView, and then
            // none of this runs.
            if (edt_Chat != null) {
                Log.e("Api", "Chatlistcall");
                edt_Chat.setVisibility(View.VISIBLE);
                edt_Chat.setText("");
                getChatListResponse(true);
                presentShowcaseSequence();

            }
        }
    }

    /*      * call chat list api       */

    public void getChatListResponse(final boolean showPopup) {
        Log.e("Api", "ChatList Called " + showPopup);
        // With no activity, or no network, the method returns without a request, a dialog or a
        // message.
        if (getActivity() != null) {

            if (Uttils.isNetworkAvailable(getActivity())) {
                if (showPopup) {
                    Uttils.showDialog(getActivity());
                }
                ApiHandler.getApiService().getChatListResponse(getChatListMap(), new Callback<GetChatListResponse>() {
                    @Override
                    public void success(GetChatListResponse getChatListResponse, Response response) {
                        // The dialog is dismissed only in popup mode, because only popup mode
                        // opened it.
                        if (showPopup) {
                            Uttils.dismissDialog();
                        }

                        // A null body is reported with a toast only in popup mode; a silent
                        // refresh ignores it.
                        if (getChatListResponse == null) {
                            if (showPopup) {
                                Uttils.showToast(getActivity(), getResources().getString(R.string.oppsmessages));
                            }

                        } else {
                            // A missing data block, a missing chat list and success "0" all lead
                            // to the same empty state. It is applied only when showPopup is true,
                            // so a silent poll that gets an empty reply leaves the current list in
                            // place.
                            if (getChatListResponse.getData() == null) {
                                if (showPopup) {

                                    btn_AddFriend.setVisibility(View.VISIBLE);
                                    btn_InviteFriends.setVisibility(View.VISIBLE);
                                    txt_NoFriends.setVisibility(View.VISIBLE);
                                    // Clearing the adapter also makes the search watcher skip
                                    // filtering until a later load builds a new one.
                                    adp_Chat = null;
                                    lv_Chat.setAdapter(adp_Chat);
                                }
                            } else {
                                if (getChatListResponse.getData().getChat() == null) {
                                    if (showPopup) {

                                        btn_AddFriend.setVisibility(View.VISIBLE);
                                        txt_NoFriends.setVisibility(View.VISIBLE);
                                        btn_InviteFriends.setVisibility(View.VISIBLE);
                                        adp_Chat = null;
                                        lv_Chat.setAdapter(adp_Chat);


                                    }


                                } else {
                                    if (getChatListResponse.getSuccess().equals("0")) {
                                        if (showPopup) {

                                            btn_AddFriend.setVisibility(View.VISIBLE);
                                            txt_NoFriends.setVisibility(View.VISIBLE);
                                            btn_InviteFriends.setVisibility(View.VISIBLE);
                                            adp_Chat = null;
                                            lv_Chat.setAdapter(adp_Chat);
                                        }
                                    } else {
                                        if (showPopup) {

                                            Uttils.dismissDialog();
                                        }
                                        // Any reply with data, a chat list and success other than
                                        // "0" hides the empty-state views.
                                        btn_AddFriend.setVisibility(View.GONE);
                                        txt_NoFriends.setVisibility(View.GONE);
                                        btn_InviteFriends.setVisibility(View.GONE);

                                        list_ChatData = new ArrayList<GetChatListDetail>();
                                        list_ChatData = getChatListResponse.getData().getChat();
                                        // setAdapter resets the ListView to the top. Saving the
                                        // state first and restoring it after the new adapter is in
                                        // place keeps the scroll position across the five-second
                                        // polls.
                                        Parcelable state = lv_Chat.onSaveInstanceState();

                                        adp_Chat = new AdapterChat(getActivity(), list_ChatData);
                                        lv_Chat.setAdapter(adp_Chat);
                                        // The new list keeps the search that is in the box.
                                        adp_Chat.filter(edt_Chat.getText().toString());
                                        lv_Chat.onRestoreInstanceState(state);

                                        // The unread total comes from the top level of the reply,
                                        // not from the rows, and is passed to the host activity's
                                        // counter.
                                        int_TotalChatCounter = getChatListResponse.getTotalUnread();
                                        Log.e("Totalcounter", "" + getChatListResponse.getTotalUnread());

                                        obj_Home.setChatCounter(int_TotalChatCounter);


                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Unlike the success path, the dialog is dismissed on failure whatever
                        // showPopup is; the error text is shown only in popup mode.
                        Uttils.dismissDialog();
                        if (showPopup) {
                            Uttils.showToast(getActivity(), error.getMessage());
                        }

                    }
                });
            }
        }
    }


    /*      * parameter getChatList      */

    private Map<String, String> getChatListMap() {
        // The request carries only two fields, the user id and the session token, and only the key
        // names are logged.
        Map<String, String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(getActivity());
        map.put("userid", sessionManager.getKeyId());
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetChatListMap", "" + map.keySet());
        return map;
    }




    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("OnAttach", "Deattach");

    }

    /**
     * Search callback from the host: a visible box is cleared, which makes the watcher reset the
     * filter; a hidden box is shown. Either way the box ends up visible.
     */
    @Override
    public void searchcontact() {
        if (edt_Chat.getVisibility() == View.VISIBLE) {

            edt_Chat.setText("");
            edt_Chat.setVisibility(View.VISIBLE);
        } else {
            edt_Chat.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("OnResume", "On Resume");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // The polling timer outlives onStop and stops here, or earlier when a new view
            // starts its own.
            timer.cancel();
        }
        // active is cleared again here as well as in onStop, so it stays false once the fragment
        // is destroyed.
        active = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop clears the shared flag, but the polling timer keeps running until onDestroy.
        active = false;
    }
}
