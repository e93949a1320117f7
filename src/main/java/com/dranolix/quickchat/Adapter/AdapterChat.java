/*
 * Binds chat-list entries to list rows for ActivityHome, with a text filter and a tap-to-enlarge
 * profile picture. The constructor keeps the caller's list as the shown data and copies its
 * entries into a snapshot. filter rebuilds the shown list from that snapshot and then calls
 * notifyDataSetChanged. Rows are built once per position and kept in a map; notifyDataSetChanged
 * and filter empty that map, so every data change forces rows to be rebuilt. Tapping a row's
 * picture opens a dialog that loads the same image at a larger size.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Activity.ActivityHome;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListDetail;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.RoundedImageView;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.util.ExtentionsKtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AdapterChat extends BaseAdapter {

    /**
     * The list the view shows. After construction it is the caller's own list object, so filter
     * changes that list in place too.
     */
    ArrayList<GetChatListDetail> data = new ArrayList<GetChatListDetail>();
    /**
     * Built row views keyed by position. getView returns a cached row as it is, so a row keeps
     * showing the data its position held when it was built until this map is cleared.
     */
    private HashMap<Integer, View> my_view_map = new HashMap<Integer, View>();
    Context context;
    int int_position;
    ActivityHome activity;
    private ImageLoader imageLoader;
    /**
     * Snapshot of the entries present at construction. filter always starts from it, so entries
     * added to the shown list later are dropped by the next filter call.
     */
    private ArrayList<GetChatListDetail> arraylist;
    String str_Status;

    public AdapterChat(Context context, ArrayList<GetChatListDetail> list_chatData) {
        this.context = context;
        data = list_chatData;
        arraylist = new ArrayList<GetChatListDetail>();
        arraylist.addAll(data);
        // The cast throws ClassCastException unless the context is an ActivityHome. The activity
        // is used later to read the screen size for the picture dialog.
        activity = (ActivityHome) context;
        imageLoader = ImageLoader.getInstance();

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
    public void notifyDataSetChanged() {
        // Clearing the cache before notifying makes the following getView calls inflate and bind
        // fresh rows, instead of returning views that hold old data.
        my_view_map.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are cached per position and built again after notifyDataSetChanged
        View row = my_view_map.get(position);


        // convertView is ignored. A row is inflated and bound only when no cached row exists for
        // this position; a cached row skips all the binding below.
        if (row == null) {
            this.int_position = position;
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.list_chat, parent, false);
            TextView txt_ProfileName = (TextView) row.findViewById(R.id.txt_person_name);
            TextView txt_Message = (TextView) row.findViewById(R.id.txt_message);
            TextView txt_Date = (TextView) row.findViewById(R.id.txt_date_message);
            TextView txt_Counter = (TextView) row.findViewById(R.id.txt_UnreadCounter);
            TextView txt_OnlineStatus = (TextView) row.findViewById(R.id.txt_online_status);

            ImageView iv_DashBoard = (ImageView) row.findViewById(R.id.iv_ProfilePic);

            LinearLayout ll_LeftSideBar = (LinearLayout) row.findViewById(R.id.ll_left);
            LinearLayout ll_RightSideBar = (LinearLayout) row.findViewById(R.id.ll_right);
            LinearLayout ll_counter_bg = (LinearLayout) row.findViewById(R.id.ll_UnreadCounter_bg);
            LinearLayout ll_Onlinestatus_bg = (LinearLayout) row.findViewById(R.id.ll_online_status_bg);
            RelativeLayout rl_ProfileImage_bg = (RelativeLayout) row.findViewById(R.id.rl_image);


            Uttils.setupFont(context, txt_ProfileName, "Raleway-Medium.ttf");
            Uttils.setupFont(context, txt_Message, "Raleway-Regular.ttf");
            Uttils.setupFont(context, txt_ProfileName, "Raleway-Medium.ttf");
            Uttils.setupFont(context, txt_Date, "ARIALN.TTF");
            Uttils.setupFont(context, txt_Counter, "ARIALN.TTF");


            // Odd positions show the left side bar and even ones the right, so position 3 gets the
            // left bar and position 4 the right.
            if (position % 2 == 1) {

                ll_LeftSideBar.setVisibility(View.VISIBLE);
                ll_RightSideBar.setVisibility(View.GONE);
            } else {

                ll_LeftSideBar.setVisibility(View.GONE);
                ll_RightSideBar.setVisibility(View.VISIBLE);
            }
            // A null or empty unread value hides the counter and paints both backgrounds gray. Any
            // other value except "0" shows the count on green backgrounds, so "5" gives a visible
            // counter reading 5. The value "0" changes nothing here and leaves the layout's
            // defaults.
            if (data.get(position).getUnread() == null || data.get(position).getUnread().equals("")) {

                rl_ProfileImage_bg.setBackground(context.getResources().getDrawable(R.drawable.profile_bg_gray));
                ll_Onlinestatus_bg.setBackground(context.getResources().getDrawable(R.drawable.profile_bg_gray));
                ll_counter_bg.setVisibility(View.GONE);
                txt_Counter.setVisibility(View.GONE);
            } else if (!data.get(position).getUnread().equals("0")) {
                ll_counter_bg.setVisibility(View.VISIBLE);
                txt_Counter.setVisibility(View.VISIBLE);
                txt_Counter.setText(data.get(position).getUnread() + "");
                rl_ProfileImage_bg.setBackground(context.getResources().getDrawable(R.drawable.profile_bg_green));
                ll_Onlinestatus_bg.setBackground(context.getResources().getDrawable(R.drawable.profile_bg_green));


            }


            // Entries flagged "g" hide the online-status area; all others show it.
            if (data.get(position).getFlag().equals("g")) {
                ll_Onlinestatus_bg.setVisibility(View.GONE);
            } else {
                ll_Onlinestatus_bg.setVisibility(View.VISIBLE);

            }
            // An online value of "1" gives the status view a green background and any other
            // non-empty value gives it gray. Null or empty leaves the layout's background.
            if (data.get(position).getOnline() != null && !data.get(position).getOnline().equals("")) {
                if (data.get(position).getOnline().equals("1")) {
                    txt_OnlineStatus.setBackground(context.getResources().getDrawable(R.drawable.counter_bg_green));
                } else {
                    txt_OnlineStatus.setBackground(context.getResources().getDrawable(R.drawable.counter_bg_gray));
                }
            }
            // The picture is requested only when the entry names an image and the base URL plus
            // that name passes Uttils.isValidUrl. Otherwise the view keeps what the layout gives
            // it.
            if (data.get(position).getImage() != null && !data.get(position).getImage().equals("")) {
                if (Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getImage())) {
                    imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getImage(), iv_DashBoard, QuickChat.getProductImageDisplayOption(context));
                }
            }

            // The latest-message date is turned into relative text by getTimeDiffence. Rows
            // without a date keep the layout's date text.
            if (data.get(position).getMaxDate() != null && !data.get(position).getMaxDate().equals("")) {
                String str_GetDiffernce = getTimeDiffence(data.get(position).getMaxDate());
                txt_Date.setText(str_GetDiffernce);
                Log.e("TimeDiffernce", str_GetDiffernce + "");
            }
            txt_ProfileName.setText(data.get(position).getName());
            txt_Message.setText(data.get(position).getLastMessage());
            // Undo double-escaped backslashes so unicode escapes from the server decode properly
            String jsonFormattedString = data.get(position).getLastMessage().toString().replace("\\\\", "\\");
            String fromServerUnicodeDecoded = ExtentionsKtKt.unescapeChatText(jsonFormattedString);
            Log.e("sentText", fromServerUnicodeDecoded);
            txt_Message.setText(fromServerUnicodeDecoded);

            // The entry itself is stored in the picture's tag, so the click handler reads the
            // row's data from the clicked view rather than from a position.
            iv_DashBoard.setTag(data.get(position));
            iv_DashBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetChatListDetail itemChatDetail = (GetChatListDetail) v.getTag();
                    if (itemChatDetail != null) {
                        openfullscreenImageDialoug(itemChatDetail);
                    }
                }

                private void openfullscreenImageDialoug(final GetChatListDetail itemChatDetail) {
                    // The dialog has no title and a transparent background, and it opens centred
                    // with DialogAnimation. Because outside touches do not cancel it, only its
                    // close button closes it.
                    final Dialog dialoug_FullScreenImage = new Dialog(context);

                    dialoug_FullScreenImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialoug_FullScreenImage.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));
                    dialoug_FullScreenImage.getWindow().setGravity(Gravity.CENTER);

                    dialoug_FullScreenImage.setCanceledOnTouchOutside(false);
                    dialoug_FullScreenImage.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialoug_FullScreenImage.setContentView(R.layout.diloug_profile_full_screen_image);
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    // The dialog is half the screen height tall and the screen width less 100
                    // pixels wide; a 1080 by 1920 pixel screen gives a dialog 980 wide and 960
                    // high.
                    int height = (displaymetrics.heightPixels / 2);
                    int width = (displaymetrics.widthPixels - 100);
                    dialoug_FullScreenImage.getWindow().setLayout(width, height);

                    RoundedImageView iv_ProfileImage = (RoundedImageView) dialoug_FullScreenImage.findViewById(R.id.iv_photo);
                    // This uses the same URL rule as the row image, so an entry whose image fails
                    // the check opens a dialog with no picture loaded.
                    if (itemChatDetail.getImage() != null && !itemChatDetail.getImage().equals("")) {
                        if (Uttils.isValidUrl(Constants.str_ImageUrl + itemChatDetail.getImage())) {
                            imageLoader.displayImage(Constants.str_ImageUrl + itemChatDetail.getImage(), iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
                        }
                    }

                    ImageView iv_Close = (ImageView) dialoug_FullScreenImage.findViewById(R.id.img_close);

                    iv_Close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialoug_FullScreenImage != null && dialoug_FullScreenImage.isShowing()) {
                                dialoug_FullScreenImage.dismiss();

                            }
                        }
                    });

                    dialoug_FullScreenImage.show();
                }
            });
        }
        // Stores the row, whether new or cached, under its position; the position is also set as
        // the row's tag.
        my_view_map.put(position, row);

        row.setTag(position);
        return row;
    }

    private String getTimeDiffence(String maxDate) {
        // Parses the server date string to a long with Uttils.getTimeInLong, then formats it as
        // time-ago text with Uttils.getTimeAgo.
        long getTime = Uttils.getTimeInLong(maxDate);

        String str_Diffence = Uttils.getTimeAgo(getTime, context);
        return str_Diffence;
    }

    /**
     * Matches case-insensitively in the device locale against the snapshot, checking name, then
     * latest-message date, then last message. The else-if chain adds each entry at most once, even
     * when several fields match. An empty query restores every snapshot entry. For the query "ja",
     * an entry named "Jack" is kept.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // Cached rows are dropped because the positions will now point at different entries.
        my_view_map.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (GetChatListDetail wp : arraylist) {
                if (wp.getName() != null && wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                } else if (wp.getMaxDate() != null && wp.getMaxDate().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                } else if (wp.getLastMessage().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
