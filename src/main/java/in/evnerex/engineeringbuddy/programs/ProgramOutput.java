/*
 * Shows a program's console output from the "op" extra in a dedicated font. onCreate logs a screen
 * view and records the shared counter. onResume moves the shared banner ad into this layout, as
 * the other program screens do.
 */
package in.evnerex.engineeringbuddy.programs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

public class ProgramOutput extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_output);
        Intent intent = getIntent();
        TextView OP = findViewById(R.id.op);
        OP.setTypeface(Typeface.createFromAsset(getAssets(), "cmd.ttf"));
        // The text is set as plain text, not HTML, so only the literal "<br>" is converted. For
        // example, "a<br>b" shows as two lines, while any other tag stays visible as typed.
        OP.setText(intent.getStringExtra("op").replaceAll("<br>","\n"));
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Program Output");
        t.send(new HitBuilders.AppViewBuilder().build());
        // Uses the same counter key that every program screen passes.
        SyncData.storeCounter("counter_programs", this.getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Remove the ad from its parent.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        // Re-attach the ad to the containing view.
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
    }
}
