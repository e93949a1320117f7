/*
 * Backs a list view of blocked users and lets each row's unblock button call the server. getView
 * reuses row views through a ViewHolder and fills the name, status, profile picture and
 * alternating side bar from the entry at that position. Tapping unblock shows a progress dialog
 * and sends the session's user id and token plus the entry's id through ApiHandler. The Retrofit
 * callback dismisses the dialog, shows a toast, and on success hides the button only if the row
 * still shows that entry. The list stays unchanged, so the unblocked entry remains in place.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetBlockedListResponse.GetBlockedList;
import com.dranolix.quickchat.Model.GetUnBlockResponse.GetUnBlockResponse;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdapterBlockedList extends BaseAdapter {

    Context context;
    /**
     * Holds the caller's list object itself, not a copy, so the row count and every row's contents
     * come from whatever that list holds when the view asks.
     */
    ArrayList<GetBlockedList> data = new ArrayList<>();
    private ArrayList<GetBlockedList> arraylist;
    Activity activity;
    private ImageLoader imageLoader;

    /**
     * The context must be an Activity, because the cast below throws ClassCastException for any
     * other Context.
     */
    public AdapterBlockedList(Context context, ArrayList<GetBlockedList> list_Blocked) {
        this.context = context;
        this.data = list_Blocked;
        arraylist = new ArrayList<GetBlockedList>();
        this.arraylist.addAll(data);
        this.activity = (Activity) context;
        imageLoader = ImageLoader.getInstance();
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
        // The row position doubles as the id, so ids follow positions and are not stable across
        // changes to the list.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_blockedusers, null);
            holder = new ViewHolder();

            holder.txt_ProfileName = (TextView) convertView.findViewById(R.id.txt_profile_name);
            holder.txt_ProfileStatus = (TextView) convertView.findViewById(R.id.txt_profile_status);
            holder.iv_DashBoard = (ImageView) convertView.findViewById(R.id.iv_ProfilePic);
            holder.btn_BlockFriend = (Button) convertView.findViewById(R.id.btn_BlockFriend);
            // The layout holds both buttons; only the unblock one is shown in this list, and this
            // is set once per inflated row.
            holder.btn_BlockFriend.setVisibility(View.GONE);
            holder.btn_UnBlockFriend = (Button) convertView.findViewById(R.id.btn_UnBlockFriend);
            holder.btn_UnBlockFriend.setVisibility(View.VISIBLE);
            holder.ll_LeftSideBar = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.ll_RightSideBar = (LinearLayout) convertView.findViewById(R.id.ll_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            holder.txt_ProfileName.setText(Uttils.getTrimmedStringFromAPI(data.get(position).getName()));

            holder.txt_ProfileStatus.setText(Uttils.getTrimmedStringFromAPI(data.get(position).getStatusMsg()));

            //Profile Image Url .
            if (data.get(position).getProfilePic() != null && !data.get(position).getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getProfilePic())) {
                imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getProfilePic(), holder.iv_DashBoard, QuickChat.getProductImageDisplayOption(context));
            } else {
                // Passing a null URI makes Universal Image Loader show the options' image for an
                // empty URI. This also replaces a picture left behind by a recycled row.
                imageLoader.displayImage(null, holder.iv_DashBoard, QuickChat.getProductImageDisplayOption(context));
            }
            // Odd positions show the left bar and even ones the right, so position 3 gets the left
            // bar and position 0 the right one. Both bars are set each time, because a recycled
            // row may carry the other setting.
            if (position % 2 == 1) {
                holder.ll_LeftSideBar.setVisibility(View.VISIBLE);
                holder.ll_RightSideBar.setVisibility(View.GONE);
            } else {
                holder.ll_LeftSideBar.setVisibility(View.GONE);
                holder.ll_RightSideBar.setVisibility(View.VISIBLE);
            }
            Uttils.setupFont(context, holder.txt_ProfileName, "Raleway-Medium.ttf");
            Uttils.setupFont(context, holder.txt_ProfileStatus, "Raleway-Regular.ttf");

            // The click handler reads this tag to check that an entry is attached, and after an
            // unblock to hide the button only while the row still shows that entry; the id it
            // sends comes from data at the captured position.
            holder.btn_UnBlockFriend.setTag(data.get(position));
            // Set on every bind, since a recycled row may carry a button that was hidden after an
            // earlier unblock.
            holder.btn_UnBlockFriend.setVisibility(View.VISIBLE);

            holder.btn_UnBlockFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetBlockedList item = (GetBlockedList) view.getTag();
                    if (item != null) {
                        callUnBlockApi(data.get(position).getId(), item);
                    }
                }

                private void callUnBlockApi(String str_blockId, final GetBlockedList item) {
                    // The progress dialog opened here is dismissed in both the success and failure
                    // callbacks.
                    Uttils.showDialog(context);
                    ApiHandler.getApiService().getUnBlockFriendResponse(getUnBlockFriendMap(str_blockId),
                            new Callback<GetUnBlockResponse>() {
                                @Override
                                public void success(GetUnBlockResponse getUnBlockResponse, Response response) {
                                    Uttils.dismissDialog();
                                    // Checks run in order: a null body, a null success flag and a
                                    // null message each end with a toast. Only a body with both
                                    // fields set reaches the success test.
                                    if (getUnBlockResponse == null) {
                                        Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                                    } else if (getUnBlockResponse.getSuccess() == null) {
                                        Uttils.showToast(context, "No , Record Found");
                                    } else if (getUnBlockResponse.getMsg() == null) {
                                        Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                                    } else if (getUnBlockResponse.getSuccess().equals("0")) {
                                        Uttils.dismissDialog();
                                        Uttils.showToast(context, getUnBlockResponse.getMsg());
                                    } else {
                                        Uttils.showToast(context, getUnBlockResponse.getMsg());
                                        if (holder.btn_UnBlockFriend.getTag() == item) {
                                            holder.btn_UnBlockFriend.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // Network or conversion errors end here, and the toast shows
                                    // the Retrofit error message.
                                    Uttils.dismissDialog();
                                    Uttils.showToast(context, error.getMessage());
                                }
                            });
                }
            });
        return convertView;
    }

    private class ViewHolder {
        LinearLayout ll_LeftSideBar, ll_RightSideBar;
        TextView txt_ProfileName, txt_ProfileStatus;
        ImageView iv_DashBoard;
        Button btn_BlockFriend, btn_UnBlockFriend;
    }

    /**
     * Builds the form fields for the unblock request. A new SessionManager is made per call, so
     * the stored user id and token are read at click time.
     */
    private Map<String, String> getUnBlockFriendMap(String str_blockId) {
        Map<String, String> map = new HashMap<>();

        SessionManager sessionManager = new SessionManager(context);

        map.put("userid", sessionManager.getKeyId());
        map.put("unblockid", str_blockId);
        map.put("token", sessionManager.getKeyUserToken());

        return map;
    }
}
