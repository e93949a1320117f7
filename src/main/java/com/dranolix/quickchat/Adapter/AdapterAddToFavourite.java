/*
 * Binds a list of contacts to rows that show a name, a status and a picture, and lets the user add
 * a contact to favourites, remove it, or open its picture in a dialog. Each row's buttons carry
 * the row's contact as their tag. The click listeners read that tag and send a request built by
 * getAddToFavouriteMap from the session user and token. On success they flip the item's favourite
 * flag and swap the visible button. A progress dialog from Uttils is shown before each request and
 * dismissed in every callback, and because rows are recycled through a ViewHolder, all row state
 * is set again on each bind.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetAddToFavourite.GetAddToFavourite;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.RoundedImageView;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdapterAddToFavourite extends BaseAdapter {
    Context context;

    /**
     * Contacts shown by the list. The constructor replaces this empty list with the caller's own
     * list, so getCount and getItem read that list directly.
     */
    ArrayList<GetContactList> data = new ArrayList<GetContactList>();

    /**
     * Copy made at construction, holding the same contact objects in the same order as data held
     * then. It is read only to tag the profile picture.
     */
    private ArrayList<GetContactList> arraylist;

    private ImageLoader imageLoader;

    String str_status;

    /**
     * The constructor casts the context to Activity, so the adapter must be created with an
     * Activity. The picture dialog uses it to read the screen size.
     */
    Activity activity;

    /**
     * Only the most recently opened picture dialog is kept here, and opening another replaces the
     * reference.
     */
    Dialog dialoug_FullScreenImage;

    public AdapterAddToFavourite(Context context, ArrayList<GetContactList> list_contact) {
        this.context = context;
        this.data = list_contact;
        this.arraylist = new ArrayList<GetContactList>();
        arraylist.addAll(data);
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
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;

        // Only the views are looked up when a new view is inflated; row content and button
        // listeners are set on every bind. finalH may show another row at response time, so its
        // button tag is compared with the item first.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_addquickfriend, null);

            holder.txt_ProfileName = (TextView) convertView.findViewById(R.id.txt_profile_name);

            holder.txt_ProfileStatus = (TextView) convertView.findViewById(R.id.txt_profile_status);

            holder.iv_DashBoard = (ImageView) convertView.findViewById(R.id.iv_ProfilePic);

            holder.btn_AddFriend = (Button) convertView.findViewById(R.id.btn_AddFriend);

            holder.btn_AddFriend.setVisibility(View.VISIBLE);

            holder.btn_RemoveFriend = (Button) convertView.findViewById(R.id.btn_RemoveFriend);

            holder.ll_LeftSideBar = (LinearLayout) convertView.findViewById(R.id.ll_left);

            holder.ll_RightSideBar = (LinearLayout) convertView.findViewById(R.id.ll_right);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // Alternates the side bars: odd positions such as 1 and 3 show the left bar, and even
            // positions such as 0 and 2 show the right one.
            if (position % 2 == 1) {

                holder.ll_LeftSideBar.setVisibility(View.VISIBLE);

                holder.ll_RightSideBar.setVisibility(View.GONE);

            } else {
                holder.ll_LeftSideBar.setVisibility(View.GONE);

                holder.ll_RightSideBar.setVisibility(View.VISIBLE);
            }

            Uttils.setupFont(context, holder.txt_ProfileName, "Raleway-Medium.ttf");

            Uttils.setupFont(context, holder.txt_ProfileStatus, "Raleway-Regular.ttf");

            holder.txt_ProfileName.setText(Uttils.getTrimmedStringFromAPI(data.get(position).getName()));

            holder.txt_ProfileStatus.setText(Uttils.getTrimmedStringFromAPI(data.get(position).getStatusMsg()));

            // A favourite value of 1 shows only the Remove button, and any other value shows only
            // Add.
            if (data.get(position).isFavourite() == 1) {
                holder.btn_AddFriend.setVisibility(View.GONE);
                holder.btn_RemoveFriend.setVisibility(View.VISIBLE);
            } else {
                holder.btn_AddFriend.setVisibility(View.VISIBLE);
                holder.btn_RemoveFriend.setVisibility(View.GONE);
            }

            // The tag is the contact object itself and is read back in the click listener. The
            // listener therefore acts on whatever item this row holds at click time, not on a
            // captured position.
            holder.btn_AddFriend.setTag(data.get(position));

            final ViewHolder finalH = holder;
            holder.btn_AddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetContactList item = (GetContactList) v.getTag();

                    if (item != null) {

                        callAddToFavourite(item);
                    }
                }

                private void callAddToFavourite(final GetContactList item) {

                    // The add path casts the context to Activity for the progress dialog, while
                    // the remove path passes it unchanged.
                    Uttils.showDialog((Activity) context);

                    ApiHandler.getApiService().addToFavouriteResponse(getAddToFavouriteMap(item), new Callback<GetAddToFavourite>() {
                        @Override
                        public void success(GetAddToFavourite getAddToFavourites, Response response) {

                            Uttils.dismissDialog();

                            // The checks run in order. A null body or a null message gives the
                            // generic error text, a null success gives the fixed no-record text, a
                            // success of "0" shows the server message, and any other success value
                            // counts as done. For example, success "1" with message "Added" shows
                            // "Added", sets the flag to 1 and swaps the buttons.
                            if (getAddToFavourites == null) {
                                Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                            } else if (getAddToFavourites.getSuccess() == null) {
                                Uttils.showToast(context, "No , Record Found");
                            } else if (getAddToFavourites.getMsg() == null) {
                                Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                            } else if (getAddToFavourites.getSuccess().equals("0")) {
                                Uttils.dismissDialog();

                                Uttils.showToast(context, getAddToFavourites.getMsg());
                            } else {

                                Uttils.showToast(context, getAddToFavourites.getMsg());

                                // The item's favourite flag is set too, so a later bind shows the
                                // new state.
                                item.setFavourite(1);
                                if (finalH.btn_AddFriend.getTag() == item) {
                                finalH.btn_AddFriend.setVisibility(View.GONE);

                                finalH.btn_RemoveFriend.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                            Uttils.dismissDialog();

                            // Network or conversion failures show the Retrofit error message as a
                            // toast.
                            Uttils.showToast(context, error.getMessage());
                        }
                    });

                }
            });

            holder.btn_RemoveFriend.setTag(data.get(position));

            holder.btn_RemoveFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetContactList item = (GetContactList) v.getTag();

                    if (item != null) {

                        callRemoveFromFavourite(item);
                    }
                }

                private void callRemoveFromFavourite(final GetContactList item) {

                    Uttils.showDialog(context);

                    ApiHandler.getApiService().removeFromFavouriteResponse(getAddToFavouriteMap(item), new Callback<GetAddToFavourite>() {
                        @Override
                        public void success(GetAddToFavourite getRemoveFromFavourites, Response response) {

                            Uttils.dismissDialog();

                            if (getRemoveFromFavourites == null) {
                                Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                            } else if (getRemoveFromFavourites.getSuccess() == null) {
                                Uttils.showToast(context, "No , Record Found");
                            } else if (getRemoveFromFavourites.getMsg() == null) {
                                Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                            } else if (getRemoveFromFavourites.getSuccess().equals("0")) {
                                Uttils.dismissDialog();

                                Uttils.showToast(context, getRemoveFromFavourites.getMsg());
                            } else {

                                Uttils.showToast(context, getRemoveFromFavourites.getMsg());

                                // Mirrors the add path: the flag goes to 0, and the buttons swap
                                // back only if this row still shows the same contact.
                                item.setFavourite(0);
                                if (finalH.btn_RemoveFriend.getTag() == item) {
                                finalH.btn_AddFriend.setVisibility(View.VISIBLE);

                                finalH.btn_RemoveFriend.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                            Uttils.dismissDialog();

                            Uttils.showToast(context, error.getMessage());
                        }
                    });

                }
            });

            // Cancelling the pending load and clearing the image first stops a recycled row from
            // briefly showing, or later receiving, the previous row's picture.
            imageLoader.cancelDisplayTask(holder.iv_DashBoard);
            holder.iv_DashBoard.setImageDrawable(null);

            // Uses the same URL rule as the dialog: the base image URL plus the picture name,
            // loaded only when the name is non-empty and the joined URL is valid. Otherwise the
            // cleared view stays empty.
            if (data.get(position).getProfilePic() != null && !data.get(position).getProfilePic().equals("")) {

                if (Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getProfilePic())) {

                    imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getProfilePic(), holder.iv_DashBoard, QuickChat.getProductImageDisplayOption(context));
                }
            }
        // Refreshed on every bind, like the button tags.
        holder.iv_DashBoard.setTag(arraylist.get(position));
        holder.iv_DashBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetContactList item = (GetContactList) v.getTag();

                if (item != null) {

                    openFullScreenDilaoug(item);
                }
            }

            private void openFullScreenDilaoug(GetContactList item) {

                // A new Dialog is built on every tap, with no title and a transparent background,
                // and touches outside it do not close it.
                dialoug_FullScreenImage = new Dialog(context);

                dialoug_FullScreenImage.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialoug_FullScreenImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialoug_FullScreenImage.getWindow().setGravity(Gravity.CENTER);

                dialoug_FullScreenImage.setCanceledOnTouchOutside(false);

                dialoug_FullScreenImage.setContentView(R.layout.diloug_profile_full_screen_image);

                DisplayMetrics displaymetrics = new DisplayMetrics();

                activity.getWindowManager()
                        .getDefaultDisplay()
                        .getMetrics(displaymetrics);

                // The dialog is sized to half the screen height and the screen width less 100
                // pixels. On a 1080 by 1920 screen that is 980 wide and 960 high.
                int height = displaymetrics.heightPixels / 2;

                int width = displaymetrics.widthPixels - 100;

                dialoug_FullScreenImage.getWindow().setLayout(width, height);


                RoundedImageView iv_ProfileImage = (RoundedImageView) dialoug_FullScreenImage.findViewById(R.id.iv_photo);

                if (item.getProfilePic() != null && !item.getProfilePic().equals("")) {

                    if (Uttils.isValidUrl(Constants.str_ImageUrl + item.getProfilePic())) {

                        // The dialog follows the row's URL rule, so a contact without a valid
                        // picture opens an empty frame.
                        imageLoader.displayImage(Constants.str_ImageUrl + item.getProfilePic(), iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
                    }
                }


                ImageView iv_Close = (ImageView) dialoug_FullScreenImage.findViewById(R.id.img_close);

                iv_Close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dismisses only when the dialog exists and is still showing.
                        if (dialoug_FullScreenImage != null) {
                            if (dialoug_FullScreenImage.isShowing()) {
                                dialoug_FullScreenImage.dismiss();
                            }
                        }
                    }
                });

                dialoug_FullScreenImage.show();

            }
        });
        return convertView;
    }

    /**
     * Builds the request body shared by the add and remove calls: the logged-in user's id, the
     * chosen contact's id as favuserid, and the session token. All three are read from a fresh
     * SessionManager.
     */
    private Map<String, String> getAddToFavouriteMap(GetContactList item) {

        Map<String, String> mMap;

        mMap = new HashMap<>();

        SessionManager sessionManager = new SessionManager(context);

        mMap.put("userid", sessionManager.getKeyId());

        mMap.put("favuserid", item.getId());

        mMap.put("token", sessionManager.getKeyUserToken());

        // only the keys are logged so the session token stays out of the log
        Log.e("SendRequestMap", "" + mMap.keySet());

        return mMap;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {

        TextView txt_ProfileName, txt_ProfileStatus;
        ImageView iv_DashBoard;
        LinearLayout ll_LeftSideBar, ll_RightSideBar;
        Button btn_AddFriend, btn_RemoveFriend;
    }
}
