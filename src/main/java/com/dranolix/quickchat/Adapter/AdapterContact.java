/*
 * Binds contact entries to recycled list rows, with a name filter and a tap-to-enlarge profile
 * picture. The constructor keeps the caller's list as the shown data and copies its entries into a
 * snapshot. filter rebuilds the shown list from that snapshot before notifying the list. getView
 * reuses convertView through a ViewHolder stored in the view's tag and rebinds text, side bars and
 * picture on every call. Tapping a picture opens a dialog held in a shared field that its close
 * button reads.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.RoundedImageView;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterContact extends BaseAdapter {

    /**
     * Shown entries. This is the same list object the caller passed, so filter changes it in
     * place.
     */
    ArrayList<GetContactList> data = new ArrayList<GetContactList>();
    Context context;
    private ImageLoader imageLoader;
    /**
     * Entries present at construction; filter always rebuilds data from this list.
     */
    private ArrayList<GetContactList> arraylist;
    /**
     * Holds the most recently opened picture dialog. Each tap replaces it, and the close button
     * dismisses whatever this field refers to when the button is pressed.
     */
    Dialog dialoug_FullScreenImage;
    String str_status;
    Activity activity;

    public AdapterContact(Context context, ArrayList<GetContactList> list_contact) {
        this.context = context;
        data = list_contact;
        arraylist = new ArrayList<GetContactList>();
        arraylist.addAll(data);
        // The cast throws ClassCastException unless the context is an Activity. The activity
        // supplies the screen metrics for the dialog.
        activity = (Activity) context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when no view is offered for reuse. Its children are looked up
        // once and kept in a ViewHolder in the tag, so reused rows skip findViewById. The
        // add-friend button is hidden here and is never shown by this adapter.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_contact, null);
            holder.txt_ProfileName = (TextView) convertView.findViewById(R.id.txt_profile_name);
            holder.txt_ProfileStatus = (TextView) convertView.findViewById(R.id.txt_profile_status);
            holder.iv_DashBoard = (ImageView) convertView.findViewById(R.id.iv_ProfilePic);
            holder.btn_AddFriend = (Button) convertView.findViewById(R.id.btn_AddFriend);
            holder.btn_AddFriend.setVisibility(View.GONE);
            holder.ll_LeftSideBar = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.ll_RightSideBar = (LinearLayout) convertView.findViewById(R.id.ll_right);
            Uttils.setupFont(context, holder.txt_ProfileName, "Raleway-Medium.ttf");
            Uttils.setupFont(context, holder.txt_ProfileStatus, "Raleway-Regular.ttf");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // Side bars are set on every bind because a reused view keeps the previous row's
            // visibility. Odd positions such as 1 show the left bar and even ones the right.
            if (position % 2 == 1) {
                holder.ll_LeftSideBar.setVisibility(View.VISIBLE);
                holder.ll_RightSideBar.setVisibility(View.GONE);
            } else {
                holder.ll_LeftSideBar.setVisibility(View.GONE);
                holder.ll_RightSideBar.setVisibility(View.VISIBLE);
            }

            holder.txt_ProfileName.setText(Uttils.getTrimmedStringFromAPI(data.get(position).getName()));
            holder.txt_ProfileStatus.setText(Uttils.getTrimmedStringFromAPI(data.get(position).getStatusMsg()));
            // str_PicUrl stays null unless the entry has a picture name and the base URL plus that
            // name passes Uttils.isValidUrl. The loader is called even with null, so a reused
            // row's image view is handed to the loader again on every bind.
            String str_PicUrl = null;
            if (data.get(position).getProfilePic() != null && !data.get(position).getProfilePic().equals("")) {
                if (Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getProfilePic())) {
                    str_PicUrl = Constants.str_ImageUrl + data.get(position).getProfilePic();
                }
            }
            imageLoader.displayImage(str_PicUrl, holder.iv_DashBoard, QuickChat.getProductImageDisplayOption(context));

        // The entry goes in the picture's tag and the listener is set again on each bind, so a
        // click opens the entry that the reused row currently shows.
        holder.iv_DashBoard.setTag(data.get(position));
        holder.iv_DashBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetContactList getContactList = (GetContactList) v.getTag();
                if (getContactList != null) {
                    openFullScreenDilaoug(getContactList);
                }
            }

            private void openFullScreenDilaoug(GetContactList getContactList) {
                dialoug_FullScreenImage = new Dialog(context);

                dialoug_FullScreenImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialoug_FullScreenImage.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                dialoug_FullScreenImage.getWindow().setGravity(Gravity.CENTER);

                dialoug_FullScreenImage.setCanceledOnTouchOutside(false);
                dialoug_FullScreenImage.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialoug_FullScreenImage.setContentView(R.layout.diloug_profile_full_screen_image);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // The dialog is half the screen height tall and the width less 100 pixels wide; a
                // 720 by 1280 pixel screen gives a dialog 620 wide and 640 high.
                int height = (displaymetrics.heightPixels /2);
                int width = (displaymetrics.widthPixels - 100);
                dialoug_FullScreenImage.getWindow().setLayout(width, height);

                RoundedImageView iv_ProfileImage = (RoundedImageView) dialoug_FullScreenImage.findViewById(R.id.iv_photo);
                // Loads the full picture only under the same check used for the row image.
                if (getContactList.getProfilePic() != null && !getContactList.getProfilePic().equals("")) {
                    if (Uttils.isValidUrl(Constants.str_ImageUrl + getContactList.getProfilePic())) {
                        imageLoader.displayImage(Constants.str_ImageUrl + getContactList.getProfilePic(), iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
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

        return convertView;
    }

    /**
     * Matches case-insensitively in the device locale, on name only. Entries with a null name are
     * never kept for a non-empty query, and an empty query restores the whole snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (GetContactList wp : arraylist) {
                if (wp.getName() != null && wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Row children found once at inflation and kept in the row's tag for reuse.
     */
    public class ViewHolder {
        TextView txt_ProfileName, txt_ProfileStatus;
        Button btn_AddFriend;
        ImageView iv_DashBoard;
        LinearLayout ll_LeftSideBar, ll_RightSideBar;


    }
}
