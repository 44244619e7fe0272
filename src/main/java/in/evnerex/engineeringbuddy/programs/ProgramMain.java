/*
 * Displays one C program under its question and routes to ProgramOutput or ProgramFullScreen from
 * the toolbar. onCreate reads the "code", "output" and "que" extras, which are the keys
 * ProgramsListViewAdapter sets, and stores the output in OP. onCreateOptionsMenu later reads OP to
 * choose which menu to inflate, so it relies on onCreate having run first. The run item passes OP
 * as "op". The fullscreen item passes the original, unrecolored code together with OP. onResume
 * reattaches the shared banner ad.
 */
package in.evnerex.engineeringbuddy.programs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

public class ProgramMain extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView codeTV;
    /**
     * Output text from the "output" extra; a blank value changes which menu onCreateOptionsMenu
     * inflates.
     */
    private String OP;
    private TextView question,question_;

    @Override
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_main);
        Intent intent = getIntent();
        // Setting the status bar color requires API 21, so older devices keep the theme's default
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xffe86d00);
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitle("Engineering Buddy");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        codeTV = findViewById(R.id.code);
        question = findViewById(R.id.question);
        question_ = findViewById(R.id.question_);
        toolbar.setTitleTextColor(Color.WHITE);
        final String code = intent.getStringExtra("code");
        OP = intent.getStringExtra("output");
        question.setText(intent.getStringExtra("que"));
        question_.setText(intent.getStringExtra("que"));
        // Swaps five fixed lowercase hex strings inside the HTML before rendering, and the order
        // matters. "ffffff" becomes "ffe000" before "ffff00" becomes "ffffff", so the ffffff
        // produced by the fourth swap is not turned into ffe000 by the second. Uppercase spellings
        // are not matched.
        codeTV.setText(Html.fromHtml(code.replaceAll("cc0000","1cdd00").replaceAll("ffffff","ffe000").replaceAll("00907a","0080ff").replaceAll("ffff00","ffffff").replaceAll("bfbfbf","f95c87")));
        codeTV.setTextColor(0xffffffff);
        codeTV.setTypeface(Typeface.createFromAsset(getAssets(), "Inconsolata.otf"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.run: {
                        Intent intent = new Intent(getApplicationContext(), ProgramOutput.class);
                        intent.putExtra("op", OP);
                        startActivity(intent);
                    }
                    break;
                    case R.id.fullscreen: {
                        Intent intent = new Intent(getApplicationContext(), ProgramFullScreen.class);
                        // Sends the raw code rather than the recolored text, so ProgramFullScreen
                        // applies only its own font and single text color.
                        intent.putExtra("code", code);
                        intent.putExtra("op", OP);
                        startActivity(intent);
                    }
                    break;
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Program Main");
        t.send(new HitBuilders.AppViewBuilder().build());
        SyncData.storeCounter("counter_programs", this.getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Output that is empty after trimming selects program_code; any other text selects
        // program_codeop.
        if (OP.trim().equalsIgnoreCase(""))
            inflater.inflate(R.menu.program_code, menu);
        else inflater.inflate(R.menu.program_codeop, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        // As on the other program screens, the shared ad view is detached from its old parent
        // before being added here, since a view can have only one parent.
        super.onResume();
        // Remove the ad from its parent.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        // Re-attach the ad to the containing view.
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
    }
}
