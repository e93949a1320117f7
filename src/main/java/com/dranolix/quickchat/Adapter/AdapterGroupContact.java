/*
 * Binds a list of contacts into checkable rows that are used to pick members for a group. Each row
 * shows the contact's name, a profile image loaded through the shared ImageLoader and a checkbox.
 * Ticking or unticking the checkbox adds or removes the contact's id in the static array list, and
 * every change hands that list to the DataTransferInterface given to the constructor. Because the
 * list is static, all instances share it, and each new adapter clears it. Tapping a profile image
 * opens a dialog that shows the picture larger.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Interfaces.DataTransferInterface;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.RoundedImageView;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;

public class AdapterGroupContact extends BaseAdapter {
    /**
     * This is the list passed to the constructor, held by reference, so getCount and getView read
     * whatever that list holds when they run; the empty initializer is always replaced.
     */
    ArrayList<GetContactList> data = new ArrayList<>();
    Context context;
    /**
     * Holds the ids of the checked contacts and is readable from outside as
     * AdapterGroupContact.array. The checkbox listener adds an id on every tick without checking
     * for duplicates, and remove(Object) takes out only the first equal entry.
     */
    public static ArrayList<String> array = new ArrayList<>();
    boolean checkItem_flag = false;
    ArrayList<Boolean> positionArray;
    private ImageLoader imageLoader;
    Activity activity;
    String str_status;
    /**
     * A copy of list_friend taken once in the constructor; it is used only to tag the profile
     * image views.
     */
    private ArrayList<GetContactList> arraylist;
    Dialog dialoug_FullScreenImage;
    DataTransferInterface dtInterface;


    /**
     * The context must be an Activity, because it is cast to one below and used to read the screen
     * size for the dialog; any other Context throws ClassCastException here.
     */
    public AdapterGroupContact(Context context, ArrayList<GetContactList> list_friend,DataTransferInterface dtInterface) {

        this.context = context;
        this.data = list_friend;
        this.arraylist = new ArrayList<GetContactList>();
        arraylist.addAll(data);
        this.activity = (Activity) context;
        this.imageLoader = ImageLoader.getInstance();
        this.dtInterface = dtInterface;
        // Clears the shared selection when the adapter is built.
        array.clear();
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
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates and looks up the row views only for a new row and caches them in the tag; a
        // recycled row gets its holder back and is rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_group, null);
            holder.txt_ProfileName = (TextView) convertView.findViewById(R.id.txt_ProfileName);
            holder.iv_ProfileImage = (ImageView) convertView.findViewById(R.id.iv_ProfileImage);
            holder.ck_InGroup = (CheckBox) convertView.findViewById(R.id.cb_InGroup);
            holder.ll_LeftSideBar = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.ll_RightSideBar = (LinearLayout) convertView.findViewById(R.id.ll_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // Odd positions show the left bar, even ones the right; this is set on every bind.
            if (position % 2 == 1) {
                holder.ll_LeftSideBar.setVisibility(View.VISIBLE);
                holder.ll_RightSideBar.setVisibility(View.GONE);
            } else {
                holder.ll_LeftSideBar.setVisibility(View.GONE);
                holder.ll_RightSideBar.setVisibility(View.VISIBLE);
            }


            // The image is loaded only if the name is non-empty and the joined URL passes the
            // check; otherwise the view is reset so a recycled row drops its old picture.
            if (data.get(position).getProfilePic() != null && !data.get(position).getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getProfilePic())) {

                imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getProfilePic(), holder.iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
            } else {
                imageLoader.displayImage(null, holder.iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
            }
            // The checkbox is rebound and the listener set on every bind, so it adds or removes
            // the id of the row's current position.
            holder.ck_InGroup.setOnCheckedChangeListener(null);
            // The old listener was removed just before this, so restoring the checked state of a
            // recycled row does not fire it. For example, if a row moves from position 3 to
            // position 10, setChecked(false) would otherwise remove contact 3's id from the
            // selection.
            holder.ck_InGroup.setChecked(array.contains(data.get(position).getId()));
            holder.ck_InGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if(isChecked) {
                        // The id comes from the position captured when this listener was created,
                        // which is the row's current position because the listener is replaced on
                        // each bind.
                        AdapterGroupContact.array.add(data.get(position).getId());
                        Log.e("array_value", "" + array);
                        Log.e("is_checked","yes it is ");
                    }else{
                      AdapterGroupContact.array.remove(data.get(position).getId());
                        Log.e("else_array_value", "" + array);
                    }
                    Log.e("ArrayChecked",String.valueOf(array));
                    // The receiver gets the same static list object, not a copy, so later ticks
                    // keep changing what it holds.
                    dtInterface.setValues(array);
                }
            });
        // The tag is taken from the constructor-time copy at the same position, and the click
        // handler reads the contact back from it.
        holder.iv_ProfileImage.setTag(arraylist.get(position));
        holder.iv_ProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetContactList contactList = (GetContactList) v.getTag();
                if (contactList != null) {
                    openFullScreenDilaoug(contactList);
                }
            }

            // Builds a new Dialog on each tap and stores it in the field, so the close icon can
            // dismiss it. The size is half the screen height and the full width minus 100 pixels;
            // on a 1080x1920 screen that gives 980x960. Touches outside the dialog do not close
            // it.
            private void openFullScreenDilaoug(GetContactList contactList) {
                dialoug_FullScreenImage = new Dialog(context);
                dialoug_FullScreenImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialoug_FullScreenImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialoug_FullScreenImage.getWindow().setGravity(Gravity.CENTER);
                dialoug_FullScreenImage.setCanceledOnTouchOutside(false);
                dialoug_FullScreenImage.setContentView(R.layout.diloug_profile_full_screen_image);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = (int) (displayMetrics.heightPixels / 2);
                int width = (int) (displayMetrics.widthPixels - 100);
                dialoug_FullScreenImage.getWindow().setLayout(width, height);
                RoundedImageView iv_ProfileImage = (RoundedImageView) dialoug_FullScreenImage.findViewById(R.id.iv_photo);
                // If there is no valid picture, the dialog's image view keeps whatever the layout
                // gives it.
                if (contactList.getProfilePic() != null && !contactList.getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + contactList.getProfilePic())) {

                    imageLoader.displayImage(Constants.str_ImageUrl + contactList.getProfilePic(), iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
                }
                ImageView iv_Close = (ImageView) dialoug_FullScreenImage.findViewById(R.id.img_close);
                iv_Close.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (dialoug_FullScreenImage != null && dialoug_FullScreenImage.isShowing()) {
                            dialoug_FullScreenImage.dismiss();
                        }
                    }
                });
                dialoug_FullScreenImage.show();
            }
        });

        // The fonts are read from the app's assets on every bind, and only the Raleway face is
        // applied, to the name.
        Typeface fontLabstore = Typeface.createFromAsset(context.getAssets(), "Raleway-Regular.ttf");
        Typeface fontBebasNeue = Typeface.createFromAsset(context.getAssets(), "BebasNeue Regular.otf");
        holder.txt_ProfileName.setTypeface(fontLabstore);
        // A null or empty name clears the text the view shows.
        if (data.get(position).getName()!= null && !data.get(position).getName().isEmpty()) {

            holder.txt_ProfileName.setText(data.get(position).getName());

        } else {
            holder.txt_ProfileName.setText("");
        }


        return convertView;
    }

    /**
     * Caches one row's child views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        ImageView iv_ProfileImage;
        TextView txt_ProfileName;
        CheckBox ck_InGroup;
        LinearLayout ll_LeftSideBar, ll_RightSideBar;


    }

}
