package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranolix.quickchat.Model.GetCityResponse.GetCityDetail;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The city names of the select city dialog, one text row each. filter keeps the names that
 * contain the typed text in the list the screen passed in, so a row's position also indexes
 * that list.
 */
public class AdapterSelectCity extends BaseAdapter {

    ArrayList<GetCityDetail> data;
    Activity activity;
    private ArrayList<GetCityDetail> arraylist;

    public AdapterSelectCity(Activity activity, ArrayList<GetCityDetail> list_City) {
        this.activity = activity;
        data = list_City;
        arraylist = new ArrayList<GetCityDetail>(data);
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
        for (GetCityDetail wp : arraylist) {
            if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                data.add(wp);
            }
        }
        notifyDataSetChanged();
    }
}
