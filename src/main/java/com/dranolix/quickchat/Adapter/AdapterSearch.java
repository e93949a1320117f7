/*
 * Shows search results as rows with a name, picture and add-friend button, and sends friend
 * requests through the web API. Each row is built once per position and cached in a map, so its
 * content, tags and handlers come from the item at that position when it is first shown. Tapping a
 * picture opens a dialog with a larger image, and tapping add friend posts the signed-in user's id
 * and token with the other user's id. The button is hidden for items flagged as friends.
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
import com.dranolix.quickchat.Model.GetSearchResult.GetSearchDetail;
import com.dranolix.quickchat.Model.GetSentRequestResponse.GetSentRequestResponse;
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

public class AdapterSearch extends BaseAdapter {

    Context context;
    private ImageLoader imageLoader;
    View row;
    /**
     * Position-keyed cache of built rows; getView returns an entry unchanged once present, and
     * nothing in this class clears it.
     */
    private HashMap<Integer, View> my_view_map = new HashMap<Integer, View>();
    /**
     * The caller's list, held by reference with no snapshot.
     */
    ArrayList<GetSearchDetail>data;
    Activity activity;



    public AdapterSearch(Context context, ArrayList<GetSearchDetail> list_search) {
        this.context = context;
        this.data = list_search;
        imageLoader = ImageLoader.getInstance();
        // Cast at construction, so the context must be an Activity; the image dialog uses it to
        // read the display size.
        activity = (Activity)context;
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

        View row = my_view_map.get(position);
        if(row == null){
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.list_contact, parent, false);
            TextView txt_ProfileName = (TextView) row.findViewById(R.id.txt_profile_name);
            ImageView iv_Profile = (ImageView) row.findViewById(R.id.iv_ProfilePic);
            txt_ProfileName.setText(data.get(position).getFirstName()+" "+data.get(position).getLastName());
            Button btn_AddFriend =(Button)row.findViewById(R.id.btn_AddFriend);

            LinearLayout ll_LeftSideBar = (LinearLayout) row.findViewById(R.id.ll_left);
            LinearLayout ll_RightSideBar = (LinearLayout) row.findViewById(R.id.ll_right);
            // Odd positions show the left side bar and even positions the right one, so rows
            // alternate sides.
            if (position % 2 == 1){
                ll_LeftSideBar.setVisibility(View.VISIBLE);
                ll_RightSideBar.setVisibility(View.GONE);
            } else{
                ll_LeftSideBar.setVisibility(View.GONE);
                ll_RightSideBar.setVisibility(View.VISIBLE);
            }

            // Each clickable view carries its item as a tag, and the handler reads it back from
            // the clicked view.
            iv_Profile.setTag(data.get(position));
            iv_Profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final GetSearchDetail getSearchDetail =(GetSearchDetail)v.getTag();
                    if(getSearchDetail!=null){
                        openfullscreenImageDialoug(getSearchDetail);
                    }
                }
                private void openfullscreenImageDialoug(GetSearchDetail getSearchDetail) {
                    final Dialog dialoug_FullScreenImage = new Dialog(context);
                    dialoug_FullScreenImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background, so only the layout's own shapes show around
                    // the image.
                    dialoug_FullScreenImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialoug_FullScreenImage.getWindow().setGravity(Gravity.CENTER);
                    // Touches outside don't close the dialog; the close icon dismisses it.
                    dialoug_FullScreenImage.setCanceledOnTouchOutside(false);
                    dialoug_FullScreenImage.setContentView(R.layout.diloug_profile_full_screen_image);
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    // Size comes from the display metrics: half the screen height, and full width
                    // less 100 pixels, so a 1080 by 1920 display gives a dialog 980 wide and 960
                    // high.
                    int height = (displaymetrics.heightPixels) / 2;
                    int width = displaymetrics.widthPixels - 100;
                    dialoug_FullScreenImage.getWindow().setLayout(width, height);
                    RoundedImageView iv_Profile =(RoundedImageView) dialoug_FullScreenImage.findViewById(R.id.iv_photo);
                    // The larger image loads only for a usable path; otherwise the dialog's image
                    // view keeps its layout default.
                    if (getSearchDetail.getProfilePic() != null && !getSearchDetail.getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + getSearchDetail.getProfilePic())) {
                        imageLoader.displayImage(Constants.str_ImageUrl + getSearchDetail.getProfilePic(), iv_Profile, QuickChat.getProductImageDisplayOption(context));
                    }
                    ImageView iv_Close=(ImageView)dialoug_FullScreenImage.findViewById(R.id.img_close);
                    iv_Close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses only when the dialog is still showing.
                            if (dialoug_FullScreenImage != null && dialoug_FullScreenImage.isShowing()) {
                                dialoug_FullScreenImage.dismiss();
                            }
                        }
                    });
                    dialoug_FullScreenImage.show();
                }
            });

            btn_AddFriend.setTag(data.get(position));
            btn_AddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetSearchDetail getSearchDetail =(GetSearchDetail)v.getTag();
                    if (getSearchDetail!=null){
                        callSentRequestApi(getSearchDetail);
                    }
                }

                // Shows the progress dialog and sends the request directly; each success branch
                // and the failure path dismiss it.
                private void callSentRequestApi(final GetSearchDetail getSearchDetail) {
                    Uttils.showDialog(context);
                    ApiHandler.getApiService().getSentRequestResponse(getSentRequestmap(getSearchDetail), new Callback<GetSentRequestResponse>() {
                        @Override
                        public void success(GetSentRequestResponse getSentRequestResponse, Response response) {
                            Uttils.dismissDialog();

                            // Checks run in order: missing body, missing success flag, missing
                            // message, then a flag of "0"; any other flag shows the server's
                            // message and leaves the row as it is, so the button stays visible.
                            if(getSentRequestResponse == null){
                                Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                            }else if(getSentRequestResponse.getSuccess()==null){
                                Uttils.showToast(context, "No , Record Found");
                            }else if(getSentRequestResponse.getMsg()==null){
                                Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                            }else if(getSentRequestResponse.getSuccess().equals("0")){
                                Uttils.dismissDialog();
                                Uttils.showToast(context,getSentRequestResponse.getMsg());
                            }else{
                                Uttils.showToast(context,getSentRequestResponse.getMsg());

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

            // getFriend is compared through intValue, so a flag of 1 hides the button while null
            // or any other value leaves it shown; this runs only when the row is first built.
            if (data.get(position).getFriend()!=null&&data.get(position).getFriend().intValue()==1){
                btn_AddFriend.setVisibility(View.GONE);
            }

            if (data.get(position).getProfilePic() != null && !data.get(position).getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getProfilePic())) {
                imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getProfilePic(), iv_Profile, QuickChat.getProductImageDisplayOption(context));
            }

        }
        my_view_map.put(position,row);
        row.setTag(position);

        return row;
    }

    /**
     * Request body from the signed-in user's id and token, read through SessionManager, and the
     * result's id under receiverid; the log line leaves the token out.
     */
    private Map<String, String> getSentRequestmap(GetSearchDetail getSearchDetail) {
        Map<String, String> map = new HashMap<String, String>();

        SessionManager sessionManager = new SessionManager(context);
        map.put("userid", sessionManager.getKeyId());
        map.put("receiverid", getSearchDetail.getId());
        map.put("token", sessionManager.getKeyUserToken());

        Log.e("SendRequestMap", "userid=" + map.get("userid") + ", receiverid=" + map.get("receiverid"));

        return map;
    }
}
