/*
 * Binds city rows to the shared name list adapter, which shows each city by its Name and filters
 * on it.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;

import com.dranolix.quickchat.Model.GetCityResponse.GetCityDetail;

import java.util.ArrayList;

/**
 * The city names of the select city dialog.
 */
public class AdapterSelectCity extends AdapterSelectName<GetCityDetail> {

    /**
     * list_City becomes the shown list itself, so filtering clears and refills the caller's list.
     */
    public AdapterSelectCity(Activity activity, ArrayList<GetCityDetail> list_City) {
        super(activity, list_City, GetCityDetail::getName);
    }
}
