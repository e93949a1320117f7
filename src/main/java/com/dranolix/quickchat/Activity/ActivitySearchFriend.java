/*
 * Runs a two-page screen for friend requests: a pager with a send-request page and a
 * pending-request page, a header that can swap into a search bar, a first-run guided tour, and a
 * badge on the pending tab. onCreate must run findById first, because it builds the pager and tabs
 * and fills the counter and search view fields. setAction then binds listeners to those fields,
 * and the tour targets them. The search button reaches into whichever fragment is visible through
 * static instance fields on the fragment classes. setBadgeCounter is public so other code can
 * update the pending badge from a fetched list.
 */
package com.dranolix.quickchat.Activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolix.quickchat.Fragment.FragmentPendingRequest;
import com.dranolix.quickchat.Fragment.FragmentSendRequest;
import com.dranolix.quickchat.Model.GetPendingRequestResponse.GetPendingRequestDetail;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class ActivitySearchFriend extends FragmentActivity
{
    /**
     * Passed to MaterialShowcaseSequence as the sequence id, so the library can keep track of this
     * tour separately from any other tour.
     */
    private static final String SHOWCASE_ID = "com.dranolix.request";
    View lay_Header,lay_Search;
    LinearLayout ll_ContactCounter,ll_ChatCounter,ll_Back;
    TextView txt_ChatCounter,txt_ContactCounter,txt_CallsCounter,txt_headerTitle,txt_Header,txt_Title;
    ImageView iv_More,iv_Search,iv_Back,iv_BackMain;
    EditText edt_Search;
    private ViewPager viewPager;
    /**
     * Points to this activity and serves as the Context for Uttils font calls and the showcase
     * builders.
     */
    ActivitySearchFriend obj_Friend;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must be assigned before findById, because the setupFont calls inside findById and setTab
        // pass obj_Friend.
        obj_Friend=ActivitySearchFriend.this;
        findById();
        setAction();
        // Runs last because the tour targets the two tab custom views and iv_Search, which are
        // only set during findById and setTab.
        presentShowcaseSequence();
    }

    /**
     * Drives the badge inside the Pending tab's custom view, using references that setTab kept. A
     * null or empty list hides both the badge background and its text. Otherwise the list size is
     * shown, so a list of 3 entries puts "3" in the badge. Each call fully resets visibility, so
     * calling it again with an empty list clears a badge set earlier.
     */
    public void setBadgeCounter(ArrayList<GetPendingRequestDetail> list_Pending) {
        if (list_Pending!=null && !list_Pending.isEmpty()){
            Log.e("PendingCount",""+list_Pending.size());
            if (list_Pending.size()>0){
                Log.e("MyCondition","Home");
                ll_ContactCounter.setVisibility(View.VISIBLE);
                txt_ContactCounter.setVisibility(View.VISIBLE);
                txt_ContactCounter.setText(""+ list_Pending.size());
            }else {
                ll_ContactCounter.setVisibility(View.GONE);
                txt_ContactCounter.setVisibility(View.GONE);
            }
        }else {
            ll_ContactCounter.setVisibility(View.GONE);
            txt_ContactCounter.setVisibility(View.GONE);
        }
    }

    private void presentShowcaseSequence()
    {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view
        // The items run in the order they are added, and the config delay applies between them.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(obj_Friend, SHOWCASE_ID);
        sequence.setConfig(config);
        // The first item targets the Send tab's custom view, which setTab has already attached.
        sequence.addSequenceItem(tabLayout.getTabAt(0).getCustomView(), "You Send New Request From First Tab", "GOT IT");
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(obj_Friend)
                        .setTarget(tabLayout.getTabAt(1).getCustomView())
                        .setDismissText("GOT IT")
                        .setContentText("You Find  New Request From Second Tab")
                        .withRectangleShape(true)
                        .build()
        );
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(obj_Friend)
                        .setTarget(iv_Search)
                        .setDismissText("GOT IT")
                        .setContentText("You Search From Here")
                        .withRectangleShape(true)
                        .build()
        );

        // Must come after every addSequenceItem call, because start begins showing the items in
        // the order they were queued.
        sequence.start();
    }

    private void setAction()
    {
        // Closes the whole screen. iv_Back below, by contrast, only closes the search bar.
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the search-button handler: it restores the header, hides the search bar
                // and clears the query, so the next search starts empty.
                lay_Header.setVisibility(View.VISIBLE);;
                lay_Search.setVisibility(View.GONE);
                edt_Search.setText("");
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_left);
                lay_Header.startAnimation(animFadein);
            }
        });

        iv_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                lay_Header.setVisibility(View.GONE);
                lay_Search.setVisibility(View.VISIBLE);
                edt_Search.requestFocus();
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_left);
                edt_Search.startAnimation(animFadein);
                // getUserVisibleHint is true only for the page the pager is currently showing, so
                // only the visible fragment starts its search. The two checks are independent
                // rather than if/else.
                if(FragmentSendRequest.obj_SendRequest.getUserVisibleHint())
                {
                    FragmentSendRequest.obj_SendRequest.searchcontact();
                }
                if(FragmentPendingRequest.obj_PendingRequest.getUserVisibleHint())
                {
                    FragmentPendingRequest.obj_PendingRequest.searchcontact();
                }
            }
        });
    }

    private void findById()
    {
        // The adapter must be set before setupWithViewPager, because TabLayout creates one tab per
        // adapter page. setTab relies on tabs 0 and 1 already existing.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        tabLayout.setupWithViewPager(viewPager);
        setTab();

        // Lookup on the whole activity for R.id.iv_back. The search bar's own back icon, which has
        // the same id, is found separately below by searching only inside lay_Search.
        iv_BackMain=(ImageView)findViewById(R.id.iv_back);
        iv_BackMain.setVisibility(View.VISIBLE);
        txt_Header=(TextView)findViewById(R.id.txt_Header);
        txt_Header.setText("Search");
        lay_Search=findViewById(R.id.lay_search);
        lay_Header=findViewById(R.id.lay_header);
        // These lookups are scoped to lay_Header and lay_Search, so each icon comes from its own
        // bar even where ids repeat elsewhere in the layout.
        iv_More=(ImageView)lay_Header.findViewById(R.id.iv_more);
        iv_Search=(ImageView)lay_Header.findViewById(R.id.iv_search);
        iv_Back=(ImageView)lay_Search.findViewById(R.id.iv_back);
        edt_Search=(EditText)lay_Search.findViewById(R.id.edt_Search_Chat);

        iv_More.setVisibility(View.GONE);

        Uttils.setupFont(obj_Friend,edt_Search,"Raleway-Regular.ttf");
        // By this point txt_Title refers to the Pending tab title, because setTab reassigned it
        // last.
        Uttils.setupFont(obj_Friend,txt_Title,"Raleway-Regular.ttf");
        ll_Back=(LinearLayout)findViewById(R.id.ll_Back);
        ll_Back.setVisibility(View.VISIBLE);
    }

    /**
     * Gives each tab a custom view with a title and a counter. Field references into those views
     * are kept so setBadgeCounter can change the Pending badge later. Both counters start hidden.
     */
    private void setTab()
    {
        View view_Chat = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        txt_Title= (TextView) view_Chat.findViewById(R.id.tv_title);
        txt_ChatCounter = (TextView) view_Chat.findViewById(R.id.tv_count);
        ll_ChatCounter = (LinearLayout) view_Chat.findViewById(R.id.ll_counter_bg);
        txt_Title.setText("Send");
        Uttils.setupFont(obj_Friend,txt_Title,"Raleway-Regular.ttf");


        View view_Contact = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        // txt_Title is reused here. After this line it points at the Pending title, not the Send
        // title.
        txt_Title= (TextView) view_Contact.findViewById(R.id.tv_title);
        txt_Title.setText("Pending");

        txt_ContactCounter= (TextView) view_Contact.findViewById(R.id.tv_count);

        Uttils.setupFont(obj_Friend,txt_Title,"Raleway-Regular.ttf");

        ll_ContactCounter = (LinearLayout) view_Contact.findViewById(R.id.ll_counter_bg);

        ll_ChatCounter.setVisibility(View.GONE);
        txt_ContactCounter.setVisibility(View.GONE);
        txt_ChatCounter.setVisibility(View.GONE);
        txt_ContactCounter.setVisibility(View.GONE);
        ll_ContactCounter.setVisibility(View.GONE);


        // Indexes 0 and 1 follow the addFragment order in setupViewPager: Send first, Pending
        // second.
        tabLayout.getTabAt(0).setCustomView(view_Chat);
        tabLayout.getTabAt(1).setCustomView(view_Contact);

    }

    /**
     * The order of addFragment calls sets the page positions. The titles "ONE" and "TWO" are
     * replaced on screen by the custom tab views set in setTab.
     */
    private void setupViewPager(ViewPager viewPager)
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentSendRequest(), "ONE");
        adapter.addFragment(new FragmentPendingRequest(), "TWO");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i in one always matches index i
     * in the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together. It is called before setAdapter, and nothing here
         * notifies the adapter of later additions.
         */
        public void addFragment(Fragment fragment, String title)
        {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
