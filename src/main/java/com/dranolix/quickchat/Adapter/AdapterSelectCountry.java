package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranolix.quickchat.Model.GetCountryResponse.GetCountryDetail;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The country names of the select country dialog, one text row each. filter keeps the names that
 * contain the typed text in the list the screen passed in, so a row's position also indexes
 * that list.
 */
public class AdapterSelectCountry extends BaseAdapter {

    ArrayList<GetCountryDetail> data;
    Activity activity;
    private ArrayList<GetCountryDetail> arraylist;

    public AdapterSelectCountry(Activity activity, ArrayList<GetCountryDetail> list_Country) {
        this.activity = activity;
        data = list_Country;
        arraylist = new ArrayList<GetCountryDetail>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.get(position).getName());
        return convertView;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        for (GetCountryDetail wp : arraylist) {
            if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                data.add(wp);
            }
        }
        notifyDataSetChanged();
    }
}
