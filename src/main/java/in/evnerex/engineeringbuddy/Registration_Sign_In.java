/*
 * Shows a four-page intro carousel with sign-in choices and sends the user onward. onCreate sets
 * up a ViewPager of MyFragment pages and starts swipePage, which advances the pages every two
 * seconds. As the user drags between pages, it tints the toolbar and, on API 21+, the status bar.
 * The sign-in button calls Util.register, and onNewIntent moves to Home once an intent arrives
 * with IS_LOGIN_SUCCESS true. The not-now button records "half" in the userDetails preferences
 * before going to Home.
 */
package in.evnerex.engineeringbuddy;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.SignInButton;

import in.evnerex.engineeringbuddy.util.Util;

public class Registration_Sign_In extends AppCompatActivity {

	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	private SignInButton mSignInButton;
	private TextView TandCsTV;
	private Button not_now;
	private ViewGroup tb;
	private ValueAnimator tb_anim, window_anim;
	/**
	 * Set on the first touch of the pager and never cleared, so once the user touches it the
	 * auto-advance in swipePage stops for the rest of this activity's life.
	 */
	private boolean isViewPagerTouched = false;
	/**
	 * Holds the pending auto-advance steps; onDestroy empties its queue.
	 */
	private final Handler mHandler = new Handler();
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_tab_two);
		tb = (ViewGroup) findViewById(R.id.toolbar);
		// Create the adapter that will return a fragment for each of the
		// primary sections of the app.
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.the_college_pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		TandCsTV = (TextView) findViewById(R.id.tandcs);
		TandCsTV.setText(Html.fromHtml("By Clicking on " +
				"Sign in, you are agreeing to the<br><font color=#0097A7><u>Terms &amp; Conditions</u></font>"));

		Toast.makeText(getApplicationContext(), "Sign Up, It's free!", Toast.LENGTH_SHORT).show();


		mSignInButton = (SignInButton) findViewById(R.id.gplus_sign_in);
		not_now = (Button) findViewById(R.id.not_now);

		mSignInButton.setVisibility(View.VISIBLE);
		mSignInButton.setClickable(true);
		not_now.setVisibility(View.VISIBLE);
		not_now.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Storing "half" makes SplashScreen send the user back to this screen on the next
				// launch instead of the details form; commit writes synchronously before this
				// activity is left.
				SharedPreferences prefsRegistered = getSharedPreferences(
						"userDetails", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefsRegistered.edit();
				editor.putString("isRegistered", "half");
				editor.commit();

				finish();
				startActivity(new Intent(getApplicationContext(), Home.class));
			}
		});

		mSignInButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands this class's name to Util.register; onNewIntent below is where an intent
                // carrying IS_LOGIN_SUCCESS is acted on.
                Util.register(getApplicationContext(), Registration_Sign_In.class.getName());

					}
        });

		mViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
                isViewPagerTouched = true;
				// Returning false leaves the event unconsumed so the pager still scrolls; the
				// listener only records that a touch happened.
				return false;
			}
		});
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						// Each branch covers the drag from page arg0 toward arg0 + 1. The animator
						// is never started: its duration is Util.getDeviceWidth's value and its
						// play time is the pixel offset arg2, so setCurrentPlayTime applies the
						// fraction arg2 / width at once. For a width of 1080 and arg2 of 540 the
						// toolbar sits halfway between the two colours. Position 3 has no branch,
						// so dragging from the last page leaves the colours as they are.
						if (arg0 == 0) {
							tb_anim = ObjectAnimator.ofInt(tb, "backgroundColor",
									new int[]{
											0xFF4CAF50, 0xFF1976D2
									});
							tb_anim.setDuration(Util.getDeviceWidth(
									Registration_Sign_In.this));

							// ArgbEvaluator blends each colour channel separately; interpolating
							// the packed int directly would pass through unrelated colours.
							tb_anim.setEvaluator(new ArgbEvaluator());
							tb_anim.setCurrentPlayTime(arg2);

							// Window.setStatusBarColor exists only from API 21, and the status bar
							// is painted with that colour only while
							// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and translucency is off.
							if (Build.VERSION.SDK_INT >= 21) {
								Window window = Registration_Sign_In.this.getWindow();

								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.addFlags(WindowManager.LayoutParams.
										FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								window.clearFlags(WindowManager.LayoutParams.
										FLAG_TRANSLUCENT_STATUS);

								window_anim = ObjectAnimator.ofInt(window, "statusBarColor"
										, new int[]{
												0xFF388E3C, 0xFF0D47A1
										});
								window_anim.setDuration(Util.getDeviceWidth(
										Registration_Sign_In.this));

								window_anim.setEvaluator(new ArgbEvaluator());
								window_anim.setCurrentPlayTime(arg2);


							}
						} else if (arg0 == 1) {

							tb_anim = ObjectAnimator.ofInt(tb, "backgroundColor",
									new int[]{
											0xFF1976D2, 0xFFF44336
									});
							tb_anim.setDuration(Util.getDeviceWidth(
									Registration_Sign_In.this));

							tb_anim.setEvaluator(new ArgbEvaluator());
							tb_anim.setCurrentPlayTime(arg2);

							if (Build.VERSION.SDK_INT >= 21) {
								Window window = Registration_Sign_In.this.getWindow();

								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.addFlags(WindowManager.LayoutParams.
										FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								window.clearFlags(WindowManager.LayoutParams.
										FLAG_TRANSLUCENT_STATUS);

								window_anim = ObjectAnimator.ofInt(window, "statusBarColor"
										, new int[]{
												0xFF0D47A1, 0xFFD32F2F
										});
								window_anim.setDuration(Util.getDeviceWidth(
										Registration_Sign_In.this));

								window_anim.setEvaluator(new ArgbEvaluator());
								window_anim.setCurrentPlayTime(arg2);


							}

						} else if (arg0 == 2) {

							// This pair ends on the colours the first branch starts from, so the
							// tint comes full circle over the pages.
							tb_anim = ObjectAnimator.ofInt(tb, "backgroundColor",
									new int[]{
											0xFFF44336, 0xFF4CAF50
									});
							tb_anim.setDuration(Util.getDeviceWidth(
									Registration_Sign_In.this));

							tb_anim.setEvaluator(new ArgbEvaluator());
							tb_anim.setCurrentPlayTime(arg2);

							if (Build.VERSION.SDK_INT >= 21) {
								Window window = Registration_Sign_In.this.getWindow();

								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.addFlags(WindowManager.LayoutParams.
										FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								window.clearFlags(WindowManager.LayoutParams.
										FLAG_TRANSLUCENT_STATUS);

								window_anim = ObjectAnimator.ofInt(window, "statusBarColor"
										, new int[]{
												0xFFD32F2F, 0xFF388E3C
								});
								window_anim.setDuration(Util.getDeviceWidth(
										Registration_Sign_In.this));

								window_anim.setEvaluator(new ArgbEvaluator());
								window_anim.setCurrentPlayTime(arg2);


							}

						}
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});

		TandCsTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i;
				// If no installed app can open the link, the exception is swallowed and the tap
				// does nothing.
				try {
					String url = "http://www.studyhelper.example/ebXchange/terms-and-conditions";
					i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} catch (ActivityNotFoundException e) {
				} // eat it
			}
		});
        swipePage(0);
    }

    /**
     * Moves the pager to page i with smooth scrolling, then schedules the next page two seconds
     * later, wrapping from 3 back to 0 to match the adapter's four pages. The flag is checked when
     * the step fires, so after a touch the pending step schedules nothing more.
     */
    private void swipePage(final int i) {
        mViewPager.setCurrentItem(i, true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isViewPagerTouched)
                    if (i == 3)
                        swipePage(0);
                    else
                        swipePage(i + 1);
            }
        }, 2000);

    }

	@Override
	protected void onDestroy() {
		// Drops pending auto-advance steps so none runs against the pager after the activity is
		// destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// back navigation is disabled on this screen
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			return MyFragment.create(position);
		}

		@Override
		public int getCount() {
			// Must agree with bgImage's length in MyFragment and the wrap point in swipePage; a
			// larger count would index past bgImage.
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
			case 0:
				return null;
			case 1:
				return null;
			case 2:
				return null;
			case 3:
				return null;
			}
			return null;
		}
	}

	public static class MyFragment extends Fragment {
		private int pos;
		/**
		 * Indexed directly by pos, so only positions 0 to 3 are valid.
		 */
		private int[] bgImage = { R.drawable.intro_ebx, R.drawable.intro_att,
				R.drawable.intro_disc, R.drawable.intro_tp };

		/**
		 * Passes the page number through the arguments bundle, which the framework restores when
		 * it recreates the fragment.
		 */
		public static MyFragment create(int sectionNumber) {
			MyFragment frag = new MyFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("page", sectionNumber);
			frag.setArguments(bundle);
			return frag;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle bundle = getArguments();
			// Read in onCreate so pos is set before onCreateView indexes bgImage with it.
			pos = bundle.getInt("page");
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.regsigninfragment,
					container, false);
			ImageView imageView = (ImageView) rootView
					.findViewById(R.id.imageView1);
			imageView.setImageResource(bgImage[pos]);
			// Any position outside 0 to 3 keeps the layout's own background.
			switch (pos) {
			case 0:
				rootView.setBackgroundColor(0xFFE4F2FF);
				break;
			case 1:
				rootView.setBackgroundColor(0xFF4CAF50);
				break;
			case 2:
				rootView.setBackgroundColor(0xFFE1BEE7);
				break;
			case 3:
                rootView.setBackgroundColor(0xFFED6245);
                break;
            default:
                break;
            }

            return rootView;
        }
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.e("X", "intent" + intent.getBooleanExtra("IS_LOGIN_SUCCESS", false));
		// Only an explicit true flag moves on to Home and closes this screen; any other intent
		// leaves the user here.
		if (intent.hasExtra("IS_LOGIN_SUCCESS")
				&& intent.getBooleanExtra("IS_LOGIN_SUCCESS", false)) {
			startActivity(new Intent(getApplicationContext(), Home.class));
			finish();
		}
		super.onNewIntent(intent);
	}
}
