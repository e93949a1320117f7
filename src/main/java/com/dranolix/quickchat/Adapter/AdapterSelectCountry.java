/*
 * Binds country rows to the shared name list adapter, which shows each country by its Name and
 * filters on it.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;

import com.dranolix.quickchat.Model.GetCountryResponse.GetCountryDetail;

import java.util.ArrayList;

/**
 * The country names of the select country dialog.
 */
public class AdapterSelectCountry extends AdapterSelectName<GetCountryDetail> {

    /**
     * list_Country becomes the shown list itself, so filtering clears and refills the caller's
     * list.
     */
    public AdapterSelectCountry(Activity activity, ArrayList<GetCountryDetail> list_Country) {
        super(activity, list_Country, GetCountryDetail::getName);
    }
}
