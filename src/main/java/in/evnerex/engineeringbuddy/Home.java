/*
 * Builds the app's start screen: a navigation drawer and a three-page swipeable dashboard whose
 * tiles open the app's feature screens. The activity sets up analytics, the drawer list and a
 * Container fragment, and on every resume refills the profile header (name, year, stream, photo,
 * average pointer, average attendance) from shared preferences. Container takes the drawer and
 * background view from two static fields that onCreate fills, wires the toolbar, drawer toggle and
 * pager, and hosts three tile fragments. Each tile fragment plays a short press animation, blocks
 * further taps while it runs, and starts the chosen feature when it ends.
 */
package in.evnerex.engineeringbuddy;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.attendance_new.AttendanceStatistics;
import in.evnerex.engineeringbuddy.books.Books;
import in.evnerex.engineeringbuddy.classes.ClassesHome;
import in.evnerex.engineeringbuddy.discussion.DiscussionHome;
import in.evnerex.engineeringbuddy.fest.Fest_Home;
import in.evnerex.engineeringbuddy.filemanager.FileManager;
import in.evnerex.engineeringbuddy.findcollege.Findcollege;
import in.evnerex.engineeringbuddy.syllabus.Syllabus;
import in.evnerex.engineeringbuddy.testpapers.TestPapersActivity;
import in.evnerex.engineeringbuddy.timetable.TimeTable;
import in.evnerex.engineeringbuddy.util.Circular_iv;
import in.evnerex.engineeringbuddy.util.SlidingTabLayout;
import in.evnerex.engineeringbuddy.util.Util;
import in.evnerex.engineeringbuddy.webview.WebViewPass;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Its fields marked static are shared with the static nested Container fragment, which has no
 * other way to reach this activity's views; onCreate fills them and onDestroy clears them.
 */
public class Home extends AppCompatActivity {

    /**
     * Round network image in the header; refreshProfileStats gives it its placeholder and loads
     * the stored photo URL into it through the shared Volley ImageLoader.
     */
    private Circular_iv profile_niv;
    /**
     * Static so Container.onCreateView can attach the drawer toggle to it and onBackPressed can
     * open and close it; it is null after onDestroy.
     */
    private static DrawerLayout mDrawerLayout;
    /**
     * Static for the same reason: Container hands this view to SlidingTabLayout.setHomeViewPager
     * together with the pager.
     */
    private static ImageView spBackground;
    /**
     * Stays true for 2000 ms after a back press that did not exit; while it is true, the next back
     * press finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Tab titles read by SectionsPagerAdapter.getPageTitle by pager position, so the order must
     * match getItem: 0 is search, 1 is today, 2 is exam.
     */
    private static final String[] titles = {"SEARCH", "TODAY", "EXAM"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main);
        // The interstitial is loaded here and shown from onDestroy, giving it the whole time this
        // screen is open to load.
        AppController.loadInterstitialAd();
        profile_niv = (Circular_iv) findViewById(R.id.profile_pic);
        spBackground = (ImageView) findViewById(R.id.spbg);
        // Reports one screen view named "Home" to the app tracker every time the activity is
        // created.
        Tracker t = ((AppController) getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Home");
        t.send(new HitBuilders.AppViewBuilder().build());
        final ListView slidingPanelListView = (ListView) findViewById(R.id.menuOptions);
        // The drawer's menu list; its rows come from SlidingPanelAdapter.
        slidingPanelListView.setAdapter(new SlidingPanelAdapter(Home.this));
        // Set before the fragment transaction below, so Container.onCreateView finds the drawer
        // when it builds the toggle.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dlMenus);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace, not add, puts a new Container into the container view and removes any fragment
        // already there, including one restored from saved state.
        fragmentManager.beginTransaction()
                .replace(R.id.container, Container.create())
                .commit();
    }

    /**
     * Public and taking only a View, the form an android:onClick handler in a layout must have; it
     * opens the profile screen with the extra page set to 1.
     */
    public void openAcademicTab(View v) {
        Intent intent=new Intent(getApplicationContext(),ProfileUpdateMaster.class);
        intent.putExtra("page",1);
        startActivity(intent);
    }

    /**
     * Util.getAttendanceScreen returns the Intent to start; this screen does not decide which
     * attendance activity that is.
     */
    public void openAttendanceTab(View v) {
       startActivity(Util.getAttendanceScreen(getApplicationContext()));
    }


    /**
     * Shows the string ProfileUpdateMaster returns; when it returns "∞", the view shows 0.0 and a
     * small grey "click to setup" line instead.
     */
    private void setAvgPointer() {
       String s= ProfileUpdateMaster.getAveragePointer(getApplicationContext());
        if(s.equals("∞")) {
            ((TextView) findViewById(R.id.avgPointerTV)).setText(Html.fromHtml("0.0<br><font color=#616161><small><small><small>click to setup</small></small></small></font>"));
        }
        else {
            ((TextView) findViewById(R.id.avgPointerTV)).setText(s);
        }
    }

    /**
     * Fills the attendance figure, showing the 0.00% placeholder with a "click to calculate" hint
     * in two cases: no "subjects" JSON saved yet, or the statistics helper returns "∞".
     */
    private void setAvgAttendance() {
        SharedPreferences prefsRead1 = getSharedPreferences("subjects", 0);
        String json = prefsRead1.getString("subjects", null);
       // The statistics helper is called only when the subjects JSON exists; with no saved
       // subjects the placeholder is shown without calling it.
       if( json!= null) {
           String s = AttendanceStatistics.getTotalAttendanceInPercentage(getApplicationContext());
           if (s.equals("∞")) {
               ((TextView) findViewById(R.id.avgAttendancePercentageTV)).setText(Html.fromHtml("0.00%<br><font color=#616161><small><small><small>click to calculate</small></small></small></font>"));
           } else {
               ((TextView) findViewById(R.id.avgAttendancePercentageTV)).setText(s);
           }
       }
       else {
           ((TextView) findViewById(R.id.avgAttendancePercentageTV)).setText(Html.fromHtml("0.00%<br><font color=#616161><small><small><small>click to calculate</small></small></small></font>"));
       }
    }

    /**
     * The menu appears on the toolbar because Container makes that toolbar the support action bar;
     * clicks on its items are handled by the listener Container sets on the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Back while the drawer is open only closes it, unless the exit flag is set. Otherwise the
     * drawer opens and the toast shows
     * each time. The activity finishes only if this branch runs again while the flag is still set,
     * i.e. within 2000 ms of setting it.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT) && !doubleBackToExitPressedOnce) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
        else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
                Util.showToast("Tab back once more to exit",getApplicationContext(),true);
            // Trace: back with the drawer closed opens it, shows the toast and sets the flag; a
            // second back 1 s later finds the flag still true, skips the close branch and
            // finishes. If that second press comes 3 s later, the flag is false again and the
            // press only closes the drawer.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                doubleBackToExitPressedOnce = true;
                // A Handler created here posts to the main thread's queue, so the reset runs on
                // the same thread that reads the flag.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so profile or attendance changes made in other
        // activities show up here without recreating the activity.
        refreshProfileStats();
    }

    private void refreshProfileStats() {
        profile_niv.setDefaultImageResId(R.drawable.rajat_default);
        SharedPreferences prefsRead = getSharedPreferences("userDetails", 0);
        ((TextView) findViewById(R.id.user_name)).setText(prefsRead.getString("userName", "Click to Register"));
        ((TextView) findViewById(R.id.user_year)).setText(prefsRead.getString("userYear", "").toUpperCase(Locale.ENGLISH) + " " + prefsRead.getString("userStream", "").toUpperCase(Locale.ENGLISH));
        ImageLoader mImageLoader = AppController.getInstance().getImageLoader();
        // Falls back to "none" when no photo URL is stored, so substring below always gets a
        // non-null string.
        String url = prefsRead.getString("userImage", "none");
        // replace the trailing size suffix of the image url with 150
        url = url.substring(0, url.length() - 2) + "150";
        // Example: a stored URL ending in "96" is requested ending in "150". The stored value must
        // have at least two characters or the substring above throws.
        profile_niv.setImageUrl(url, mImageLoader);

        // Both stats are refreshed after the header so every resume leaves name, photo and figures
        // consistent.
        setAvgPointer();
        setAvgAttendance();
    }

    /**
     * Unregistered users go to Util.register, which gets this activity's fully qualified class
     * name; registered users open the profile screen with no page extra.
     */
    public void openUserSettings(View v) {
        if (!Util.isRegistered(getApplicationContext()))
            Util.register(getApplicationContext(), "in.evnerex.engineeringbuddy.Home");
        else
            startActivity(new Intent(getApplicationContext(), ProfileUpdateMaster.class));

    }

    @Override
    public void onDestroy() {
        // The static fields are cleared so they stop holding this destroyed activity's views; a
        // new Home fills them again in onCreate.
        spBackground = null;
        mDrawerLayout = null;
        super.onDestroy();
            // Shown after super.onDestroy, so the interstitial appears as this screen goes away.
            AppController.showInterstitialAd();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only an intent whose IS_LOGIN_SUCCESS extra is true triggers a refresh; an intent
        // without the extra, or with it false, only reaches the superclass.
        if (intent.hasExtra("IS_LOGIN_SUCCESS"))
        if(intent.getBooleanExtra("IS_LOGIN_SUCCESS",false)) {
            // Calls onResume directly to run refreshProfileStats again, so the header shows the
            // data of the user who just logged in.
            onResume();
        }
        super.onNewIntent(intent);
    }

    /**
     * Same action as the rupee item in Container's toolbar menu.
     */
    public void donate(View v) {
        AppController.showAD(this);
    }

    /**
     * The market: scheme opens the store app on the app's own package; when no activity handles
     * it, startActivity throws ActivityNotFoundException and the store's web page is opened in a
     * browser instead.
     */
    public void rate(View v) {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens an ACTION_SEND chooser with recipient and subject filled in and an empty body, leaving
     * the choice of email client to the user.
     */
    public void feedback(View v) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "choose email client"));
    }

    /**
     * Names TodayFragment's four tiles; the switch in TodayFragment.method picks the screen to
     * open from it.
     */
    enum FEATURE {
        DISCUSSION,ATTENDANCE,FEST_WOKSHOPS,EBXCHANGE
    }

    /**
     * Owns the toolbar, the drawer toggle, the tab strip, the three-page pager and the center
     * button whose action depends on the current page.
     */
    public static class Container extends Fragment {
        private Toolbar toolbar;
        private ViewPager mViewPager;
        private SectionsPagerAdapter mSectionsPagerAdapter;
        private SlidingTabLayout slidingTabLayout;

        /**
         * Fragments need a public no-argument constructor so the system can recreate them after
         * the process is restored.
         */
        public Container() {
        }

        public static Container create() {
            return new Container();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.home_fragment, container, false);
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            toolbar.setTitle(getResources().getString(R.string.app_name));
            toolbar.setSubtitle(getResources().getString(R.string.app_url));
            toolbar.setTitleTextColor(Color.WHITE);
            // Ties the toolbar's navigation icon to the drawer found through the static field;
            // syncState further down then draws the icon to match the drawer's current open or
            // closed state.
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            mDrawerToggle.syncState();
            // Child fragment manager, because the pages are nested inside this fragment and not
            // added to the activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
            mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            ImageButton centerButton = (ImageButton) rootView.findViewById(R.id.centerButton);
            slidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
            slidingTabLayout.setHomeViewPager(spBackground, centerButton, mViewPager, getActivity(), slidingTabLayout, toolbar);
            // Opens on the middle TODAY page, so swiping left shows SEARCH and swiping right shows
            // EXAM.
            mViewPager.setCurrentItem(1);

            // Set after setSupportActionBar, so this listener is the one that receives clicks on
            // the items inflated from home_menu.
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int menuID = item.getItemId();
                    switch (menuID) {
                        case R.id.rate:
                            String appPackageName = getActivity().getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            break;
                        case R.id.share:
                            String packageName = getActivity().getPackageName();
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // The shared text lists the app's features, includes the version
                            // string from resources, and ends with the store web link built from
                            // the package name.
                            String shareBody = "Engineering Buddy " + getResources().getString(R.string.version) + "!\nCGPI to Percentage calculator!\nSell or Upload Books & Projects!\nExam Papers!\nStudy Materials!\nLive Forum!\nAttendance manager!\nFests & Workshops!\nTo know more download!\nhttp://play.google.com/store/apps/details?id=" + packageName;
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                            break;
                        case R.id.rupee:
                            AppController.showAD(getActivity());
                            break;
                        case R.id.deals:
                            // Opens this fixed URI in whichever app handles ACTION_VIEW for it.
                            Uri uri = Uri.parse("https://m.me/000000000000000");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            break;
                    }
                    // Returns false for every item, whether or not a case matched.
                    return false;
                }
            });

            centerButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {

                    // The button's action depends on the visible page: on page 1 it opens the
                    // utility Home activity, on page 2 the FileManager with page 0, and on page 0
                    // nothing happens because no case matches.
                    switch (mViewPager.getCurrentItem()) {

                        case 1:
                            Intent packageManager = new Intent(getActivity(), in.evnerex.engineeringbuddy.homeutilbutton.Home.class);
                            startActivity(packageManager);
                            break;
                        case 2:
                            Intent intent = new Intent(getActivity(), FileManager.class);
                            intent.putExtra("page", 0);
                            startActivity(intent);
                            break;
                    }
                }
            });

            return rootView;
        }


        /**
         * Position 1, and any position outside 0 to 2, yields a TodayFragment; with getCount fixed
         * at 3, the pager asks only for 0 to 2, which also keeps getPageTitle inside the titles
         * array.
         */
        public class SectionsPagerAdapter extends FragmentPagerAdapter {
            public SectionsPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                // A new fragment is built each time the pager asks; FragmentPagerAdapter asks only
                // for a position it has no fragment for yet.
                Fragment fragment = null;

                switch (position) {
                    case 0:
                        fragment = SearchFragment.create();
                        break;
                    case 1:
                        fragment = TodayFragment.create();
                        break;
                    case 2:
                        fragment = ExamFragment.create();
                        break;
                    default:
                        fragment = TodayFragment.create();
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        }
    }

    /**
     * Exam page: four image tiles, each with a label; a tap on either one calls method with the
     * same code, and the view that was tapped is the one that bounces.
     */
    public static class ExamFragment extends Fragment {
        public static ExamFragment create() {
            return new ExamFragment();
        }

        private ImageButton examButton1;
        private ImageButton examButton2;
        private ImageButton examButton3;
        private ImageButton examButton4;
        /**
         * True from the start of a press animation until it ends; every listener checks it, so a
         * second tap within those 200 ms is dropped and cannot start a second activity.
         */
        private boolean isanimrunning = false;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.frequent, container, false);
            examButton1 = (ImageButton) rootView.findViewById(R.id.freBtn1);
            examButton2 = (ImageButton) rootView.findViewById(R.id.freBtn2);
            examButton3 = (ImageButton) rootView.findViewById(R.id.freBtn3);
            examButton4 = (ImageButton) rootView.findViewById(R.id.freBtn4);

            TextView tv1 = (TextView) rootView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) rootView.findViewById(R.id.tv2);
            TextView tv3 = (TextView) rootView.findViewById(R.id.tv3);
            TextView tv4 = (TextView) rootView.findViewById(R.id.tv4);

            examButton1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(1, paramView);
                }
            });

            tv1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(1, paramView);
                }
            });

            examButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(2, paramView);
                }
            });

            tv2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(2, paramView);
                }
            });

            examButton3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(3, paramView);
                }
            });

            tv3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(3, paramView);
                }
            });

            examButton4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(4, paramView);
                }
            });

            tv4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(4, paramView);
                }
            });

            return rootView;
        }

        /**
         * Shrinks the tapped view to 0.8 on both axes and back to 1.0 over 200 ms, then opens a
         * screen by code: 1 the syllabus, 2 test papers, 3 the questions web page, 4 the time
         * table.
         */
        private void method(final int code, View aButton) {
            isanimrunning = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(aButton, "ScaleX", new float[]{1.0F, 0.8f, 1.0F}), ObjectAnimator.ofFloat(aButton, "ScaleY", new float[]{1.0F, 0.8f, 1.0F}));
            animatorSet.setDuration(200);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The gate is cleared before the screen starts, so taps work again when the
                    // user comes back to this page.
                    isanimrunning = false;
                    switch (code) {
                        case 1:
                            startActivity(new Intent(getActivity(), Syllabus.class));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), TestPapersActivity.class));
                            break;
                        case 3:
                            // The questions page needs a registered user; otherwise the
                            // registration flow is started with this activity's class name.
                            if (!Util.isRegistered((getActivity().getApplicationContext())))
                                Util.register(getActivity().getApplicationContext(), "in.evnerex.engineeringbuddy.Home");
                            else {
                                SharedPreferences prefssRead = getActivity().getSharedPreferences("userDetails", Context.MODE_PRIVATE);
                                Intent intent = new Intent(getActivity(), WebViewPass.class);
                                intent.putExtra("title", "Viva & IMP Questions");
                                // Packed ARGB int for the web screen's theme color, alpha 0xFF.
                                intent.putExtra("color", 0xFF3F51B5);
                                // Query parameters come from userDetails, each defaulting to "0"
                                // when missing; only the name is URL-encoded, since a name may
                                // contain spaces or other characters that break a query string.
                                intent.putExtra("url", "http://app-server.example/ebjson/eb-php/imp/index.php?uid=" + prefssRead.getString("userID", "0") + "&y=" + prefssRead.getString("userYear", "0") + "&b=" + prefssRead.getString("userStream", "0") + "&n=" + URLEncoder.encode(prefssRead.getString("userName", "0")));
                                startActivity(intent);
                            }
                            break;
                        case 4:
                            startActivity(new Intent(getActivity(), TimeTable.class));
                            break;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Search page: built like ExamFragment, with four tiles and labels that all go through method
     * under the same animation gate.
     */
    public static class SearchFragment extends Fragment {

        public static SearchFragment create() {
            return new SearchFragment();
        }

        private ImageButton searchButton1;
        private ImageButton searchButton2;
        private ImageButton searchButton3;
        private ImageButton searchButton4;
        /**
         * Same gate as ExamFragment.isanimrunning: set in method and cleared when the press
         * animation ends.
         */
        private boolean isanimrunning = false;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.search, container, false);
            searchButton1 = (ImageButton) rootView.findViewById(R.id.finBtn1);
            searchButton2 = (ImageButton) rootView.findViewById(R.id.finBtn2);
            searchButton3 = (ImageButton) rootView.findViewById(R.id.finBtn3);
            searchButton4 = (ImageButton) rootView.findViewById(R.id.finBtn4);

            TextView tv1 = (TextView) rootView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) rootView.findViewById(R.id.tv2);
            TextView tv3 = (TextView) rootView.findViewById(R.id.tv3);
            TextView tv4 = (TextView) rootView.findViewById(R.id.tv4);

            searchButton1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(1, paramView);
                }
            });

            tv1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(1, paramView);
                }
            });

            searchButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(2, paramView);
                }
            });

            tv2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(2, paramView);
                }
            });

            searchButton3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(3, paramView);
                }
            });

            tv3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(3, paramView);
                }
            });

            searchButton4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(4, paramView);
                }
            });

            tv4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(4, paramView);
                }
            });

            return rootView;
        }

        /**
         * Same 200 ms bounce, then by code: 1 books, 2 find college, 3 the results web page, 4
         * classes.
         */
        private void method(final int code, View aButton) {
            isanimrunning = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(aButton, "ScaleX", new float[]{1.0F, 0.8f, 1.0F}), ObjectAnimator.ofFloat(aButton, "ScaleY", new float[]{1.0F, 0.8f, 1.0F}));
            animatorSet.setDuration(200);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isanimrunning = false;
                    switch (code) {
                        case 1:
                            startActivity(new Intent(getActivity(), Books.class));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), Findcollege.class));
                            break;
                        case 3:
                            // Unlike the exam page's web tile, this one needs no registration and
                            // sends no user details.
                            Intent intent = new Intent(getActivity(), WebViewPass.class);
                            intent.putExtra("title", "Results");
                            intent.putExtra("color", 0xFF007267);
                            intent.putExtra("url", "http://app-server.example/ebjson/eb-php/result/index.php");
                            startActivity(intent);
                            break;
                        case 4:
                            startActivity(new Intent(getActivity(), ClassesHome.class));
                            break;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }

    }

    /**
     * Today page: its tiles flip in one by one when the fragment first builds its view, and the
     * fourth tile shakes until the user has opened that feature enough times.
     */
    public static class TodayFragment extends Fragment {

        private ImageButton dailyButton1;
        private ImageButton dailyButton2;
        private ImageButton dailyButton3;
        private ImageButton dailyButton4;
        private boolean isanimrunning = false;
        /**
         * Instance field, so the flip-in runs only on this instance's first onCreateView; if the
         * pager later rebuilds the view of the same instance, the tiles show at once.
         */
        Boolean flip_start=false;
        /**
         * Kept so the shake can be stopped by the fourth tile's click and cancelled in
         * onDestroyView; it stays null when the shake never started.
         */
        private ObjectAnimator shakeAnimator;

        public static TodayFragment create() {
            return new TodayFragment();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.daily, container, false);
            dailyButton1 = (ImageButton) rootView.findViewById(R.id.daiBtn1);
            dailyButton2 = (ImageButton) rootView.findViewById(R.id.daiBtn2);
            dailyButton3 = (ImageButton) rootView.findViewById(R.id.daiBtn3);
            dailyButton4 = (ImageButton) rootView.findViewById(R.id.daiBtn4);

            TextView tv1 = (TextView) rootView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) rootView.findViewById(R.id.tv2);
            TextView tv3 = (TextView) rootView.findViewById(R.id.tv3);
            TextView tv4 = (TextView) rootView.findViewById(R.id.tv4);
            if(!flip_start) {
                // Every tile starts turned 180 degrees, its back facing the user, so the
                // animations below can turn it to face front.
                dailyButton1.setRotationY(180);
                dailyButton2.setRotationY(180);
                dailyButton3.setRotationY(180);
                dailyButton4.setRotationY(180);
                // Each turn from 180 to 360 lasts 300 ms with start delays of 200, 300, 400 and
                // 500 ms, so the tiles turn 100 ms apart and the last one faces front at 800 ms.
                Animator a_anim = ObjectAnimator.ofFloat(dailyButton1, "rotationY", 180, 360);
                a_anim.setDuration(300);
                a_anim.setStartDelay(200);
                a_anim.start();
                Animator b_anim = ObjectAnimator.ofFloat(dailyButton2, "rotationY", 180, 360);
                b_anim.setDuration(300);
                b_anim.setStartDelay(300);
                b_anim.start();
                Animator c_anim = ObjectAnimator.ofFloat(dailyButton3, "rotationY", 180, 360);
                c_anim.setDuration(300);
                c_anim.setStartDelay(400);
                c_anim.start();
                Animator d_anim = ObjectAnimator.ofFloat(dailyButton4, "rotationY", 180, 360);
                d_anim.setDuration(300);
                d_anim.setStartDelay(500);
                d_anim.start();
                flip_start=true;
            }
           // Shake only while counter_ebx in userDetails is below 30; a missing counter reads as
           // 0, so a new user always sees it.
           if(getActivity().getSharedPreferences("userDetails", MODE_PRIVATE).getInt("counter_ebx", 0)<30) {
               // One cycle of 400 ms tilts to 15 degrees, back, to -15 and back at a steady linear
               // pace, then repeats forever from 0.
               shakeAnimator = ObjectAnimator.ofFloat(dailyButton4, "rotation", 0, 15, 0, -15, 0);
               shakeAnimator.setDuration(400);
               shakeAnimator.setInterpolator(new LinearInterpolator());
               shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
               shakeAnimator.setRepeatMode(ValueAnimator.RESTART);
               shakeAnimator.start();
           }
            dailyButton1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(FEATURE.DISCUSSION, paramView);
                }
            });

            tv1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(FEATURE.DISCUSSION, paramView);
                }
            });

            dailyButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(FEATURE.ATTENDANCE, paramView);
                }
            });

            tv2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(FEATURE.ATTENDANCE, paramView);
                }
            });

            dailyButton3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(FEATURE.FEST_WOKSHOPS, paramView);
                }
            });

            tv3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(FEATURE.FEST_WOKSHOPS, paramView);
                }
            });

            dailyButton4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    // Setting the repeat count to 0 on a running animator stops it at the end of
                    // the current cycle, so the tile comes to rest upright; only this button's
                    // listener does this, the label's listener does not.
                    if (shakeAnimator != null) {
                        shakeAnimator.setRepeatCount(0);
                    }
                    if (!isanimrunning)
                        method(FEATURE.EBXCHANGE, paramView);
                }
            });

            tv4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!isanimrunning)
                        method(FEATURE.EBXCHANGE, paramView);
                }
            });

            return rootView;
        }

        @Override
        public void onDestroyView() {
            // An infinite animator would keep running after its view is gone, so it is cancelled
            // before the view is torn down.
            if (shakeAnimator != null)
                shakeAnimator.cancel();
            super.onDestroyView();
        }

        /**
         * The parameter has the same name as the enum type; inside the method, FEATURE in the
         * switch is the value passed in, and the case labels are the enum's constants.
         */
        private void method(final FEATURE FEATURE, View aButton) {
            isanimrunning = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(aButton, "ScaleX", new float[]{1.0F, 0.8f, 1.0F}), ObjectAnimator.ofFloat(aButton, "ScaleY", new float[]{1.0F, 0.8f, 1.0F}));
            animatorSet.setDuration(200);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Same ordering as the other pages: the gate is cleared first, then the chosen
                    // screen starts.
                    isanimrunning = false;
                    switch (FEATURE) {
                        case DISCUSSION:
                            Intent intent0=new Intent(getActivity(),DiscussionHome.class);
                            // The discussion screen opens with the extra page set to 1, and the
                            // fest screen with the extra page set to 0.
                            intent0.putExtra("page",1);
                            startActivity(intent0);
                            break;
                        case ATTENDANCE:
                            startActivity(Util.getAttendanceScreen(getActivity().getApplicationContext()));
                            break;
                        case FEST_WOKSHOPS:
                            Intent intent = new Intent(getActivity(), Fest_Home.class);
                            intent.putExtra("page", 0);
                            startActivity(intent);
                            break;
                        case EBXCHANGE:
                            // Fully qualified because this activity's own class is also named
                            // Home.
                            startActivity(new Intent(getActivity(), in.evnerex.engineeringbuddy.ebXchange.Home.class));
                            break;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }
}
