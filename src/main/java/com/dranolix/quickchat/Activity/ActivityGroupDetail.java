/*
 * Shows one chat group's member list and header, loaded from the server, and lets an admin add,
 * promote or remove members. onCreate binds the views, reads the group id from the launching
 * intent, requests the group detail and then wires the click listeners. The detail response fills
 * the shared state (member list, adapter and admin flag) that the list-click handler and the
 * promote and remove callbacks later read. Those callbacks change the member list by the row
 * position captured when the options dialog opened, then refresh the adapter rather than reloading
 * from the server.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Adapter.AdapterGroupDetail;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetGroupChatResponse.GetGroupChatResponse;
import com.dranolix.quickchat.Model.GetGroupChatResponse.GetGroupUsersDetail;
import com.dranolix.quickchat.Model.GetMakeUserAdminResponse.GetMakeUserAdminResponse;
import com.dranolix.quickchat.Model.GetRemoveFriendFromGroupResponse.GetRemoveFriendFromGroupResponse;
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

public class ActivityGroupDetail extends Activity {

    ImageView iv_VideoCall, iv_AudioCall, iv_ProfilePic, iv_Send;
    LinearLayout ll_More, ll_Back, ll_UnreadCounter;
    TextView txt_Header;
    ListView lv_GroupDetail;
    Button btn_AddMember;
    AdapterGroupDetail adp_GroupDetail;
    SessionManager sessionManager;
    /**
     * str_name is the signed-in user's first and last name joined with no separator, and it is
     * passed to the adapter. str_UserAdmin holds the group's admin flag from the detail response
     * and stays null until that response arrives. str_GroupImage holds the group image path, which
     * is later prefixed with Constants.str_ImageUrl.
     */
    String str_name, str_GroupId, str_UserAdmin, str_GroupImage;
    /**
     * Backs adp_GroupDetail, so a ListView position, a dialog position and an index into this list
     * all refer to the same member.
     */
    ArrayList<GetGroupUsersDetail> list_GroupDetail;
    private ImageLoader imageLoader;
    /**
     * Holds this activity so that anonymous listeners and callbacks can pass it as a Context.
     */
    ActivityGroupDetail obj_GroupDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        obj_GroupDetail = this;
        imageLoader = ImageLoader.getInstance();
        sessionManager = new SessionManager(obj_GroupDetail);
        // Concatenated directly, so first name "Ann" and last name "Lee" give "AnnLee".
        str_name = sessionManager.getKeyFirstname() + sessionManager.getKeyLastname();
        Log.e("str_Name", str_name);
        // Views must be bound before the response callback and setAction use them. The group id
        // must be read before groupDetailMap puts it into the request.
        findById();
        getBundleData();
        getGroupDetail();
        setAction();
    }

    private void getGroupDetail() {
        // When no network is available, no request is sent and no message is shown.
        if (Uttils.isNetworkAvailable(obj_GroupDetail)) {
            Uttils.showDialog(obj_GroupDetail);
            ApiHandler.getApiService().getGroupChatHistory(groupDetailMap(), new Callback<GetGroupChatResponse>() {
                @Override
                public void success(GetGroupChatResponse getGroupChatResponse, Response response) {
                    Uttils.dismissDialog();
                    // The checks run in order. A missing data field shows the no-record toast
                    // before the "0" success code is tested, so a failure response without data
                    // never shows the server's message.
                    if (getGroupChatResponse == null) {
                        Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getGroupChatResponse.getSuccess() == null) {
                        Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getGroupChatResponse.getData() == null) {
                        Uttils.showToast(obj_GroupDetail, "No , Record Found");
                    } else if (getGroupChatResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_GroupDetail, getGroupChatResponse.getMsg());
                    } else {
                        // getUser() returns a list, so comparing it to "" never matches and only
                        // null skips the list. A null list leaves list_GroupDetail null, and taps
                        // on rows are then swallowed by the catch in the item listener.
                        if (getGroupChatResponse.getUser() != null && !getGroupChatResponse.getUser().equals("")) {
                            list_GroupDetail = new ArrayList<>();
                            list_GroupDetail = getGroupChatResponse.getUser();
                            Log.e("List_GroupDetail", String.valueOf(list_GroupDetail));
                            adp_GroupDetail = new AdapterGroupDetail(obj_GroupDetail, list_GroupDetail, str_name);
                            lv_GroupDetail.setAdapter(adp_GroupDetail);
                        }
                        if (getGroupChatResponse.getGroup() != null && !getGroupChatResponse.getGroup().equals("")) {
                            txt_Header.setText(getGroupChatResponse.getGroup().getGroupName());
                            // The value is kept because the item-click handler uses it later to
                            // decide whether to show the member options.
                            str_UserAdmin = getGroupChatResponse.getGroup().getIsUserAdmin();
                            // Uses str_UserAdmin, so a null admin flag hides the add button; only
                            // the exact value "1" shows the add button.
                            if ("1".equals(str_UserAdmin)) {
                                btn_AddMember.setVisibility(View.VISIBLE);
                            } else {
                                btn_AddMember.setVisibility(View.GONE);
                            }


                            // Image Loader Group Image
                            str_GroupImage = getGroupChatResponse.getGroup().getGroupImage();
                            // The image loads only when the path is non-empty and the full URL
                            // passes Uttils.isValidUrl. Otherwise iv_ProfilePic keeps whatever the
                            // layout already shows.
                            if (getGroupChatResponse.getGroup().getGroupImage() != null && !getGroupChatResponse.getGroup().getGroupImage().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + getGroupChatResponse.getGroup().getGroupImage())) {
                                imageLoader.displayImage(Constants.str_ImageUrl + getGroupChatResponse.getGroup().getGroupImage(), iv_ProfilePic, QuickChat.getProductImageDisplayOption(obj_GroupDetail));
                            }
                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Log.e("Error", "" + error.getMessage());
                    Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                }
            });
        }
    }

    private Map<String, String> groupDetailMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_GroupDetail);
        // The token is put after the log call, so the logged map shows only userid and groupid.
        map.put("userid", sessionManager.getKeyId());
        map.put("groupid", str_GroupId);
        Log.e("GetGroupchatMap", "" + map);
        map.put("token", sessionManager.getKeyUserToken());
        return map;
    }

    private void getBundleData() {
        // Expects the group id as a String stored under this serializable extra key; a missing
        // extra gives null.
        str_GroupId = (String) getIntent().getSerializableExtra("com.dranolix.quickchat.ser");
        Log.e("getbundle_groupId", str_GroupId);
    }

    private void setAction() {
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_AddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the group's image, its name as currently shown in the header, and its id
                // to the add-member screen.
                Bundle b = new Bundle();
                b.putString("GroupImage", str_GroupImage);
                b.putString("GroupName", txt_Header.getText().toString());
                b.putString("GroupId", str_GroupId);

                Intent i_AddMember = new Intent(obj_GroupDetail, ActivityAddMemberGroup.class);
                i_AddMember.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i_AddMember.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i_AddMember.putExtras(b);
                startActivity(i_AddMember);
                // Closes this screen after launching the add-member screen, so the member list
                // here is not kept in the back stack.
                finish();
            }
        });


        lv_GroupDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // This runs first, so a tap before the detail response arrives (list still
                    // null) throws and is ignored by the empty catch.
                    GetGroupUsersDetail getGroupChatDetail = list_GroupDetail.get(position);
                    // Any admin flag other than null, "" or "0" opens the options, whereas the add
                    // button needs exactly "1". For example, "2" allows these options but hides
                    // the add button. The user's own row never opens the options.
                    if (str_UserAdmin != null && !str_UserAdmin.equals("") && !str_UserAdmin.equals("0") && !getGroupChatDetail.getId().equals(sessionManager.getKeyId())) {
                        openOptionDialoug(position);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void openOptionDialoug(final int position) {

        // The handler dispatches by comparing these labels, so changing a label here requires
        // changing the matching comparison below.
        final CharSequence[] options = {"Make Admin", "Remove From Group", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(obj_GroupDetail);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choosing an item closes the dialog. "Cancel" has no action beyond that.
                if (options[item].equals("Make Admin")) {
                    callMakeAdminApi(position);

                } else if (options[item].equals("Remove From Group")) {
                    callRemoveFriendApi(position);

                } else if (options[item].equals("Cancel")) {
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        // The animation is set on the created dialog's window before show().
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        alertDialog.show();

    }

    private void callMakeAdminApi(final int position) {
        if (Uttils.isNetworkAvailable(obj_GroupDetail)) {
            Uttils.showDialog(obj_GroupDetail);
            ApiHandler.getApiService().getMakeUserAdminResponse(getMakeUserAdminMap(position), new Callback<GetMakeUserAdminResponse>() {
                @Override
                public void success(GetMakeUserAdminResponse getMakeUserAdminResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getMakeUserAdminResponse == null) {
                        Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getMakeUserAdminResponse.getSuccess() == null) {
                        Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getMakeUserAdminResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_GroupDetail, getMakeUserAdminResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_GroupDetail, getMakeUserAdminResponse.getMsg());
                        // On success, only the local copy is updated: the row at the captured
                        // position is marked admin "1" and redrawn, with no reload from the
                        // server.
                        list_GroupDetail.get(position).setAdmin("1");
                        adp_GroupDetail.notifyDataSetChanged();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Log.e("Error", "" + error.getMessage());
                    Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                }
            });
        } else {
            Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.nointernet));
        }
    }

    private Map<String, String> getMakeUserAdminMap(int pos) {
        // Reads the member from the current list at call time, so the list must still hold that
        // row at this position.
        GetGroupUsersDetail getGroupUsersDetail = list_GroupDetail.get(pos);

        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_GroupDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("groupid", str_GroupId);
        map.put("memberid", getGroupUsersDetail.getId());
        Log.e("MakeAdminMap", "" + map);
        // The token is added after logging here as well, keeping it out of the logged map.
        map.put("token", sessionManager.getKeyUserToken());
        return map;
    }

    private void callRemoveFriendApi(final int position) {
        if (Uttils.isNetworkAvailable(obj_GroupDetail)) {
            Uttils.showDialog(obj_GroupDetail);
            // gerRemoveFriendMap runs now, before the request is sent, so it reads the member id
            // while the position still matches the tapped row.
            ApiHandler.getApiService().getRemoveFriendFromGroupResponse(gerRemoveFriendMap(position), new Callback<GetRemoveFriendFromGroupResponse>() {
                @Override
                public void success(GetRemoveFriendFromGroupResponse getRemoveFriendFromGroupResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getRemoveFriendFromGroupResponse == null) {
                        Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getRemoveFriendFromGroupResponse.getSuccess() == null) {
                        Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                    } else if (getRemoveFriendFromGroupResponse.getSuccess().equals("0")) {
                        Uttils.showToast(obj_GroupDetail, getRemoveFriendFromGroupResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_GroupDetail, getRemoveFriendFromGroupResponse.getMsg());

                        try {
                            // Removes by index. With 5 members, removing position 2 leaves 4, and
                            // the rows that were at 3 and 4 move to 2 and 3. Any exception here,
                            // such as a null list or an index out of range, is swallowed, and the
                            // toast has already been shown.
                            list_GroupDetail.remove(position);
                            if (adp_GroupDetail != null) {
                                adp_GroupDetail.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Log.e("Error", "" + error.getMessage());
                    Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.oppsmessages));
                }
            });
        } else {
            Uttils.showToast(obj_GroupDetail, getResources().getString(R.string.nointernet));
        }

    }

    private Map<String, String> gerRemoveFriendMap(int position) {
        GetGroupUsersDetail getGroupUsersDetail = list_GroupDetail.get(position);
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_GroupDetail);
        map.put("userid", sessionManager.getKeyId());
        map.put("groupid", str_GroupId);
        // The member to remove is sent as removeuserid, while the caller's own id goes in userid.
        map.put("removeuserid", getGroupUsersDetail.getId());
        Log.e("RemoveFriendMap", "" + map);
        map.put("token", sessionManager.getKeyUserToken());
        return map;
    }


    private void findById() {
        iv_VideoCall = (ImageView) findViewById(R.id.iv_VideoCall);
        iv_AudioCall = (ImageView) findViewById(R.id.iv_AudioCall);
        iv_ProfilePic = (ImageView) findViewById(R.id.iv_ProfilePic);
        iv_Send = (ImageView) findViewById(R.id.iv_send);
        ll_More = (LinearLayout) findViewById(R.id.ll_more_chat);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        ll_UnreadCounter = (LinearLayout) findViewById(R.id.ll_UnreadCounter_bg);

        txt_Header = (TextView) findViewById(R.id.txt_Header);
        lv_GroupDetail = (ListView) findViewById(R.id.lv_groupDetail);

        // Call icons, the unread counter and the more menu are always hidden on this screen. The
        // add button's visibility is set later from the admin flag in the detail response.
        iv_VideoCall.setVisibility(View.GONE);
        iv_AudioCall.setVisibility(View.GONE);
        ll_UnreadCounter.setVisibility(View.GONE);
        ll_More.setVisibility(View.GONE);

        btn_AddMember = (Button) findViewById(R.id.btn_AddMember);
    }
}
