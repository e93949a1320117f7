/*
 * Shows the members of a group, one row each, with a profile image, the member's name and status
 * message, and an admin label. The row whose id matches the id stored by SessionManager shows
 * "You" and an empty status. Tapping a profile image opens a dialog that shows the picture larger.
 * The ImageLoader and the dialog setup follow the same pattern as the other adapters in this
 * package.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Activity.ActivityGroupDetail;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetGroupChatResponse.GetGroupUsersDetail;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.RoundedImageView;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;

public class AdapterGroupDetail extends BaseAdapter {
    /**
     * This is the caller's list, held by reference; the empty initializer is always replaced by
     * the constructor.
     */
    ArrayList<GetGroupUsersDetail> data = new ArrayList<GetGroupUsersDetail>();
    Context context;
    private ImageLoader imageLoader;
    Activity activity;
    Dialog dialoug_FullScreenImage;
    ActivityGroupDetail obj_GroupDetail;
    String str_UserName;
    /**
     * A copy of the member list taken at construction, used only to tag the profile image views.
     */
    ArrayList<GetGroupUsersDetail> arrayList;
    SessionManager sessionManager;

    /**
     * The context must be an Activity, since it is cast to one for the dialog's screen
     * measurements. str_name is stored in str_UserName.
     */
    public AdapterGroupDetail(Context context, ArrayList<GetGroupUsersDetail> list_GroupDetail, String str_name) {

        this.context = context;
        this.data = list_GroupDetail;
        this.arrayList = new ArrayList<GetGroupUsersDetail>();
        arrayList.addAll(data);
        this.str_UserName = str_name;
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
        // A SessionManager is created on each bind so the row can compare its member id with the
        // signed-in user's id.
        sessionManager = new SessionManager(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // New rows are inflated and their views cached in the tag; recycled rows reuse the cached
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_groupdetail, null);
            holder.txt_ProfileName = (TextView) convertView.findViewById(R.id.txt_ProfileName);
            holder.txt_ProfileStatus = (TextView) convertView.findViewById(R.id.txt_profile_status);
            holder.txt_Admin = (TextView) convertView.findViewById(R.id.txt_admin);
            holder.iv_ProfileImage = (ImageView) convertView.findViewById(R.id.iv_ProfileImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
            // All per-member binding below runs for every row, new or recycled.
            if (data.get(position).getProfilePic() != null && !data.get(position).getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getProfilePic())) {

                imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getProfilePic(), holder.iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
            } else {
                imageLoader.displayImage(null, holder.iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
            }

            // If the name is null or empty, name and status are cleared, even for the signed-in
            // user.
            if (data.get(position).getName() != null && !data.get(position).getName().isEmpty()) {

                // getId() must not be null here, because equals is called on it; a member with a
                // non-empty name and a null id would throw.
                if (data.get(position).getId().equals(sessionManager.getKeyId())) {
                    holder.txt_ProfileName.setText("You");
                    holder.txt_ProfileStatus.setText("");
                } else {
                    holder.txt_ProfileName.setText(data.get(position).getName());
                    holder.txt_ProfileStatus.setText(data.get(position).getStatusMsg());
                }


            } else {
                holder.txt_ProfileName.setText("");
                holder.txt_ProfileStatus.setText("");
            }
            // Only the exact string "1" shows the label; otherwise it is hidden.
            if (data.get(position).getAdmin() != null && !data.get(position).getAdmin().isEmpty() && data.get(position).getAdmin().equals("1")) {

                holder.txt_Admin.setVisibility(View.VISIBLE);

            } else {
                holder.txt_Admin.setVisibility(View.GONE);
            }

        // The tag comes from the constructor-time copy at this position and is read back when the
        // image is tapped.
        holder.iv_ProfileImage.setTag(arrayList.get(position));
        holder.iv_ProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetGroupUsersDetail contactList = (GetGroupUsersDetail) v.getTag();
                if (contactList != null) {
                    openFullScreenDilaoug(contactList);
                }
            }

            // Creates a fresh dialog on each tap and keeps it in the field so the close icon can
            // dismiss it. The size is half the screen height and the screen width minus 100
            // pixels; for example, 720x1280 gives 620x640. Touching outside does not close it.
            private void openFullScreenDilaoug(GetGroupUsersDetail contactList) {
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
                // Without a valid picture, the dialog shows the image view as the layout defines
                // it.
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

        // The typefaces are loaded from assets on every bind, and only the Raleway face is
        // applied, to the member name.
        Typeface fontLabstore = Typeface.createFromAsset(context.getAssets(), "Raleway-Regular.ttf");
        Typeface fontBebasNeue = Typeface.createFromAsset(context.getAssets(), "BebasNeue Regular.otf");
        holder.txt_ProfileName.setTypeface(fontLabstore);


        return convertView;
    }

    /**
     * Caches the row views looked up at inflation time.
     */
    public class ViewHolder {
        ImageView iv_ProfileImage;
        TextView txt_ProfileName, txt_ProfileStatus, txt_Admin;


    }
}
