/*
 * Inflates the call-history screen, publishes the instance through the static obj_Call and relaxes
 * the StrictMode thread policy. It then looks up views, checks connectivity through
 * Uttils.isNetworkAvailable and passes setAdapter an "Online" or "Offine" status string, and runs
 * setAction last.
 */
package com.dranolix.quickchat.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dranolix.quickchat.Adapter.AdapterCall;
import com.dranolix.quickchat.Model.GetCallHistoryMap.GetCallHistoryDetail;
import com.dranolix.quickchat.Model.ItemCall;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;

public class FragmentCall extends Fragment {

    ListView lv_Call;
    AdapterCall adp_Call;
    ArrayList<ItemCall> list_call;
    ArrayList<GetCallHistoryDetail> list_Call;
    /**
     * Set to this instance on every onCreateView and never cleared in this class, so it keeps
     * pointing at the last view-creating instance.
     */
    public static FragmentCall obj_Call;
    EditText edt_SearchCall;


    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_call, container, false);

        obj_Call = this;
        // permitAll turns off every StrictMode check for the calling main thread, and the policy
        // stays in force after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        findById(view);
        checkInternetConnection();
        setAction();
        // Inflate the layout for this fragment
        return view;
    }

    private void setAction() {
    }

    private void checkInternetConnection() {
        // The status is read once per onCreateView; a later change in connectivity does not call
        // setAdapter again.
        if (Uttils.isNetworkAvailable(getActivity())) {
            Log.e("ChatConnection", "Availbe");
            setAdapter("Online");

        } else {
            setAdapter("Offine");
            Log.e("ChatConnection", "Not  Availbe");

        }
    }

    private void setAdapter(String str_Status) {


    }

    private void findById(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }



}
