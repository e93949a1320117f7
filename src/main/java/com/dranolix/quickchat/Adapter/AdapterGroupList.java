/*
 * Shows the user's groups in a list, each row with a group image, a name and a side bar that
 * alternates between left and right by position. The rows reuse the group-contact layout with its
 * checkbox hidden. Tapping an image opens a dialog with the picture larger. filter narrows the
 * visible groups by name, rebuilding the shown list from a copy taken at construction and then
 * asking the list to redraw.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetGroupListResponse.GetGroupList;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.RoundedImageView;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterGroupList extends BaseAdapter {
    /**
     * This is the list passed to the constructor, held by reference. filter empties and refills
     * this same list object, so the caller's list changes along with it.
     */
    ArrayList<GetGroupList> data = new ArrayList<GetGroupList>();
    Context context;
    private ImageLoader imageLoader;
    Activity activity;
    /**
     * The full set of groups copied at construction. filter always rebuilds data from this copy,
     * and nothing after the constructor updates it.
     */
    private ArrayList<GetGroupList> arraylist;
    Dialog dialoug_FullScreenImage;


    /**
     * The context must be an Activity, because it is cast to one and used to measure the screen
     * for the dialog.
     */
    public AdapterGroupList(Context context, ArrayList<GetGroupList> list_friend) {

        this.context = context;
        this.data = list_friend;
        this.arraylist = new ArrayList<GetGroupList>();
        arraylist.addAll(data);
        this.activity = (Activity) context;
        this.imageLoader = ImageLoader.getInstance();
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_group, null);
            holder.txt_ProfileName = (TextView) convertView.findViewById(R.id.txt_ProfileName);
            holder.iv_ProfileImage = (ImageView) convertView.findViewById(R.id.iv_ProfileImage);
            holder.ll_LeftSideBar = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.ll_RightSideBar = (LinearLayout) convertView.findViewById(R.id.ll_right);
            holder.ck_InGroup = (CheckBox) convertView.findViewById(R.id.cb_InGroup);
            // The checkbox is hidden once at inflation, and nothing shows it again, so recycled
            // rows keep it hidden.
            holder.ck_InGroup.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Odd rows show the left bar and even rows the right; set on every call so recycled
        // rows follow their current position.
        if (position % 2 == 1) {
            holder.ll_LeftSideBar.setVisibility(View.VISIBLE);
            holder.ll_RightSideBar.setVisibility(View.GONE);
        } else {
            holder.ll_LeftSideBar.setVisibility(View.GONE);
            holder.ll_RightSideBar.setVisibility(View.VISIBLE);
        }


        // The group image is set for every row; a row without an image is cleared so reused
        // rows do not keep their earlier picture.
        if (data.get(position).getImage() != null && !data.get(position).getImage().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getImage())) {

            imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getImage(), holder.iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
        } else {
            imageLoader.displayImage(null, holder.iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
        }
        // The tag is taken from data, the currently shown and possibly filtered list, so the
        // dialog opens for the group in the tapped row.
        holder.iv_ProfileImage.setTag(data.get(position));
        holder.iv_ProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetGroupList contactList = (GetGroupList) v.getTag();
                if (contactList != null) {
                    openFullScreenDilaoug(contactList);
                }
            }

            // Builds a new dialog on each tap and stores it in the field so the close icon can
            // dismiss it. The size is half the screen height and the screen width minus 100
            // pixels; for example, 1080x2340 gives 980x1170. Touching outside does not close it.
            private void openFullScreenDilaoug(GetGroupList contactList) {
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
                // Without a valid image, the dialog's image view is left as its layout defines it.
                if (contactList.getImage() != null && !contactList.getImage().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + contactList.getImage())) {

                    imageLoader.displayImage(Constants.str_ImageUrl + contactList.getImage(), iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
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

        // The fonts are loaded from assets on every bind, and only Raleway is applied, to the
        // group name.
        Typeface fontLabstore = Typeface.createFromAsset(context.getAssets(), "Raleway-Regular.ttf");
        Typeface fontBebasNeue = Typeface.createFromAsset(context.getAssets(), "BebasNeue Regular.otf");
        holder.txt_ProfileName.setTypeface(fontLabstore);
        // A null or empty group name clears the text, so a recycled row shows no earlier name.
        if (data.get(position).getName() != null && !data.get(position).getName().isEmpty()) {

            holder.txt_ProfileName.setText(data.get(position).getName());
        } else {
            holder.txt_ProfileName.setText("");
        }


        return convertView;
    }

    /**
     * Caches a row's views; ck_InGroup is kept only so it can be hidden.
     */
    public class ViewHolder {
        ImageView iv_ProfileImage;
        TextView txt_ProfileName;
        LinearLayout ll_LeftSideBar, ll_RightSideBar;
        CheckBox ck_InGroup;

    }

    // Narrows the shown groups to those whose name contains the text, ignoring case
    public void filter(String charText) {
        // Both the query and each name are lowercased with the default locale, so the comparison
        // ignores case consistently. charText must not be null.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every group from the copy, in its original order.
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (GetGroupList wp : arraylist) {
                // A group with a null name never matches; matching is a substring test, so "ab"
                // matches "Lab".
                if (wp.getName() != null && wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        // Tells the ListView that data changed, so visible rows are rebound against the new
        // contents.
        notifyDataSetChanged();
    }
}
