/*
 * Drives the utilities screen, whose main control is a toggle that turns the TTV alarm on and off;
 * other buttons open a time picker, show the notification right away, or open other screens. The
 * on/off state lives in the "AlarmTime" preferences under "ttvIsactive". initTTV reads it at
 * creation, doTTVLayoutChanges writes it and schedules or cancels the alarm, and onResume
 * re-applies it through the toggle's listener. Turning it on is refused until the "setup"
 * preferences record "isdone" as "yes", and the user is then sent to the subject confirmation
 * screen. The screen also hosts a shared ad view and sends an analytics screen hit.
 */
package in.evnerex.engineeringbuddy.homeutilbutton;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.ProfileUpdateMaster;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.attendance_new.Subject_Confirmation;
import in.evnerex.engineeringbuddy.programs.ProgramsHome;
import in.evnerex.engineeringbuddy.timetableviewer.TTVAlarmReceiver;
import in.evnerex.engineeringbuddy.timetableviewer.TTVSchedulingService;
import in.evnerex.engineeringbuddy.util.TimePickerFragment;
import in.evnerex.engineeringbuddy.util.Util;

public class Home extends AppCompatActivity {

    private ToggleButton toggleButton;
    private ViewGroup ttvStatusVG;
    private TextView ttvStatusTV;
    private Button ttvStartTime;
    private Button ttvStartNow;
    private TTVAlarmReceiver ttvAlarmReceiver;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_util_home);

        // Status bar colouring needs API 21; the translucent flag is cleared and the
        // draw-backgrounds flag added so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF005B52);
        }

        // initializes the views
        toggleButton = (ToggleButton) findViewById(R.id.toggleButton1);
        ttvStatusVG = (ViewGroup) findViewById(R.id.ttvStatusVg);
        ttvStatusTV = (TextView) findViewById(R.id.ttvStatus);
        ttvStartTime = (Button) findViewById(R.id.start);
        ttvStartNow = (Button) findViewById(R.id.startNow);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Engineering Buddy");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitle("UTILITIES");
        setSupportActionBar(toolbar);

        // The up arrow's click is handled by the navigation listener set further down.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs before the toggle listener is attached, so setChecked inside it fires nothing, and
        // the explicit doTTVLayoutChanges call there is what lays out the screen.
        initTTV();

        // Listener for toggle button (used to activate Time Table Viewer)
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isON) {
                doTTVLayoutChanges(isON);
            }
        });

        // Listener responsible to set the SetUp Time for TTV
        ttvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This override only puts the chosen time text on the button; it stores nothing
                // itself.
                DialogFragment newFragment = new TimePickerFragment() {
                    @Override
                    public void timeSet(String time) {
                        ttvStartTime.setText(time);
                    }
                };
                newFragment.show(getSupportFragmentManager(), "timePicker");
            }
        });

        // Listener which instantly set the notification
        ttvStartNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the notification immediately instead of waiting for the scheduled alarm.
                TTVSchedulingService ttvSchedulingService = new TTVSchedulingService();
                ttvSchedulingService.startTTV();
            }
        });
        findViewById(R.id.CPrograms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ProgramsHome.class));
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the app's main Home activity, which shares this class's simple name and
                // so is written out in full, then closes this screen.
                startActivity(new Intent(getApplicationContext(), in.evnerex.engineeringbuddy.Home.class));
                finish();
            }
        });

        // Google Analytics
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Utilility Screen");
        t.send(new HitBuilders.AppViewBuilder().build());

    }

    private void initTTV(){
        // sets the state of Toggle button and its layout from the shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("AlarmTime", 0);
        // The default of false means a first launch shows TTV as off.
        if (sharedPreferences.getBoolean("ttvIsactive", false)) {
            toggleButton.setChecked(true);
            doTTVLayoutChanges(true);
        } else {
            toggleButton.setChecked(false);
            doTTVLayoutChanges(false);
        }
    }

    /**
     * Applies one on/off state to the alarm, the status views and the stored flag; it is called
     * from initTTV and from the toggle listener.
     */
    private void doTTVLayoutChanges(boolean on){
        SharedPreferences sharedPreferences = getSharedPreferences("AlarmTime", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // code to be executed when the toggle button is switched on
        if (on) {
            // checks if "setup" of time table has been done earlier
            SharedPreferences setupPref = getSharedPreferences("setup", 0);
            String isdone = setupPref.getString("isdone", "no");
            // Any value other than "yes" (case ignored), including the "no" default, blocks
            // activation.
            if (!isdone.equalsIgnoreCase("yes")) {
                Toast.makeText(getApplicationContext(), "Set Up Your Time-Table First!", Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplicationContext(), Subject_Confirmation.class));
                // Once the listener is attached, unchecking fires it with false, which runs the
                // off branch below: it cancels the alarm and stores false, so a refused activation
                // leaves the stored state off.
                toggleButton.setChecked(false);
            } else {
                ttvAlarmReceiver = new TTVAlarmReceiver();
                ttvAlarmReceiver.setStartTTVAlarm(AppController.getInstance());
                ttvStatusTV.setText("Time-Table viewer is ON");
                ttvStatusVG.setVisibility(View.VISIBLE);
                // The start time is stored as "hours:minutes" and split at the colon; the default
                // "8:0" gives 8 and 0, which Util.getCleanTime turns into the button label.
                String sTime = sharedPreferences.getString("ttvStartTime", "8:0");
                ttvStartTime.setText(Util.getCleanTime(Integer.parseInt(sTime.substring(0, sTime.indexOf(":"))), Integer.parseInt(sTime.substring(sTime.indexOf(":") + 1))));

                // Stored so that initTTV and onResume restore the on state next time.
                editor.putBoolean("ttvIsactive", true);
                editor.commit();
                editor.apply();
                findViewById(R.id.ttvLabel).setVisibility(View.GONE);
            }
        } else {
            try{
                // Any exception from cancelling is ignored, so the off state is still shown and
                // stored.
                ttvAlarmReceiver = new TTVAlarmReceiver();
                ttvAlarmReceiver.cancelAlarm(AppController.getInstance());
            }catch(Exception e){}
            ttvStatusTV.setText("Time-Table viewer is OFF");
            ttvStatusVG.setVisibility(View.GONE);
            editor.putBoolean("ttvIsactive", false);
            editor.commit();
            editor.apply();
            findViewById(R.id.ttvLabel).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens ProfileUpdateMaster with the extra "page" set to 1.
     */
    public void openCGPICalculator(View v) {
        Intent i = new Intent(getApplicationContext(), ProfileUpdateMaster.class);
        i.putExtra("page", 1);
        startActivity(i);
    }

    // updates the state of TTV
    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = getSharedPreferences("AlarmTime", 0);
        // The listener is attached by now, so this runs doTTVLayoutChanges only when the stored
        // value differs from the toggle's current state; the default of true applies only if the
        // key was never written.
        toggleButton.setChecked(sharedPreferences.getBoolean("ttvIsactive", true));

        // Adding Google Ad view to the Activity
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        // AppController.adView is one view shared between screens, and a view can have only one
        // parent, so it is detached from its previous layout above; otherwise addView would throw.
        ViewGroup mAdView = (ViewGroup) findViewById(R.id.AdView);
        mAdView.addView(AppController.adView);

        super.onResume();
    }

    // Back Button pressed. "Home" activity of the app is started
    @Override
    public void onBackPressed() {
        // Starts the main Home activity, then the default back handling finishes this one.
        startActivity(new Intent(getApplicationContext(), in.evnerex.engineeringbuddy.Home.class));
        super.onBackPressed();
    }

}
