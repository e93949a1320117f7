/*
 * Shows a paged list of contacts from a web service and lets the user search them through a search
 * box that belongs to the host activity's layout. On creation it finds the views, wires the
 * listeners and loads page zero. Scrolling to the end of the contact list loads the next page, and
 * each text change in the box runs a server search whose results go in a second list. Only one of
 * the two lists is visible at a time. Paging state lives in two fields: a flag that allows the
 * next request and the page offset sent with it. Clearing the box resets both and starts over.
 */
package com.dranolix.quickchat.Fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranolix.quickchat.Adapter.AdapterSearch;
import com.dranolix.quickchat.Interfaces.Search;
import com.dranolix.quickchat.Model.GetSearchResult.GetSearchDetail;
import com.dranolix.quickchat.Model.GetSearchResult.GetSearchResult;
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

/**
 * Also implements Search, so a holder of this fragment can clear or reveal the search box through
 * searchcontact.
 */
public class FragmentSendRequest extends Fragment implements Search {

    /**
     * Shows the contact pages gathered so far; it is hidden while search results are shown.
     */
    ListView lv_Contact;
    /**
     * Shows the latest search results; it is hidden again when a contact page arrives.
     */
    ListView lv_Search;
    EditText edt_SearchContact;
    /**
     * Gathers every contact page loaded so far. It is set to null when the box is cleared, so the
     * next load starts a new list.
     */
    ArrayList<GetSearchDetail> list_Search;
    /**
     * Adapter over list_Search: created for page zero, and only notified for later pages.
     */
    AdapterSearch adp_Search;
    /**
     * Kept so onDestroyView can remove it from the search box, which the activity owns.
     */
    TextWatcher textWatcher;
    /**
     * Static reference to the most recently created instance, set in onCreateView.
     */
    public static FragmentSendRequest obj_SendRequest;
    /**
     * True when the scroll listener may request another contact page. It is cleared while a
     * request is in flight and after the last page.
     */
    boolean flag_loading_page = true;
    /**
     * Index of the next contact page, sent as the page parameter. It advances only after a page of
     * ten or more items.
     */
    int pageOffsetForVideoLatest = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        obj_SendRequest = this;

        // Views must be found before listeners are set, and listeners before the first load,
        // because each step uses fields that the step before fills.
        finById(view);
        setAction();
        getAllContact(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The search box belongs to the activity and outlives this view. Without this removal, the
        // next onCreateView would add a second watcher and each keystroke would fire both.
        if (edt_SearchContact != null && textWatcher != null) {
            edt_SearchContact.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e("FragmentSendRequest", "Visible to user");
            // This can run before onCreateView, when the field is still null. Only a box with
            // text is cleared, as clearing fires the watcher, which reloads the contacts.
            if (edt_SearchContact != null) {
                edt_SearchContact.setVisibility(View.VISIBLE);
                if (edt_SearchContact.length() > 0) {
                    edt_SearchContact.setText("");
                }
            }
        }
    }


    /**
     * Requests the current page of contacts and, on success, appends it to list_Search. showPopup
     * controls the progress dialog, keyboard hiding and toasts. Every reply that carries no page
     * clears flag_loading_page.
     */
    private void getAllContact(final boolean showPopup) {
        if (showPopup) {
            Uttils.showDialog(getActivity());
        }
        ApiHandler.getApiService().getAllContact(getAllContactMap(), new Callback<GetSearchResult>() {
            @Override
            public void success(GetSearchResult getSearchResult, Response response) {

                if (showPopup) {
                    Uttils.dismissDialog();
                    hideSoftKeyboard();
                }
                // Each of these four replies stops paging until the box is cleared or a failure
                // sets the flag again.
                if (getSearchResult == null) {
                    flag_loading_page = false;
                    Log.e("Response", "Null");
                    if (showPopup)
                        Uttils.showToast(getActivity(), getResources().getString(R.string.oppsmessages));
                } else if (getSearchResult.getData() == null) {
                    flag_loading_page = false;
                    Log.e("Response", "Data Null");
                    if (showPopup)
                        Uttils.showToast(getActivity(), "No , Record Found");
                } else if (getSearchResult.getSuccess() == null) {
                    Log.e("Response", "Success Null");
                    flag_loading_page = false;
                    if (showPopup)
                        Uttils.showToast(getActivity(), getResources().getString(R.string.oppsmessages));
                } else if (getSearchResult.getSuccess().equals("0")) {
                    Log.e("Response", "Success zero");
                    flag_loading_page = false;
                    if (showPopup)
                        Uttils.showToast(getActivity(), getSearchResult.getMsg());
                } else {
                    Log.e("Response", "Success");
                    lv_Search.setVisibility(View.GONE);
                    lv_Contact.setVisibility(View.VISIBLE);
                    flag_loading_page = false;

                    if (list_Search == null) {
                        list_Search = new ArrayList<>();
                    }
                    list_Search.addAll(getSearchResult.getData());

                    // Page zero gets a new adapter over the list; later pages only notify the
                    // existing adapter.
                    if (pageOffsetForVideoLatest > 0) {
                        adp_Search.notifyDataSetChanged();
                    } else {
                        adp_Search = new AdapterSearch(getActivity(), list_Search);
                        lv_Contact.setAdapter(adp_Search);
                    }

                    // A page of fewer than ten items is taken as the last. For example, page 0
                    // with 10 items sets the offset to 1 and allows paging; page 1 with 4 items is
                    // appended and stops paging.
                    if (getSearchResult.getData().size() < 10) {
                        flag_loading_page = false;
                    } else {
                        flag_loading_page = true;
                        pageOffsetForVideoLatest++;
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Paging is allowed again after a failure, so a later scroll can retry.
                flag_loading_page = true;
                Log.e("Response", "" + error.getMessage());
                if (showPopup) {
                    Uttils.dismissDialog();
                    Uttils.showToast(getActivity(), error.getMessage());
                }
            }
        });
    }

    /**
     * The search box is looked up in the activity's layout, not in this fragment's view, so the
     * activity must already hold it. The two lists come from the inflated view.
     */
    private void finById(View view) {
        edt_SearchContact = (EditText) getActivity().findViewById(R.id.edt_Search_Chat);
        edt_SearchContact.setVisibility(View.VISIBLE);
        lv_Search = (ListView) view.findViewById(R.id.lv_Search);
        lv_Contact = (ListView) view.findViewById(R.id.lv_Contact);
    }

    private void setAction() {
        // When the keyboard's done action fires, this searches the trimmed text if the network is
        // available, or asks for text if the box is empty. It reports the action as handled only
        // for done.
        edt_SearchContact.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edt_SearchContact.getText().toString().length() > 0) {

                        if (Uttils.isNetworkAvailable(getActivity())) {
                            getSearchResult(edt_SearchContact.getText().toString().trim(), false);
                        }
                    } else {
                        Uttils.showToast(getActivity(), "Please Add Text For Search");

                    }
                    handled = true;
                }
                return handled;
            }
        });

        edt_SearchContact.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit runs a search on the lowercased text with no dialog. An empty box
                // resets paging and reloads contacts from page zero with a dialog; this also
                // happens when other code clears the box with setText.
                String str_Text = edt_SearchContact.getText().toString().toLowerCase(Locale.getDefault());
                if (!str_Text.equals("") && str_Text != null) {
                    getSearchResult(str_Text, false);
                } else {
                    pageOffsetForVideoLatest = 0;
                    list_Search = null;
                    getAllContact(true);
                }
            }
        });

        lv_Contact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                Log.e("Alerts", "got : " + (firstVisibleItem + visibleItemCount) + "total : " + totalItemCount + "flag :" + flag_loading_page);
                // Loads the next page once the last row is visible and paging is allowed. A
                // totalItemCount of zero is skipped, so an empty list does not start a load.
                if (firstVisibleItem + visibleItemCount == totalItemCount && flag_loading_page) {
                    if (totalItemCount != 0) {

                        // The flag is cleared before the request because onScroll fires again and
                        // again while the last row stays visible, which would send the same page
                        // many times. With no network the flag is set back, so a later scroll can
                        // retry.
                        flag_loading_page = false;
                        if (Uttils.isNetworkAvailable(getActivity())) {
                            getAllContact(true);
                        } else {
                            Uttils.showToast(getActivity(), getResources().getString(R.string.nointernet));
                            flag_loading_page = true;
                        }
                    }
                }
            }
        });
    }


    /**
     * Sends str_Search to the server search and, on success, shows the results in lv_Search in
     * place of any earlier results. Unlike getAllContact, it leaves the paging fields as they are.
     */
    private void getSearchResult(String str_Search, final boolean showPopup) {
        if (showPopup) {
            Uttils.showDialog(getActivity());
        }
        ApiHandler.getApiService().getSearchResult(getSearchMap(str_Search), new Callback<GetSearchResult>() {
            @Override
            public void success(GetSearchResult getSearchResult, Response response) {

                if (showPopup) {
                    Uttils.dismissDialog();
                    hideSoftKeyboard();
                }
                if (getSearchResult == null) {
                    Log.e("Response", "Null");
                    if (showPopup)
                        Uttils.showToast(getActivity(), getResources().getString(R.string.oppsmessages));
                } else if (getSearchResult.getData() == null) {
                    Log.e("Response", "Data Null");
                    if (showPopup)
                        Uttils.showToast(getActivity(), "No , Record Found");
                } else if (getSearchResult.getSuccess() == null) {
                    Log.e("Response", "Success Null");
                    if (showPopup)
                        Uttils.showToast(getActivity(), getResources().getString(R.string.oppsmessages));
                } else if (getSearchResult.getSuccess().equals("0")) {
                    Log.e("Response", "Success  Zero");
                    if (showPopup)
                        Uttils.showToast(getActivity(), getSearchResult.getMsg());
                } else {
                    Log.e("Response", "Success");
                    // The contact list keeps its data while hidden.
                    lv_Contact.setVisibility(View.GONE);

                    lv_Search.setVisibility(View.VISIBLE);
                    ArrayList<GetSearchDetail> list_Result = new ArrayList<>();
                    // The search results are kept apart, so contact pages still append to the
                    // contact list.
                    list_Result = getSearchResult.getData();
                    AdapterSearch adp_Search = new AdapterSearch(getActivity(), list_Result);
                    lv_Search.setAdapter(adp_Search);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Response", "" + error.getMessage());
                Uttils.dismissDialog();
                Uttils.showToast(getActivity(), error.getMessage());
            }
        });
    }


    /**
     * Builds the contact request: user id and token from a new SessionManager, and the current
     * page offset as a decimal string. The offset must therefore be set before the call.
     */
    private Map<String, String> getAllContactMap() {
        Map<String, String> map = new HashMap<>();
        SessionManager sm = new SessionManager(getActivity());
        map.put("userid", sm.getKeyId());
        map.put("page", pageOffsetForVideoLatest + "");
        map.put("token", sm.getKeyUserToken());
        Log.e("GetAllContactMap", "" + map);
        return map;
    }

    /**
     * Builds the search request: the keyword plus the same user id and token as the contact
     * request, with no page.
     */
    private Map<String, String> getSearchMap(String str_search) {
        Map<String, String> map = new HashMap<>();
        SessionManager sm = new SessionManager(getActivity());
        map.put("keyword", str_search);
        map.put("userid", sm.getKeyId());
        map.put("token", sm.getKeyUserToken());
        Log.e("SearchMap", "" + map);
        return map;
    }

    /**
     * Hides the keyboard using the focused view's window token; it does nothing when no view has
     * focus.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Clearing a visible box fires the text watcher, which reloads contacts from page zero; a
     * hidden box is only shown.
     */
    @Override
    public void searchcontact() {
        if (edt_SearchContact.getVisibility() == View.VISIBLE) {
            edt_SearchContact.setText("");
            edt_SearchContact.setVisibility(View.VISIBLE);
        } else {
            //this will make the EditText visible
            edt_SearchContact.setVisibility(View.VISIBLE);
        }
    }
}
