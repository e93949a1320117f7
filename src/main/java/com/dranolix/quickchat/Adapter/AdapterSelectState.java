/*
 * Binds state rows to the shared name list adapter, which shows each state by its Name and filters
 * on it.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;

import com.dranolix.quickchat.Model.GetStateResponse.GetStateDetail;

import java.util.ArrayList;

/**
 * The state names of the select state dialog.
 */
public class AdapterSelectState extends AdapterSelectName<GetStateDetail> {

    /**
     * list_State becomes the shown list itself, so filtering clears and refills the caller's list.
     */
    public AdapterSelectState(Activity activity, ArrayList<GetStateDetail> list_State) {
        super(activity, list_State, GetStateDetail::getName);
    }
}
