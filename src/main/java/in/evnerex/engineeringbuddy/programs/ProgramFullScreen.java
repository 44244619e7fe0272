/*
 * Shows one program's code full screen and lets the user open its output. onCreate renders the
 * "code" extra as HTML in a fixed font and a single text color. It shows the output button only
 * when the "op" extra is non-blank, and that button passes the same text on to ProgramOutput. It
 * also logs a screen view. onResume moves the shared banner ad into this screen's layout.
 */
package in.evnerex.engineeringbuddy.programs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

public class ProgramFullScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_fullscreen);
        Intent intent = getIntent();
        TextView code = findViewById(R.id.code);
        // The five appended line breaks leave blank space under the last rendered line of code.
        String codeString = intent.getStringExtra("code") + "<br><br><br><br><br>";
        code.setTypeface(Typeface.createFromAsset(getAssets(),"SCPR.otf"));
        code.setText(Html.fromHtml(codeString));
        code.setTextColor(0xff01ff04);
        ImageButton op = findViewById(R.id.op);
        final String OP = intent.getStringExtra("op");
        // Text that is blank after trimming, such as "   ", hides the button, so from here
        // ProgramOutput is opened only for non-blank output.
        if (OP.trim().equalsIgnoreCase("")) {
            op.setVisibility(View.GONE);
        }
        else {
            op.setVisibility(View.VISIBLE);
        }
        op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProgramOutput.class);
                intent.putExtra("op", OP);
                startActivity(intent);
            }
        });
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Program Fullscreen");
        t.send(new HitBuilders.AppViewBuilder().build());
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
