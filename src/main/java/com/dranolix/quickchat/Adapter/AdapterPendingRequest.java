/*
 * Lists incoming friend requests in a ListView and lets the user accept or reject each one through
 * the web API. Each row is inflated once per position and kept in a position-keyed map, so getView
 * sets a row's name, picture, side bar and button handlers only the first time that position is
 * shown, and afterwards returns the same view. Accept posts straight away, while reject first asks
 * for confirmation in a dialog. Both send a map built from the session's user id and token plus
 * the requester's id, and on a success flag other than "0" they ask the pending-request fragment
 * to reload its list. filter narrows the shown list by name, searching a snapshot taken at
 * construction.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Activity.ActivitySearchFriend;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Fragment.FragmentPendingRequest;
import com.dranolix.quickchat.Model.GetAcceptRequestResponse.GetAcceptReqestResponse;
import com.dranolix.quickchat.Model.GetPendingRequestResponse.GetPendingRequestDetail;
import com.dranolix.quickchat.Model.GetRejectRequestResponse.GetRejectRequestResponse;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdapterPendingRequest extends BaseAdapter {

    Context context;

    private ImageLoader imageLoader;

   /**
    * Rows built by getView, keyed by list position; a cached row is returned as is, so it keeps
    * the item, tags and handlers it was built with until filter clears the map.
    */
   private HashMap<Integer, View> my_view_map = new HashMap<Integer, View>();

    /**
     * The list passed to the constructor, held by reference: getCount and getView read it, and
     * filter clears and refills this same list object, so the caller's list changes with it.
     */
    ArrayList<GetPendingRequestDetail>data;
    /**
     * Copy of every item taken at construction; filter always searches this full set, so
     * successive queries don't narrow an earlier result, and items added to the caller's list
     * later are not in it.
     */
    private ArrayList<GetPendingRequestDetail> arraylist;
    ActivitySearchFriend obj_SearchFriend;



    public AdapterPendingRequest(Context context, ArrayList<GetPendingRequestDetail> list_pending) {
        this.context = context;
        this.data = list_pending;

        this.arraylist = new ArrayList<GetPendingRequestDetail>();
        this.arraylist.addAll(data);
        imageLoader = ImageLoader.getInstance();
        // The cast makes construction throw ClassCastException unless the context is an
        // ActivitySearchFriend; getView also casts it to Activity to get its layout inflater.
        obj_SearchFriend =(ActivitySearchFriend) context;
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
        // The id is just the position, so the same item gets a different id after filter reorders
        // or shrinks the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // convertView is not used; a row is looked up by position and built only when the map
        // holds none for it.
        View row = my_view_map.get(position);
        if(row == null){
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.list_pending_request, parent, false);
            TextView txt_ProfileName = (TextView) row.findViewById(R.id.txt_ProfileName);
            ImageView iv_Profile = (ImageView) row.findViewById(R.id.iv_ProfilePic);
            txt_ProfileName.setText(data.get(position).getFirstName()+" "+data.get(position).getLastName());
            Button btn_Accept =(Button)row.findViewById(R.id.btn_Accept);
            Button btn_Reject =(Button)row.findViewById(R.id.btn_Reject);

            LinearLayout ll_LeftSideBar = (LinearLayout) row.findViewById(R.id.ll_left);
            LinearLayout ll_RightSideBar = (LinearLayout) row.findViewById(R.id.ll_right);
            // Alternates which side bar shows: odd positions (1, 3, ...) show the left bar, even
            // positions (0, 2, ...) the right one.
            if (position % 2 == 1){
                ll_LeftSideBar.setVisibility(View.VISIBLE);
                ll_RightSideBar.setVisibility(View.GONE);
            } else{
                ll_LeftSideBar.setVisibility(View.GONE);
                ll_RightSideBar.setVisibility(View.VISIBLE);
            }


            // The picture is requested only when the path is non-null, non-empty and, prefixed
            // with the image base URL, forms a valid URL; otherwise the image view keeps what the
            // layout gives it.
            if (data.get(position).getProfilePic() != null && !data.get(position).getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getProfilePic())) {
                imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getProfilePic(), iv_Profile, QuickChat.getProductImageDisplayOption(context));
            }

            // The item is stored on the button as its tag, and the click handler reads it back
            // from the clicked view rather than indexing data at click time.
            btn_Accept.setTag(data.get(position));
            btn_Accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Acccept",""+position);
                    GetPendingRequestDetail getPendingRequestDetail =(GetPendingRequestDetail)v.getTag();
                    if (getPendingRequestDetail!=null){
                        callAcceptRequestApi(getPendingRequestDetail,position);
                    }
                }
                private void callAcceptRequestApi(GetPendingRequestDetail getPendingRequestDetail, int position) {
                    // Without a connection only a toast shows and no request is sent.
                    if (Uttils.isNetworkAvailable(context)) {


                        // The progress dialog is shown before the call; every success branch and
                        // the failure path dismiss it.
                        Uttils.showDialog(context);
                        ApiHandler.getApiService().getAcceptRequestResponse(getAcceptRequestMap(getPendingRequestDetail), new Callback<GetAcceptReqestResponse>() {
                            @Override
                            public void success(GetAcceptReqestResponse getAcceptReqestResponse, Response response) {
                                Uttils.dismissDialog();

                                // Checks run in order: missing body, missing success flag, missing
                                // message, then a flag of "0" shows the server's message; any
                                // other flag value counts as accepted.
                                if(getAcceptReqestResponse == null){
                                    Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                                }else if(getAcceptReqestResponse.getSuccess()==null){
                                    Uttils.showToast(context, "No , Record Found");
                                }else if(getAcceptReqestResponse.getMsg()==null){
                                    Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                                }else if(getAcceptReqestResponse.getSuccess().equals("0")){
                                    Uttils.dismissDialog();
                                    Uttils.showToast(context,getAcceptReqestResponse.getMsg());
                                }else{
                                    Uttils.showToast(context,getAcceptReqestResponse.getMsg());
                                    // Reloads the pending list through the fragment's static
                                    // instance, so that reference has to be non-null when the
                                    // response arrives.
                                    FragmentPendingRequest.obj_PendingRequest.getPendingRequest(false);
                                }
                            }
                            @Override
                            public void failure(RetrofitError error) {
                                Uttils.dismissDialog();
                                Uttils.showToast(context, error.getMessage());
                            }
                        });
                    } else {
                        Uttils.showToast(context, context.getString(R.string.nointernet));
                    }
                }
            });

            btn_Reject.setTag(data.get(position));
            btn_Reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation dialog opens only when the tag holds an item, and the
                    // reject request is sent only from its yes button.
                    final GetPendingRequestDetail pendingRequestDetail =(GetPendingRequestDetail)v.getTag();
                    if(pendingRequestDetail!=null){
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setMessage("Are you sure, want to Reject?");
                        alertDialogBuilder.setPositiveButton("yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        callRejectApiResponse(pendingRequestDetail);
                                    }
                                });

                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        // The animation style is set on the created dialog's window before show,
                        // so it applies when the dialog appears.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
                        alertDialog.show();
                    }
                }

                private void callRejectApiResponse(GetPendingRequestDetail getPendingRequestDetail) {
                    if (Uttils.isNetworkAvailable(context)) {


                        Uttils.showDialog(context);
                        ApiHandler.getApiService().getRejectRequestResponse(getRejectRequestMap(getPendingRequestDetail), new Callback<GetRejectRequestResponse>() {
                            @Override
                            public void success(GetRejectRequestResponse getRejectRequestResponse, Response response) {
                                Uttils.dismissDialog();

                                // Same response checks as for accept; a success flag other than
                                // "0" also reloads the pending list.
                                if (getRejectRequestResponse == null) {
                                    Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                                } else if (getRejectRequestResponse.getSuccess() == null) {
                                    Uttils.showToast(context, "No , Record Found");
                                } else if (getRejectRequestResponse.getMsg() == null) {
                                    Uttils.showToast(context, context.getResources().getString(R.string.oppsmessages));
                                } else if (getRejectRequestResponse.getSuccess().equals("0")) {
                                    Uttils.dismissDialog();
                                    Uttils.showToast(context, getRejectRequestResponse.getMsg());
                                } else {
                                    Uttils.showToast(context, getRejectRequestResponse.getMsg());
                                    FragmentPendingRequest.obj_PendingRequest.getPendingRequest(false);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Uttils.dismissDialog();
                                Uttils.showToast(context, error.getMessage());
                            }
                        });
                    } else {
                        Uttils.showToast(context, context.getResources().getString(R.string.nointernet));
                    }
                }
            });

        }
        my_view_map.put(position,row);
        row.setTag(position);
        return row;
    }

    /**
     * Builds the reject request body from the signed-in user's id and token, read through
     * SessionManager, and the requester's user id under requserid; the log line leaves the token
     * out.
     */
    private Map<String, String> getRejectRequestMap(GetPendingRequestDetail getPendingRequestDetail) {
        Map<String, String> map = new HashMap<String, String>();

        SessionManager sessionManager = new SessionManager(context);
        map.put("userid", sessionManager.getKeyId());
        map.put("requserid", getPendingRequestDetail.getUserID());
        map.put("token", sessionManager.getKeyUserToken());

        Log.e("SendRequestMap", "userid=" + map.get("userid") + ", requserid=" + map.get("requserid"));

        return map;
    }

    /**
     * Same three keys as the reject map; only the log tag differs.
     */
    private Map<String, String> getAcceptRequestMap(GetPendingRequestDetail getPendingRequestDetail) {
        Map<String, String> map = new HashMap<String, String>();

        SessionManager sessionManager = new SessionManager(context);
        map.put("userid", sessionManager.getKeyId());
        map.put("requserid", getPendingRequestDetail.getUserID());
        map.put("token", sessionManager.getKeyUserToken());

        Log.e("AcceptRequestMap", "userid=" + map.get("userid") + ", requserid=" + map.get("requserid"));

        return map;
    }

    public void filter(String charText) {
        // Lowercases with the device's default locale, the same locale used for each name below,
        // so matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every item from the snapshot.
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (GetPendingRequestDetail wp : arraylist) {
                // First name is checked before last name, and the else-if adds an item once even
                // when both match: the query "an" adds an item with first name "Anna" and last
                // name "Hansen" a single time.
                if (wp.getFirstName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                } else if (wp.getLastName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        // rows are cached by position, so they must be rebuilt for the new list
        my_view_map.clear();
        // notifyDataSetChanged makes the ListView call getCount and getView again, which now build
        // fresh rows from the filtered list.
        notifyDataSetChanged();
    }
}
