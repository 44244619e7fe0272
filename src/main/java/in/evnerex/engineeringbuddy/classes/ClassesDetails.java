/*
 * Shows one class's full details from the Intent extras set by ClassesListViewAdapter, with a
 * banner loaded through the shared Volley ImageLoader that scrolls at half speed for a parallax
 * effect. onCreate fills the views, records a screen view with the analytics tracker and bumps the
 * "counter_class" counter through SyncData. onResume moves the app-wide AdView from whatever
 * parent holds it into this screen's AdView container.
 */
package in.evnerex.engineeringbuddy.classes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.Custom_ScrollView;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.Locale;

public class ClassesDetails extends AppCompatActivity {

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.classes_details_pass);

        // Status bar colouring needs API 21. The translucent flag is cleared and the
        // draw-backgrounds flag added so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF336013);
        }

        //Initialisations
        Intent intent = getIntent();

        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        Custom_ScrollView sv = (Custom_ScrollView) findViewById(R.id.custom_sv);
        final NetworkImageView iv = (NetworkImageView) findViewById(R.id.banner);
        TextView title = (TextView) findViewById(R.id.title);
        TextView location = (TextView) findViewById(R.id.location);
        TextView year = (TextView) findViewById(R.id.year);
        TextView email = (TextView) findViewById(R.id.email);
        TextView contact = (TextView) findViewById(R.id.contact);
        TextView website = (TextView) findViewById(R.id.website);
        TextView fees = (TextView) findViewById(R.id.fees);
        TextView address = (TextView) findViewById(R.id.address);
        TextView details = (TextView) findViewById(R.id.details);

        // The default image is shown until the banner at the "img" extra arrives.
        iv.setDefaultImageResId(R.drawable.spbg_colorgul);
        iv.setImageUrl(intent.getStringExtra("img"), imageLoader);

        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Classes Details");
        t.send(new HitBuilders.AppViewBuilder().build());

        title.setText(intent.getStringExtra("classname"));
        location.setText(intent.getStringExtra("location"));
        // Year lists are upper-cased with commas turned into spaces, so "be,te" becomes "BE TE".
        // The year, fees and message extras must be present, because getStringExtra returns null
        // for a missing key and these string calls need a value.
        year.setText(intent.getStringExtra("year").toUpperCase(Locale.ENGLISH).replaceAll(",", " "));
        email.setText(intent.getStringExtra("email"));
        website.setText(intent.getStringExtra("website"));
        // Server text marks line breaks with <br>. They become real newlines here because a
        // TextView shows plain text.
        fees.setText(intent.getStringExtra("fees").replaceAll("<br>", "\n"));
        details.setText(intent.getStringExtra("message").replaceAll("<br>", "\n"));
        contact.setText(intent.getStringExtra("phone"));
        address.setText(intent.getStringExtra("address"));

        sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(Custom_ScrollView v, int l, int t, int oldl, int oldt) {
                // Moving the banner up by half the scroll offset makes it trail the content; for
                // example, t = 200 gives a translation of -100 px.
                iv.setTranslationY(-t * 0.5f);
            }
        });

        SyncData.storeCounter("counter_class", getApplicationContext());

    }

    @Override
    public void onResume() {

        // adView is one shared instance and a View can have only one parent. It is therefore
        // detached from the previous screen before being added here; otherwise addView would
        // throw.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }

        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();

    }


}
