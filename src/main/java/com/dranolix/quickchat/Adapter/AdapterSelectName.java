package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Function;

/**
 * The names of a select dialog (country, state or city), one text row each. filter keeps the names
 * that contain the typed text in the list the screen passed in, so a row's position also indexes
 * that list.
 */
class AdapterSelectName<T> extends BaseAdapter {

    ArrayList<T> data;
    Activity activity;
    private ArrayList<T> arraylist;
    private final Function<T, String> name;

    AdapterSelectName(Activity activity, ArrayList<T> list, Function<T, String> name) {
        this.activity = activity;
        this.name = name;
        data = list;
        arraylist = new ArrayList<T>(data);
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name.apply(data.get(position)));
        return convertView;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        for (T wp : arraylist) {
            if (name.apply(wp).toLowerCase(Locale.getDefault()).contains(charText)) {
                data.add(wp);
            }
        }
        notifyDataSetChanged();
    }
}
