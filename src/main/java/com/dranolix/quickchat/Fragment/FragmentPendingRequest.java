/*
 * Lists incoming pending friend requests inside ActivitySearchFriend and keeps the activity's
 * badge count in step with them. View creation only binds the views and the search watcher. The
 * server load runs when the fragment becomes visible to the user, or on any call to the public
 * getPendingRequest. Its boolean picks a foreground load, with a progress dialog and toasts, or a
 * quiet one that only updates the list and the badge. The activity-owned search field filters the
 * current adapter as its text changes.
 */
package com.dranolix.quickchat.Fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dranolix.quickchat.Activity.ActivitySearchFriend;
import com.dranolix.quickchat.Adapter.AdapterPendingRequest;
import com.dranolix.quickchat.Interfaces.Search;
import com.dranolix.quickchat.Model.GetPendingRequestResponse.GetPendingRequestDetail;
import com.dranolix.quickchat.Model.GetPendingRequestResponse.GetPendingRequestResponse;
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

public class FragmentPendingRequest extends Fragment implements Search {

	public ActivitySearchFriend obj_Home;
	/**
	 * Reassigned on each view creation, so this static refers to the most recently created
	 * instance.
	 */
	public static FragmentPendingRequest obj_PendingRequest;
	ListView lv_PendingRequest;
	EditText edt_SearchContact;
	/**
	 * Set to null after a response that carries no data, and that null is passed on to the badge.
	 */
	ArrayList<GetPendingRequestDetail> list_Pending;
	AdapterPendingRequest adp_PendingRquest;
	private TextWatcher searchWatcher;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.fragment_request, container, false);
		obj_PendingRequest=this;
		obj_Home = (ActivitySearchFriend)getActivity();
		// Also hides the shared search field, so the field starts hidden on this tab.
		finById(view);
		setAction();
		return view;
	}

	@Override
	public void onDestroyView() {
		if(edt_SearchContact!=null && searchWatcher!=null)
		{
			edt_SearchContact.removeTextChangedListener(searchWatcher);
		}
		// Dropped so that a later view creation builds a fresh watcher bound to the new field.
		searchWatcher=null;
		super.onDestroyView();
	}

	/**
	 * Forwards the list to the host activity as it is, including null when the server has no data.
	 */
	private void setBadgeCounter(ArrayList<GetPendingRequestDetail> list_Pending) {
		obj_Home.setBadgeCounter(list_Pending);
	}

	private void setAction() {
		searchWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = edt_SearchContact.getText().toString().toLowerCase(Locale.getDefault());
				if(adp_PendingRquest!=null)
				{
					adp_PendingRquest.filter(text);
				}
			}
		};
		edt_SearchContact.addTextChangedListener(searchWatcher);
	}

	public void getPendingRequest(final boolean b) {
		if(Uttils.isNetworkAvailable(getActivity()))
		{
			// True means a user-facing load: show the dialog here and the toasts below; false runs
			// silently.
			if(b)
			Uttils.showDialog(getActivity());
			ApiHandler.getApiService().getPendingRequest(getPendingRequestMap(), new Callback<GetPendingRequestResponse>() {
				@Override
				public void success(GetPendingRequestResponse getPendingRequestResponse, Response response) {
					if(b)
						Uttils.dismissDialog();
					if(getPendingRequestResponse==null)
					{
						if(b)
							Uttils.showToast(getActivity(),getResources().getString(R.string.oppsmessages));
					}
					else if(getPendingRequestResponse.getData()==null)
					{
						if(b)
						Uttils.showToast(getActivity(),"No , Record Found");
						// An empty answer clears the badge and calls setAdapter(null), which
						// empties the list view.
						list_Pending=null;
						setBadgeCounter(list_Pending);
						adp_PendingRquest=null;
						lv_PendingRequest.setAdapter(adp_PendingRquest);
					}
					else if(getPendingRequestResponse.getSuccess()==null)
					{
						if(b)
						Uttils.showToast(getActivity(),getResources().getString(R.string.oppsmessages));
					}
					else if(getPendingRequestResponse.getSuccess().equals("0"))
					{
						if(b)
						{
							Uttils.dismissDialog();
							Uttils.showToast(getActivity(),getPendingRequestResponse.getMsg());
						}
					}
					else
					{
						Uttils.hideSoftKeyboard(getActivity());
						list_Pending = new ArrayList<GetPendingRequestDetail>();
						list_Pending=getPendingRequestResponse.getData();
						// Built from the new data, so any earlier search filter is lost.
						adp_PendingRquest=new AdapterPendingRequest(getActivity(),list_Pending);
						lv_PendingRequest.setAdapter(adp_PendingRquest);
						setBadgeCounter(list_Pending);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					// Runs whether b is true or false, so a quiet load still shows a toast when it
					// fails.
					Uttils.dismissDialog();
					Uttils.showToast(getActivity(),error.getMessage());
				}
			});
		}
		else
		{

			Uttils.showToast(getActivity(),getResources().getString(R.string.nointernet));
		}


	}

	/**
	 * Sends the same "userid" and "token" pair as the group list request, read fresh from the
	 * session.
	 */
	private Map<String, String> getPendingRequestMap() {
		Map<String, String> map = new HashMap<String, String>();
		SessionManager sManager = new SessionManager(getActivity());
		map.put("userid", sManager.getKeyId());
		map.put("token", sManager.getKeyUserToken());
		Log.e("PendingRequestMap", "userid=" + map.get("userid"));
		return map;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			Log.e("FragmentPendRequest", "Visible to user");
			// A non-null field means finById has run, so the view exists; the framework can call
			// this before onCreateView.
			if(edt_SearchContact!=null)
			{
				getPendingRequest(true);
				// Each time the tab is shown, the list reloads in the foreground and the search
				// field is hidden again.
				edt_SearchContact.setVisibility(View.GONE);
			}

		}
	}
	private void finById(View view) {
		edt_SearchContact=(EditText)getActivity().findViewById(R.id.edt_Search_Chat);
		edt_SearchContact.setVisibility(View.GONE);
		lv_PendingRequest=(ListView)view.findViewById(R.id.lv_Contact);
	}

	@Override
	public void searchcontact() {
		// When the field is already visible, clearing it fires the watcher with "", which restores
		// the full list before the field is shown.
		if(edt_SearchContact.getVisibility() == View.VISIBLE)
		{
			edt_SearchContact.setText("");
			edt_SearchContact.setVisibility(View.VISIBLE);
		}
		else
		{
			edt_SearchContact.setVisibility(View.VISIBLE);
		}
	}
}
