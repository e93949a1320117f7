/*
 * Lets the user pick a friend or a group from two tabs hosted in a ViewPager, with an optional
 * shared payload of image, text and video strings read from the intent extras. shareData and
 * shareDataGroupData copy that payload onto a chosen contact or group object. The header swaps
 * with a search bar, and opening search asks whichever fragment is showing to start searching.
 * Back closes the search bar before it leaves the screen. onCreate's order matters: findById
 * builds the pager and tabs, which setAction's listeners then rely on.
 */
package com.dranolix.quickchat.Activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolix.quickchat.Fragment.FragmentFriends;
import com.dranolix.quickchat.Fragment.FragmentGroup;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.Model.GetGroupListResponse.GetGroupList;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;
import java.util.List;

public class ActivityContact extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    EditText edt_Search;
    TextView txt_Title, txt_Header;
    LinearLayout ll_Back, ll_ChatCounter, ll_ContactCounter;
    ImageView iv_Search, iv_Back, iv_More;
    ActivityContact obj_Contact;
    View viewSearch, viewHeader;
    String str_ChatText = "";
    String str_ChatImage = "";
    String str_ChatVideo = "";

    @Override


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        obj_Contact = this;
        // The platform action bar is hidden because the layout supplies its own header.
        getSupportActionBar().hide();
        findById();
        getBundleData();
        setAction();
    }


    private void getBundleData() {
        Bundle b = getIntent().getExtras();
        // With no extras, all three fields keep their "" defaults. A bundle that lacks one of the
        // keys sets that field to null, so every later check tests for both null and empty.
        if (b != null && !b.isEmpty()) {
            str_ChatImage = b.getString("Image");
            str_ChatText = b.getString("ChatText");
            str_ChatVideo = b.getString("Video");
            if (str_ChatImage != null && !str_ChatImage.equals("")) {
                Log.e("Imageshare", str_ChatImage);
            }
            if (str_ChatText != null && !str_ChatText.equals("")) {
                Log.e("Textshare", str_ChatText);
            }
            if (str_ChatVideo != null && !str_ChatVideo.equals("")) {
                Log.e("Videoshare", str_ChatVideo);
            }
        }
    }

    private void findById() {
        edt_Search = (EditText) findViewById(R.id.edt_Search_Chat);
        iv_More = (ImageView) findViewById(R.id.iv_more);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        txt_Header = (TextView) findViewById(R.id.txt_Header);
        txt_Header.setText("Contact");
        viewSearch = (View) findViewById(R.id.lay_search);
        viewHeader = (View) findViewById(R.id.lay_header);
        iv_Search = (ImageView) viewHeader.findViewById(R.id.iv_search);
        iv_Back = (ImageView) viewSearch.findViewById(R.id.iv_back);
        iv_More.setVisibility(View.GONE);
        iv_Back.setVisibility(View.VISIBLE);
        iv_Search.setVisibility(View.VISIBLE);
        ll_Back.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be attached before setupWithViewPager, because the tabs are created
        // from its pages; setTab then depends on tabs 0 and 1 existing.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        setTab();
    }

    private void setTab() {

        // Each tab gets its own inflated custom_tab view with the counter badge hidden. txt_Title
        // is reassigned for the second tab, so afterwards it refers to the Group tab's title.
        View viewTabFriends = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        txt_Title = (TextView) viewTabFriends.findViewById(R.id.tv_title);
        ll_ChatCounter = (LinearLayout) viewTabFriends.findViewById(R.id.ll_counter_bg);
        ll_ChatCounter.setVisibility(View.GONE);
        txt_Title.setText("Friends");
        Uttils.setupFont(obj_Contact, txt_Title, "Raleway-Regular.ttf");

        View viewTabAll = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        txt_Title = (TextView) viewTabAll.findViewById(R.id.tv_title);
        txt_Title.setText("Group");
        Uttils.setupFont(obj_Contact, txt_Title, "Raleway-Regular.ttf");
        ll_ContactCounter = (LinearLayout) viewTabAll.findViewById(R.id.ll_counter_bg);
        ll_ContactCounter.setVisibility(View.GONE);
        // Positions 0 and 1 match the order in which setupViewPager adds Friends and Group.
        tabLayout.getTabAt(0).setCustomView(viewTabFriends);
        tabLayout.getTabAt(1).setCustomView(viewTabAll);

    }

    private void setupViewPager(ViewPager viewPager) {

        // The order of addFragment calls fixes the tab positions: Friends is 0 and Group is 1.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        FragmentFriends friends = new FragmentFriends();
        FragmentGroup fragmentGroup = new FragmentGroup();
        adapter.addFragment(friends, "Friends");
        adapter.addFragment(fragmentGroup, "Group");
        viewPager.setAdapter(adapter);
    }

    private void setAction() {
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        iv_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHeader.setVisibility(View.GONE);
                viewSearch.setVisibility(View.VISIBLE);
                edt_Search.requestFocus();
                iv_Back.setVisibility(View.VISIBLE);
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
                edt_Search.startAnimation(animFadein);
                // Uses the fragments' static obj_Friends and obj_Group references.
                // getUserVisibleHint selects the page currently showing, so only that fragment's
                // searchcontact runs.
                if (FragmentFriends.obj_Friends.getUserVisibleHint()) {
                    FragmentFriends.obj_Friends.searchcontact();
                }
                if (FragmentGroup.obj_Group.getUserVisibleHint()) {
                    FragmentGroup.obj_Group.searchcontact();
                }
            }
        });

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHeader.setVisibility(View.VISIBLE);
                viewSearch.setVisibility(View.GONE);
                // Closing the search clears the query before the header returns.
                edt_Search.setText("");
                iv_Back.setVisibility(View.GONE);
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
                viewHeader.startAnimation(animFadein);
            }
        });

    }


    /**
     * Holds fragments and titles in two parallel lists indexed by page position. addFragment must
     * be called before the adapter is set on the pager, because getCount reads the list size.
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

    /**
     * Copies the three payload strings, each possibly empty or null, onto the given contact so it
     * carries what is being shared.
     */
    public void shareData(GetContactList objContactList) {
        Log.e("MyCondition", "MyCondition");
        objContactList.setStr_ChatImage(str_ChatImage);
        objContactList.setStr_Chattext(str_ChatText);
        objContactList.setStr_ChatVideo(str_ChatVideo);
    }

    /**
     * Group counterpart of shareData: it copies the same three payload strings onto the given
     * group.
     */
    public void shareDataGroupData(GetGroupList objGroupList) {
        objGroupList.setStr_ChatImage(str_ChatImage);
        objGroupList.setStr_Chattext(str_ChatText);
        objGroupList.setStr_ChatVideo(str_ChatVideo);
        Log.e("MyConditionGroup", "MyConditionGroup");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar and restores the header. Only a press with search
        // closed leaves the activity.
        if (viewSearch.getVisibility() == View.VISIBLE) {
            viewSearch.setVisibility(View.GONE);
            viewHeader.setVisibility(View.VISIBLE);
            edt_Search.setText("");
        } else {
            super.onBackPressed();
        }
    }

}
