/*
 * Lets the user pick contacts to add to an existing group. On create it binds views and reads the
 * group id, name and image from the intent extras. It then loads the user's contact list into an
 * AdapterGroupContact and wires the Add button. The adapter is given this activity as its
 * DataTransferInterface and reports the selected ids through setValues, which turns them into the
 * partiId string. The Add button sends that string to the add-member endpoint only once it is
 * non-empty, and the screen closes after a successful reply.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Adapter.AdapterGroupContact;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Interfaces.DataTransferInterface;
import com.dranolix.quickchat.Model.GetAddMemberInGroupResponse.GetAddMemberInGroup;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactListResponse;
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

public class ActivityAddMemberGroup extends Activity implements DataTransferInterface {

    LinearLayout ll_UnreadCounter,ll_More;
    ImageView iv_ProfilePic;
    Button btn_Add;
    TextView txt_Header;
    ListView lv_Friend;
    /**
     * Points to this activity so the anonymous listeners and Retrofit callbacks can use it as a
     * Context.
     */
    ActivityAddMemberGroup obj_AddMember;
    private ImageLoader imageLoader;
    String str_GroupId;
    ArrayList<GetContactList> list_Contact;
    /**
     * Holds the last non-empty selection passed to setValues; the list is cast unchecked from the
     * adapter's ArrayList.
     */
    ArrayList<Integer> arr_ParticipantId;
    /**
     * Comma-separated participant ids sent as participantsids, ending with the current user's own
     * id; it stays null until setValues receives a non-empty list, which is what the Add button
     * checks.
     */
    String partiId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        obj_AddMember = this;
        imageLoader = ImageLoader.getInstance();
        // findById must run before getBundleData, which writes into txt_Header and iv_ProfilePic,
        // and the image loader must already be set before getBundleData uses it.
        findById();
        getBundleData();
        getFriendList();
        setAction();


    }

    private void setAction() {
        btn_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the request until at least one selection has reached setValues.
                if (partiId==null || partiId.isEmpty()){
                    Uttils.showToast(obj_AddMember,"Please Select at least one Member");
                }else {
                    callAddMemberApi();
                }
            }
        });
    }

    private void callAddMemberApi() {
        if (Uttils.isNetworkAvailable(obj_AddMember)){
            // The progress dialog opened here is closed in every callback branch, success or
            // failure.
            Uttils.showDialog(obj_AddMember);
            ApiHandler.getApiService().addMemberInGroupResonse(getAddMemberMap(), new Callback<GetAddMemberInGroup>() {
                @Override
                public void success(GetAddMemberInGroup getAddMemberInGroup, Response response) {
                    Uttils.dismissDialog();
                    if (getAddMemberInGroup==null){
                        Uttils.showToast(obj_AddMember,getResources().getString(R.string.oppsmessages));
                    }else if (getAddMemberInGroup.getSuccess()==null){
                        Uttils.showToast(obj_AddMember,getResources().getString(R.string.oppsmessages));
                    }else if (getAddMemberInGroup.getSuccess().equals("0")){
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_AddMember,getAddMemberInGroup.getMsg());
                    }else {
                        Uttils.showToast(obj_AddMember,getAddMemberInGroup.getMsg());
                        // Closes the screen only after the server has accepted the new members.
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_AddMember,error.getMessage());
                }
            });
        }else {
            Uttils.showToast(obj_AddMember,getResources().getString(R.string.nointernet));
        }
    }

    private Map<String, String> getAddMemberMap() {
        Map<String,String> map = new HashMap<>();
        SessionManager sessionManager = new SessionManager(obj_AddMember);
        map.put("userid" , sessionManager.getKeyId());
        map.put("groupid" , str_GroupId);
        // partiId already carries the current user's id at its end, as built in setValues.
        map.put("participantsids" , partiId);
        Log.e("GetAddMemberMap",""+map);
        // token is put after the log call, so the logged map leaves it out.
        map.put("token" , sessionManager.getKeyUserToken());
        return map;
    }

    private void getBundleData() {
        Bundle b = getIntent().getExtras();
        // Without extras the group id stays null and the header and image keep their layout
        // defaults.
        if (b!=null && !b.isEmpty()){
            str_GroupId = b.getString("GroupId");
            String str_GroupName = b.getString("GroupName");
            String str_GroupImage = b.getString("GroupImage");

            Log.e("Data",str_GroupId+" "+str_GroupName+" "+str_GroupImage);

            if (str_GroupImage!=null && !str_GroupImage.equals("")){
                // The stored image name is joined to Constants.str_ImageUrl; an empty or null
                // name, or a URL that fails the check, leaves the layout image in place.
                if (Uttils.isValidUrl(Constants.str_ImageUrl+str_GroupImage)){
                    imageLoader.displayImage(Constants.str_ImageUrl + str_GroupImage, iv_ProfilePic, QuickChat.getProductImageDisplayOption(obj_AddMember));
                }
            }
            txt_Header.setText(str_GroupName);
        }
    }

    private void findById() {
        lv_Friend = (ListView)findViewById(R.id.lv_friend);
        txt_Header = (TextView)findViewById(R.id.txt_Header);
        iv_ProfilePic = (ImageView)findViewById(R.id.iv_ProfilePic);
        ll_More = (LinearLayout) findViewById(R.id.ll_more_chat);
        ll_UnreadCounter = (LinearLayout)findViewById(R.id.ll_UnreadCounter_bg);
        // The chat header's more menu and unread counter are hidden on this screen.
        ll_More.setVisibility(View.GONE);
        ll_UnreadCounter.setVisibility(View.GONE);
        btn_Add = (Button)findViewById(R.id.btn_AddMember);

    }

    private void getFriendList() {
        if (Uttils.isNetworkAvailable(obj_AddMember)){
            Uttils.showDialog(obj_AddMember);
            ApiHandler.getApiService().getContactListRessponse(getContactListMap(), new Callback<GetContactListResponse>() {
                @Override
                public void success(GetContactListResponse getContactListResponse, Response response) {

                    Uttils.dismissDialog();
                    if (getContactListResponse==null){
                        Uttils.showToast(obj_AddMember,getResources().getString(R.string.oppsmessages));
                    }else if (getContactListResponse.getData()==null){
                        Uttils.showToast(obj_AddMember,"No , Record Found");
                    }else if (getContactListResponse.getData().getContactList()==null){
                        Uttils.showToast(obj_AddMember,getResources().getString(R.string.oppsmessages));
                    }else if (getContactListResponse.getSuccess().equals("0")){
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_AddMember,getContactListResponse.getMsg());
                    }else {
                        list_Contact = new ArrayList<GetContactList>();
                        list_Contact = getContactListResponse.getData().getContactList();
                        // This activity is passed twice: as the Context and as the
                        // DataTransferInterface the adapter uses to return the chosen ids.
                        AdapterGroupContact adp_GroupContact = new AdapterGroupContact(obj_AddMember,list_Contact,obj_AddMember);
                        lv_Friend.setAdapter(adp_GroupContact);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_AddMember,error.getMessage());
                }
            });
        }else {
            Uttils.showToast(obj_AddMember,getString(R.string.nointernet));
        }

    }

    private Map<String, String> getContactListMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_AddMember);
        map.put("userid", sessionManager.getKeyId());
        Log.e("GetContactMap", "" + map);
        map.put("token",sessionManager.getKeyUserToken());
        return map;
    }

    @Override
    public void setValues(ArrayList<?> arrayList) {
        SessionManager sessionManager = new SessionManager(obj_AddMember);
        // Expects a list of Integer ids from AdapterGroupContact.
        arr_ParticipantId = (ArrayList<Integer>) arrayList;
        if (arr_ParticipantId==null || arr_ParticipantId.size()==0){
            partiId = null;
            Uttils.showToast(obj_AddMember,"Please select the Members");
        }else {
            // Strips the brackets from the list's toString, then appends the current user's id;
            // for example, selections [12, 15] with user id 7 give "12, 15, 7".
            partiId = arrayList.toString().replace("[","").replace("]","");
            partiId = partiId+", "+sessionManager.getKeyId();
            Log.e("Particpants_inSetValue",String.valueOf(arr_ParticipantId));
            Log.e("str_Particpants_in" , partiId);
        }
    }
}
