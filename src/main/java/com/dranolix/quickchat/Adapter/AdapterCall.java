/*
 * Backs the call list on the home screen and lets the user narrow it by text. getView fills each
 * reused row with the entry's name, date and time, and switches the counter and the profile
 * backgrounds between a green and a gray look depending on the entry's counter. Tapping a row's
 * picture opens a centred dialog with a close button. filter rebuilds the shown list from a
 * snapshot taken in the constructor, keeping entries whose name or date contains the text, and
 * then asks the list to redraw.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranolix.quickchat.Activity.ActivityHome;
import com.dranolix.quickchat.Model.ItemCall;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.RoundedImageView;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterCall extends BaseAdapter {

    Context context;
    /**
     * The caller's list object itself. filter clears and refills it, so the caller sees those
     * changes too.
     */
    ArrayList<ItemCall> data = new ArrayList<>();
    /**
     * Copy of the entries taken at construction. filter always rebuilds from it, so entries added
     * to the caller's list afterwards are not in it.
     */
    private ArrayList<ItemCall> arraylist;
    ActivityHome activity;
    int int_position;
    String str_Status;

    /**
     * The context must be an ActivityHome, because the cast throws otherwise; the dialog uses it
     * to read the screen size.
     */
    public AdapterCall(Context context, ArrayList<ItemCall> list_call, String str_Status) {
        this.context = context;
        this.data = list_call;
        this.str_Status = str_Status;
        arraylist = new ArrayList<ItemCall>();
        this.arraylist.addAll(data);
        this.activity = (ActivityHome) context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // Fonts and side bars are applied only when a row is first inflated. Recycled rows keep
        // what was set then.
        if (convertView == null) {
            int_position = position;
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_call, null);
            holder.txt_ProfileName = (TextView) convertView.findViewById(R.id.txt_person_name);
            holder.iv_DashBoard = (ImageView) convertView.findViewById(R.id.iv_ProfilePic);
            holder.txt_DateTime = (TextView) convertView.findViewById(R.id.txt_date_time);
            holder.txt_Time = (TextView) convertView.findViewById(R.id.txt_time_message);
            holder.txt_Counter = (TextView) convertView.findViewById(R.id.txt_UnreadCounter);
            holder.ll_LeftSideBar = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.ll_RightSideBar = (LinearLayout) convertView.findViewById(R.id.ll_right);
            holder.ll_counter_bg = (LinearLayout) convertView.findViewById(R.id.ll_UnreadCounter_bg);
            holder.ll_Onlinestatus_bg = (LinearLayout) convertView.findViewById(R.id.ll_online_status_bg);
            holder.rl_ProfileImage_bg = (RelativeLayout) convertView.findViewById(R.id.rl_image);
            holder.txt_OnlineStatus = (TextView) convertView.findViewById(R.id.txt_online_status);
            Uttils.setupFont(context, holder.txt_ProfileName, "Raleway-Medium.ttf");
            Uttils.setupFont(context, holder.txt_DateTime, "Raleway-Regular.ttf");
            Uttils.setupFont(context, holder.txt_Counter, "ARIALN.TTF");
            Uttils.setupFont(context, holder.txt_Time, "ARIALN.TTF");

            if (position % 2 == 1) {
                holder.ll_LeftSideBar.setVisibility(View.VISIBLE);
                holder.ll_RightSideBar.setVisibility(View.GONE);
            } else {
                holder.ll_LeftSideBar.setVisibility(View.GONE);
                holder.ll_RightSideBar.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A non-zero counter shows the number and green backgrounds, and zero hides it and uses
        // gray; a count of 3 shows "3". Both branches set all three backgrounds, because a
        // recycled row may still have the other look.
        if (data.get(position).getInt_Counter() != 0) {
            holder.ll_counter_bg.setVisibility(View.VISIBLE);
            holder.txt_Counter.setVisibility(View.VISIBLE);
            holder.txt_Counter.setText("" + data.get(position).getInt_Counter());
            holder.rl_ProfileImage_bg.setBackground(context.getResources().getDrawable(R.drawable.profile_bg_green));
            holder.ll_Onlinestatus_bg.setBackground(context.getResources().getDrawable(R.drawable.profile_bg_green));
            holder.txt_OnlineStatus.setBackground(context.getResources().getDrawable(R.drawable.counter_bg_green));
        } else {
            holder.rl_ProfileImage_bg.setBackground(context.getResources().getDrawable(R.drawable.profile_bg_gray));
            holder.ll_Onlinestatus_bg.setBackground(context.getResources().getDrawable(R.drawable.profile_bg_gray));
            holder.txt_OnlineStatus.setBackground(context.getResources().getDrawable(R.drawable.counter_bg_gray));
            holder.ll_counter_bg.setVisibility(View.GONE);
            holder.txt_Counter.setVisibility(View.GONE);
        }


        if (str_Status != null && !str_Status.equals("")) {
        }

        holder.txt_ProfileName.setText(data.get(position).getStr_Name());
        holder.txt_DateTime.setText(data.get(position).getStr_Date());
        holder.txt_Time.setText(data.get(position).getStr_Time());

        // The tag carries the row's entry to the click listener, which opens the dialog only when
        // the tag is not null.
        holder.iv_DashBoard.setTag(data.get(position));
        holder.iv_DashBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemCall item = (ItemCall) view.getTag();
                if (item != null) {
                    openfullscreenImageDialoug(item);
                }
            }

            private void openfullscreenImageDialoug(ItemCall item) {

                final Dialog dialoug_FullScreenImage = new Dialog(context);
                dialoug_FullScreenImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialoug_FullScreenImage.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialoug_FullScreenImage.getWindow().setGravity(Gravity.CENTER);
                // Touches outside the dialog don't close it; it closes through the close icon or,
                // by the Dialog default, the back key.
                dialoug_FullScreenImage.setCanceledOnTouchOutside(false);
                dialoug_FullScreenImage.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialoug_FullScreenImage.setContentView(R.layout.diloug_profile_full_screen_image);

                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // The dialog is half the screen height and the screen width less 100 pixels. A
                // 1080×1920 screen gives 980 wide by 960 high. It is set after setContentView so
                // that it applies to the inflated layout.
                int height = (metrics.heightPixels / 2);
                int width = (metrics.widthPixels - 100);

                dialoug_FullScreenImage.getWindow().setLayout(width, height);

                RoundedImageView profileImageView = (RoundedImageView) dialoug_FullScreenImage.findViewById(R.id.iv_photo);
                if (str_Status != null && !str_Status.equals("")) {
                }
                ImageView iv_Close = (ImageView) dialoug_FullScreenImage.findViewById(R.id.img_close);

                iv_Close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dismiss only runs when the dialog is still showing.
                        if (dialoug_FullScreenImage != null && dialoug_FullScreenImage.isShowing()) {
                            dialoug_FullScreenImage.dismiss();
                        }
                    }
                });

                dialoug_FullScreenImage.show();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        ImageView iv_DashBoard;
        TextView txt_ProfileName, txt_DateTime, txt_Time, txt_Counter, txt_OnlineStatus;
        LinearLayout ll_LeftSideBar, ll_RightSideBar, ll_counter_bg, ll_Onlinestatus_bg;
        RelativeLayout rl_ProfileImage_bg;
    }

    // Filters the list by name or date
    public void filter(String charText) {
        // Lower-cases the query and each name and date with the default locale, so the match
        // ignores case. A null query throws NullPointerException here.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every entry from the snapshot in its original order.
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (ItemCall wp : arraylist) {

                // The else-if adds an entry at most once, even when both its name and date match.
                // The date is read only when the name fails, so for example "jo" keeps "John"
                // without checking the date. Names must not be null, and dates must not be null
                // whenever the name does not match.
                if (wp.getStr_Name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                } else if (wp.getStr_Date().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        // Tells the list view that data changed, so it asks for the new count and rows again.
        notifyDataSetChanged();
    }
}
