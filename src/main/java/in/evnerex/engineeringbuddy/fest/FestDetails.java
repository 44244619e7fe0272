/*
 * Shows one fest or workshop whose fields arrive as Intent extras. onCreate fills the banner, the
 * text views and the contact row from those extras, asks the map fragment for its map, and wires
 * the scroll parallax, the dial button and the floating button. The map arrives later through
 * onMapReady, which reads the Lat, Lng and chostingStr fields that onCreate stored, so those
 * fields are set before getMapAsync is called. The floating button and onBackPressed share the
 * sliding panel's state: the button toggles the panel and swaps its icon, and Back collapses an
 * open panel before it ever finishes the activity. onResume moves the app-wide ad view into this
 * screen's ad container.
 */
package in.evnerex.engineeringbuddy.fest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.Custom_ScrollView;
import in.evnerex.engineeringbuddy.util.SlidingUpPanelLayout;
import in.evnerex.engineeringbuddy.util.SyncData;

public class FestDetails extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Panel holding the map; whether it is expanded or anchored decides what the FAB and Back do.
     */
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private ImageButton FAB;

    /**
     * Value of the "chosting" extra, kept as a field because onMapReady uses it for the status
     * label and the marker title after onCreate has returned.
     */
    private String chostingStr="";
    /**
     * Latitude kept as the raw "lat" extra string; it is parsed with Double.parseDouble only in
     * onMapReady.
     */
    private String Lat;

    private TextView mapStatus;
    private String Lng;
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fest_details_pass);
        // setStatusBarColor needs API 21, and it only takes effect once system bar backgrounds are
        // drawn by the window and translucent status is cleared.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xffc34500);
        }

        Lat= "";
        Lng = "";
        Intent i = getIntent();

        // Replaces the empty defaults set just above; getStringExtra returns null for an absent
        // extra.
        Lat=  i.getStringExtra("lat");
        Lng = i.getStringExtra("lng");

        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);


        ViewGroup draggableView = (ViewGroup) findViewById(R.id.draggable_view);

        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        Custom_ScrollView sv = (Custom_ScrollView) findViewById(R.id.custom_sv);

        final NetworkImageView iv = (NetworkImageView) findViewById(R.id.banner);

        final TextView title = (TextView) findViewById(R.id.title);
        final TextView host = (TextView) findViewById(R.id.hosting);
        final TextView type = (TextView) findViewById(R.id.type);
        final TextView date = (TextView) findViewById(R.id.date);
        final TextView website = (TextView) findViewById(R.id.website);
        final TextView details = (TextView) findViewById(R.id.desc);
        final TextView events = (TextView) findViewById(R.id.events);
        final TextView eventsLabel = (TextView) findViewById(R.id.events_label);
        mapStatus = (TextView) findViewById(R.id.map_status);

        final TextView contact = (TextView) findViewById(R.id.contact_01);
        ImageButton contactib = (ImageButton) findViewById(R.id.contact_01ib);
        ViewGroup contact_vg = (ViewGroup) findViewById(R.id.contact_vg);

        FAB = (ImageButton) findViewById(R.id.fab_map_info);

        // The default of 1 means a missing extra is treated as a fest, so only an explicit other
        // value switches the label to "Categories".
        int isFest = i.getIntExtra("isfest",1);
        if(isFest == 1){
            //fest
            eventsLabel.setText("Events");
        }else{
            //workshop
            eventsLabel.setText("Categories");
        }

        // Placeholder shown until the image fetched through the app-wide Volley ImageLoader
        // arrives.
        iv.setDefaultImageResId(R.drawable.spbg_colorgul);
        iv.setImageUrl(i.getStringExtra("pic"),imageLoader);

        chostingStr="";
        chostingStr = i.getStringExtra("chosting");

        title.setText(i.getStringExtra("name"));
        host.setText(chostingStr);
        type.setText(i.getStringExtra("type"));
        date.setText(i.getStringExtra("date"));
        website.setText(i.getStringExtra("website"));
        // Server text marks line breaks with <br>; they become newlines for the plain TextView, so
        // "Day 1<br>Day 2" shows on two lines.
        details.setText(i.getStringExtra("details").replaceAll("<br>","\n"));
        events.setText(i.getStringExtra("events").replaceAll("<br>","\n"));
        contact.setText(i.getStringExtra("contact"));

        // Only touches on draggableView drag the panel, which leaves the scroll view inside free
        // to scroll.
        slidingUpPanelLayout.setDragView(draggableView);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.gmap);
        // Map delivery is asynchronous; onMapReady is called later with the GoogleMap.
        mapFragment.getMapAsync(this);

        //google analytics
        Tracker t = ((AppController)getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Fest Details");
        t.send(new HitBuilders.AppViewBuilder().build());

        sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener(){

            // Shifting the banner by minus half the scroll offset makes it move at half speed: at
            // t = 200 px the banner sits 100 px higher.
            @Override
            public void onScrollChanged(Custom_ScrollView v, int l, int t, int oldl,
                                        int oldt) {
                // parallax effect on the banner
                iv.setTranslationY(t * - 0.5f);
            }

        });

        // A contact text shorter than 10 characters, such as "" or "12345", hides the whole
        // contact row; a 10-character number keeps it visible.
        if(contact.getText().toString().length()<10) contact_vg.setVisibility(View.GONE);

        contactib.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves the user to
                // place the call.
                Intent intentcall = new Intent(Intent.ACTION_DIAL);
                intentcall.setData(Uri.parse("tel:"+contact.getText().toString()));
                startActivity(intentcall);
            }

        });

        FAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the panel is neither expanded nor anchored it is opened and the icon
                // becomes the info icon; otherwise it is collapsed and the location icon returns,
                // so the icon names the view the next tap leads to.
                if (!slidingUpPanelLayout.isPanelExpanded() && !slidingUpPanelLayout.isPanelAnchored()) {
                    FAB.setImageResource(R.drawable.ic_info_white_24dp);
                    slidingUpPanelLayout.expandPanel();

                } else {
                    slidingUpPanelLayout.collapsePanel();
                    FAB.setImageResource(R.drawable.ic_location_on_white_24dp);

                }
            }
        });
        // Passes the "counter_fest" key to SyncData.storeCounter, the same key Fest_Home uses.
        SyncData.storeCounter("counter_fest",getApplicationContext());

    }
    /**
     * This is called by Fragment
     */
    @Override
    public void onMapReady(GoogleMap map) {
        // Puts the host text in the status label, drops a marker titled with it at the parsed
        // Lat/Lng, then animates the camera to that same point at zoom 17.
        mapStatus.setText(chostingStr);
        map.setMyLocationEnabled(true);
        map.addMarker(new MarkerOptions().position(
                new LatLng(Double.parseDouble(Lat), Double.parseDouble(Lng))).title(chostingStr));
        //move camera
        CameraPosition piitOnMap = new CameraPosition.Builder()
                .target(new LatLng(Double.parseDouble(Lat), Double.parseDouble(Lng))).zoom(17).build();

        map.animateCamera(CameraUpdateFactory.newCameraPosition(piitOnMap));
    }

    /**
     * AppController.adView is a single shared view, and a View may have only one parent, so it is
     * detached from the previous screen's container before being added here; adding it while still
     * attached would throw IllegalStateException.
     */
    @Override
    public void onResume()
    {
        //-------------------admob-------------------------------
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Back first collapses an expanded or anchored panel and resets the FAB icon, mirroring
        // the FAB's collapse branch; only Back from the collapsed state finishes the activity.
        if (!slidingUpPanelLayout.isPanelExpanded() && !slidingUpPanelLayout.isPanelAnchored()) {
            finish();
        } else {
            slidingUpPanelLayout.collapsePanel();
            FAB.setImageResource(R.drawable.ic_location_on_white_24dp);
        }

    }
}
