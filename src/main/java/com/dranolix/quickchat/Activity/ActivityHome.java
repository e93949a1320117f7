/*
 * Hosts the home screen: a two-page ViewPager showing FragmentChat and FragmentContact under
 * custom tab headers, a header bar that swaps with a search bar, and an overflow popup menu.
 * onCreate runs a fixed sequence: it binds views and builds the pager and tabs, wires the click
 * handlers, asks for storage permissions on API 23 and later, posts the device identity to the
 * server through ApiHandler, starts AppStateChecker if it is not running, and shows a toast when
 * offline. The static active flag is set in onStart and cleared in onDestroy, and other classes
 * can read it. setChatCounter is public so callers can update the chat tab badge.
 */
package com.dranolix.quickchat.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dranolix.quickchat.BrodcastReceiver.AppStateChecker;
import com.dranolix.quickchat.Fragment.FragmentChat;
import com.dranolix.quickchat.Fragment.FragmentContact;
import com.dranolix.quickchat.Model.GetAddDeviceIdReponse.GetAddDeviceIdReponse;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityHome extends ActivityManagePermission {

    /**
     * Set true in onStart and false only in onDestroy, so it stays true while the activity is
     * stopped but not yet destroyed. Being static, it is one value shared by every instance.
     */
    public static boolean active = false;
    /**
     * Holds this same instance, so anonymous listeners and Uttils calls can pass the activity as
     * their context.
     */
    ActivityHome obj_Home;
    View lay_Header, lay_Search;

    /**
     * The first back press sets this, and a delayed Runnable clears it 2000 ms later; see
     * onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    ImageView iv_More, iv_Search, iv_Back, iv_BackMain;
    /**
     * txt_Title is reused by setTab for both tabs, so after setTab it refers to the Contacts tab
     * title.
     */
    TextView txt_Title, txt_headerTitle,txt_ContactCounter,txt_ChatCounter,txt_CallsCounter;
    EditText edt_Search;
    SessionManager sessionManager;
    LinearLayout ll_More,ll_ContactCounter,ll_ChatCounter,ll_CallsCounter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        obj_Home = this;
        getSupportActionBar().hide();
        // Created before findById and addDeviceId, because getDeviceIdMap reads the user id and
        // tokens from it.
        sessionManager = new SessionManager(obj_Home);
        // Must run before setAction, which dereferences iv_Search, iv_Back and ll_More; those stay
        // null until bound here.
        findById();
        setAction();
        checkMarshMallowPermission();
        addDeviceId();
        startOnlineService();
        checkInternet();
    }

    private void checkInternet() {
        boolean network = Uttils.isNetworkAvailable(obj_Home);
        if(!network){
            Uttils.showToast(obj_Home,getResources().getString(R.string.nointernet));
        }
    }

    private void startOnlineService() {
        // Asks Uttils whether a service with this class name is running. AppStateChecker gets a
        // start request from here only when the answer is false.
        boolean status = Uttils.isServiceRunning(AppStateChecker.class.getName(),this);
        if(!status){
            startService(new Intent(obj_Home, AppStateChecker.class));
        }
        // The logged value is the status before the start, so false means the service was started
        // just now.
        Log.e("Service",status+"");
    }

    private void addDeviceId() {
        boolean network = Uttils.isNetworkAvailable(obj_Home);
        // Without network the request is skipped and only logged; nothing here retries it later.
        if(network){
            // The call is asynchronous, so onCreate goes on to startOnlineService without waiting
            // for the server's answer.
            ApiHandler.getApiService().getAddDeviceIdResponse(getDeviceIdMap(), new retrofit.Callback<GetAddDeviceIdReponse>() {
                @Override
                public void success(GetAddDeviceIdReponse getAddDeviceIdReponse, Response response) {
                    // The checks run in order, so getSuccess().equals and getMsg are reached only
                    // on a non-null response whose success and msg are both non-null.
                    if(getAddDeviceIdReponse == null){
                        Log.e("Response","Response  Null");
                    }else if(getAddDeviceIdReponse.getSuccess() == null){
                        Log.e("Response","Success Null");
                    } else if(getAddDeviceIdReponse.getMsg() == null){
                        Log.e("Response","Message Null");
                    }
                    else {
                        if(getAddDeviceIdReponse.getSuccess().equals("0")){
                            Log.e("Response",getAddDeviceIdReponse.getMsg());
                        }else {
                            Log.e("Response",getAddDeviceIdReponse.getMsg());
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("Response","" + error.getMessage());
                }
            });
        }else {
            Log.e("Error",getResources().getString(R.string.nointernet));
        }
    }

    private Map<String,String> getDeviceIdMap(){
        Map<String,String> map = new HashMap<>();
        // ANDROID_ID from the secure settings is sent to the server under the key deviceuniquid.
        String android_id = Settings.Secure.getString(obj_Home.getContentResolver(), Settings.Secure.ANDROID_ID);
        map.put("userid",sessionManager.getKeyId());
        map.put("fcmregid",sessionManager.getKeyToken());
        map.put("deviceuniquid",android_id);
        // The same literal is sent for devicetype on every request built here.
        map.put("devicetype","A");
        map.put("token",sessionManager.getKeyUserToken());
        // Only the keys are logged; the values hold tokens
        Log.e("GetAddDeviceMap",map.keySet().toString());
        return map;
    }

    private void findById() {
        iv_More = findViewById(R.id.iv_more);
        txt_headerTitle = findViewById(R.id.txt_Header);
        Uttils.setupFont(obj_Home,txt_headerTitle,"Lobster-Regular.ttf");
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tab_layout);
        // Builds one tab per adapter page, two here, so it needs setupViewPager done first. setTab
        // relies on getTabAt(0) and getTabAt(1) existing.
        tabLayout.setupWithViewPager(viewPager);
        setTab();
        lay_Search = findViewById(R.id.lay_search);
        lay_Header = findViewById(R.id.lay_header);
        // The search icon is looked up inside the header layout, and the back icon and field
        // inside the search layout, so these ids resolve within those containers.
        iv_Search = lay_Header.findViewById(R.id.iv_search);
        iv_Back = lay_Search.findViewById(R.id.iv_back);
        edt_Search = lay_Search.findViewById(R.id.edt_Search_Chat);
        Uttils.setupFont(obj_Home,edt_Search,"Raleway-Regular.ttf");
        ll_More = findViewById(R.id.ll_More);
    }

    /**
     * Inflates one custom_tab view per page and labels them Chat and Contacts. It keeps the
     * counter views for setChatCounter and hides every badge until a count arrives.
     */
    private void setTab(){
        //ONE TAB
        View view_Chat = LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
        txt_Title = view_Chat.findViewById(R.id.tv_title);
        txt_ChatCounter = view_Chat.findViewById(R.id.tv_count);
        ll_ChatCounter = view_Chat.findViewById(R.id.ll_counter_bg);
        txt_Title.setText("Chat");
        Uttils.setupFont(obj_Home,txt_Title,"Raleway-Regular.ttf");
        //TWO TAB
        View view_Contact = LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
        txt_Title = view_Contact.findViewById(R.id.tv_title);
        txt_Title.setText("Contacts");
        txt_ContactCounter = view_Contact.findViewById(R.id.tv_count);
        Uttils.setupFont(obj_Home,txt_Title,"Raleway-Regular.ttf");
        ll_ContactCounter = view_Contact.findViewById(R.id.ll_counter_bg);

        //Setting Visibility Gone
        ll_ChatCounter.setVisibility(View.GONE);
        txt_ContactCounter.setVisibility(View.GONE);
        txt_ChatCounter.setVisibility(View.GONE);
        txt_ContactCounter.setVisibility(View.GONE);
        ll_ContactCounter.setVisibility(View.GONE);
        // Indices 0 and 1 follow the addFragment order in setupViewPager, so reordering the pages
        // there means changing these too.
        tabLayout.getTabAt(0).setCustomView(view_Chat);
        tabLayout.getTabAt(1).setCustomView(view_Contact);
    }

    /**
     * Shows the badge only for a positive count; zero or a negative value hides both the
     * background and the text. Example: 3 shows "3", 0 hides the badge. It touches views, so it
     * must run on the main thread and after setTab has bound them.
     */
    public void setChatCounter(int int_TotalChatCounter){
        if(int_TotalChatCounter > 0){
            ll_ChatCounter.setVisibility(View.VISIBLE);
            txt_ChatCounter.setVisibility(View.VISIBLE);
            txt_ChatCounter.setText(int_TotalChatCounter+"");
        }else {
            ll_ChatCounter.setVisibility(View.GONE);
            txt_ChatCounter.setVisibility(View.GONE);
        }
    }

    private void setAction() {
        iv_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the header and shows the search bar in its place; the back handler below
                // reverses this.
                lay_Header.setVisibility(View.GONE);
                lay_Search.setVisibility(View.VISIBLE);
                edt_Search.requestFocus();
                iv_Back.setVisibility(View.VISIBLE);
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_left);
                edt_Search.startAnimation(animFadein);
                // The static fields FragmentChat.obj_Chat and FragmentContact.obj_Contact are
                // dereferenced directly, so both must be non-null when search is tapped. Each
                // fragment starts its own search only if getUserVisibleHint reports it as the
                // visible page.
                if(FragmentChat.obj_Chat.getUserVisibleHint()){
                    FragmentChat.obj_Chat.searchcontact();
                }
                if(FragmentContact.obj_Contact.getUserVisibleHint()){
                    FragmentContact.obj_Contact.searchcontact();
                }
            }
        });
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_Header.setVisibility(View.VISIBLE);
                lay_Search.setVisibility(View.GONE);
                // Clearing the text resets the field, so the next search starts empty.
                edt_Search.setText("");
                iv_Back.setVisibility(View.GONE);
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_left);
                lay_Header.startAnimation(animFadein);
            }
        });

        ll_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new popup on every tap, anchored to the tapped view and filled from
                // menu_home.
                PopupMenu popupMenu = new PopupMenu(obj_Home,view);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.menu_home,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Returned to PopupMenu to report whether the click was handled; only the
                        // settings branch sets it to true.
                        boolean isSelected = false;
                        switch (menuItem.getItemId()){
                            case R.id.menu_createGroup:
                                Intent i_createGroup = new Intent(obj_Home,ActivityGroup.class);
                                i_createGroup.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i_createGroup.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(i_createGroup);
                                overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
                                break;
                            case R.id.menu_settings:
                                Intent i_Setting = new Intent(obj_Home,ActivitySetting.class);
                                i_Setting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i_Setting.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(i_Setting);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                isSelected = true;
                        }
                        return isSelected;
                    }
                });
                popupMenu.show();
            }
        });
    }

    private void checkMarshMallowPermission() {
        // Runtime permissions exist from API 23 on. Older versions grant manifest permissions at
        // install, so nothing is asked there.
        if(Build.VERSION.SDK_INT >= 23){
            // The results are only logged, and nothing here waits on them, so the rest of onCreate
            // runs whatever the user chooses.
            askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionResult() {
                @Override
                public void permissionGranted() {
                    Log.e("Permission","Granted");
                }

                @Override
                public void permissionDenied() {
                    Log.e("Permission","Denied Granted");
                }

                @Override
                public void permissionForeverDienid() {
                    Log.e("Permission","ForEver Denied Granted");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms sets the flag and shows the toast. A second press before 2000
        // ms finds the flag true and exits through super.onBackPressed. A press after the Runnable
        // has run starts over.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Uttils.showToast(obj_Home,"Please click BACK again to exit");
            // Created on the main thread, this Handler posts the reset to the main looper, so the
            // flag is only touched on that thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order here fixes the page positions: 0 is FragmentChat and 1 is FragmentContact,
        // which setTab relies on. getPageTitle returns the titles ONE and TWO, but setTab replaces
        // the tab views with its own labels.
        adapter.addFragment(new FragmentChat(), "ONE");
        adapter.addFragment(new FragmentContact(), "TWO");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("OnResume","OnResume");
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment fills together, so index i
     * matches in both. getItem and getPageTitle throw IndexOutOfBoundsException for a position
     * past the end.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Page count equals the number of addFragment calls, two in setupViewPager.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        Log.e("App","OnDistory");
    }
}
