/*
 * Shows one college's details from extras of the launching intent: name, address, code and year,
 * four contact fields, and up to ten course and intake pairs. Several extras are comma-separated
 * strings that onCreate splits and reads by index, so their field order is a fixed contract with
 * the sender. The lower part is a map: onCreate asks for it asynchronously, and onMapReady places
 * a marker and centres the camera using the gps string stored earlier in onCreate. The sliding
 * panel is toggled both by the floating button and by back, and the two keep the button icon in
 * step. onResume moves the app-wide ad view into this screen's container.
 */
package in.evnerex.engineeringbuddy.findcollege;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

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
import in.evnerex.engineeringbuddy.util.SlidingUpPanelLayout;
import in.evnerex.engineeringbuddy.util.SyncData;

public class CollegeInfo extends FragmentActivity implements OnMapReadyCallback {

    private SlidingUpPanelLayout slidingUpPanelLayout;
    private String collegeName = "";
    /**
     * A "lat,lng" pair kept from the intent until onMapReady parses it.
     */
    private String gps = "";
    private ImageButton FAB;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_college_college);

        // setStatusBarColor exists only from Lollipop on, hence the version check and the NewApi
        // suppression on onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF303F9F);
        }

        Intent i = getIntent();

        collegeName = i.getStringExtra("name");

        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        FAB = (ImageButton)findViewById(R.id.fab_map);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gmap);
        // onMapReady below is the callback for this request.
        mapFragment.getMapAsync(this);

        View DraggableNo = findViewById(R.id.draggableNo);
        // Only this view starts a drag of the panel.
        slidingUpPanelLayout.setDragView(DraggableNo);

        TextView colname = (TextView) findViewById(R.id.col_title_name);
        TextView coladdress = (TextView) findViewById(R.id.c_address);
        TextView yoe = (TextView) findViewById(R.id.yoe_);
        TextView code = (TextView) findViewById(R.id.code_);
        TextView ph = (TextView) findViewById(R.id.c_phone);
        TextView fax = (TextView) findViewById(R.id.c_fax);
        TextView email = (TextView) findViewById(R.id.c_email);
        TextView web = (TextView) findViewById(R.id.c_web);
        TextView c1 = (TextView) findViewById(R.id.course_one);
        TextView c2 = (TextView) findViewById(R.id.course_two);
        TextView c3 = (TextView) findViewById(R.id.course_three);
        TextView c4 = (TextView) findViewById(R.id.course_four);
        TextView c5 = (TextView) findViewById(R.id.course_five);
        TextView c6 = (TextView) findViewById(R.id.course_six);
        TextView c7 = (TextView) findViewById(R.id.course_seven);
        TextView c8 = (TextView) findViewById(R.id.course_eight);
        TextView c9 = (TextView) findViewById(R.id.course_nine);
        TextView c10 = (TextView) findViewById(R.id.course_ten);
        TextView i1 = (TextView) findViewById(R.id.intake_one);
        TextView i2 = (TextView) findViewById(R.id.intake_two);
        TextView i3 = (TextView) findViewById(R.id.intake_three);
        TextView i4 = (TextView) findViewById(R.id.intake_four);
        TextView i5 = (TextView) findViewById(R.id.intake_five);
        TextView i6 = (TextView) findViewById(R.id.intake_six);
        TextView i7 = (TextView) findViewById(R.id.intake_seven);
        TextView i8 = (TextView) findViewById(R.id.intake_eight);
        TextView i9 = (TextView) findViewById(R.id.intake_nine);
        TextView i10 = (TextView) findViewById(R.id.intake_ten);

        colname.setText(collegeName);
        coladdress.setText(i.getStringExtra("address"));
        gps = i.getStringExtra("gps");
        // "code_year" holds "code,year", for example "1234,1999" sets code 1234 and year 1999.
        // Without a comma, index 1 is missing and the activity crashes, since nothing catches it.
        String code_year[] = i.getStringExtra("code_year").split(",");
        yoe.setText(code_year[1]);
        code.setText(code_year[0]);
        // A code of "none" or "not available" is shown in red (#F44336).
        if(code_year[0].equalsIgnoreCase("none") || code_year[0].equalsIgnoreCase("not available"))
            code.setTextColor(Color.parseColor("#F44336"));
       // "colcontact" must hold phone, fax, email and web in that order. String.split drops
       // trailing empty strings, so "a,b,," gives only two items, and reading index 2 throws.
       String[] contact_info = i.getStringExtra("colcontact").split(",");
        ph.setText(contact_info[0]);
        fax.setText(contact_info[1]);
        email.setText(contact_info[2]);
        web.setText(contact_info[3]);

        // Each contact field holding the placeholder "not available" is shown in the same red as
        // the code.
        if(contact_info[0].equalsIgnoreCase("not available"))
            ph.setTextColor(Color.parseColor("#F44336"));
        if(contact_info[1].equalsIgnoreCase("not available"))
            fax.setTextColor(Color.parseColor("#F44336"));
        if(contact_info[2].equalsIgnoreCase("not available"))
            email.setTextColor(Color.parseColor("#F44336"));
        if(contact_info[3].equalsIgnoreCase("not available"))
            web.setTextColor(Color.parseColor("#F44336"));


        // "desc" alternates course and intake, so pair n uses indices 2n-2 and 2n-1. The first
        // three pairs are required; pairs four to ten are each hidden when their indices are
        // missing. For 10 items, pairs one to five show and six to ten hide; for 7 items, c4 gets
        // its text, i4 throws, and both are hidden.
        String[] descarray =  i.getStringExtra("desc").split(",");

        c1.setText(descarray[0]);
        i1.setText(descarray[1]);
        c2.setText(descarray[2]);
        i2.setText(descarray[3]);
        c3.setText(descarray[4]);
        i3.setText(descarray[5]);

        try{
            c4.setText(descarray[6]);
            i4.setText(descarray[7]);
        }
        catch(Exception e)
        {
            c4.setVisibility(View.GONE);
            i4.setVisibility(View.GONE);
        }

        try{
            c5.setText(descarray[8]);
            i5.setText(descarray[9]);
        }
        catch(Exception e)
        {
            c5.setVisibility(View.GONE);
            i5.setVisibility(View.GONE);
        }
        try{
            c6.setText(descarray[10]);
            i6.setText(descarray[11]);
        }
        catch(Exception e)
        {
            c6.setVisibility(View.GONE);
            i6.setVisibility(View.GONE);
        }

        try{
            c7.setText(descarray[12]);
            i7.setText(descarray[13]);
        }
        catch(Exception e)
        {
            c7.setVisibility(View.GONE);
            i7.setVisibility(View.GONE);
        }

        try{
            c8.setText(descarray[14]);
            i8.setText(descarray[15]);
        }
        catch(Exception e)
        {
            c8.setVisibility(View.GONE);
            i8.setVisibility(View.GONE);
        }

        try{
            c9.setText(descarray[16]);
            i9.setText(descarray[17]);
        }
        catch(Exception e)
        {
            c9.setVisibility(View.GONE);
            i9.setVisibility(View.GONE);
        }

        try{
            c10.setText(descarray[18]);
            i10.setText(descarray[19]);
        }
        catch(Exception e)
        {
            c10.setVisibility(View.GONE);
            i10.setVisibility(View.GONE);
        }


        // Records a screen view under the name "College Details" on the app tracker.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("College Details");
        t.send(new HitBuilders.AppViewBuilder().build());

        FAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanded or anchored panels collapse and the button shows the location icon; a
                // collapsed panel expands and shows the info icon. onBackPressed keeps the same
                // pairing.
                if(slidingUpPanelLayout.isPanelExpanded() || slidingUpPanelLayout.isPanelAnchored())
                {
                    slidingUpPanelLayout.collapsePanel();
                    FAB.setImageResource(R.drawable.ic_location_on_white_24dp);
                }
                else
                {
                    FAB.setImageResource(R.drawable.ic_info_white_24dp);
                    slidingUpPanelLayout.expandPanel();
                }
            }
        });

        // Called with the key "counter_college" each time this screen is created.
        SyncData.storeCounter("counter_college",getApplicationContext());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        final GoogleMap map = googleMap;

        // The local array named LatLng does not hide the class in the new expressions, because
        // Java resolves a name after new as a type. For gps "19.07,72.87" the marker and camera
        // centre both sit at those coordinates, at zoom 17.
        String[] LatLng = gps.split(",");
        // This needs a location permission at runtime; without one the Maps API throws a
        // SecurityException.
        map.setMyLocationEnabled(true);
        map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(LatLng[0]),Double.parseDouble(LatLng[1]))).title(collegeName));
        CameraPosition piitOnMap =
                new CameraPosition.Builder()
                        .target(new LatLng( Double.parseDouble(LatLng[0]),Double.parseDouble(LatLng[1])) ) // Sets the center of the map
                        .zoom(17)              // Sets the zoom
                        .build();                  // Creates a CameraPosition from the builder
        map.animateCamera(CameraUpdateFactory.newCameraPosition(piitOnMap));
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open panel; only a collapsed panel lets back finish the
        // activity.
        if(slidingUpPanelLayout.isPanelExpanded() || slidingUpPanelLayout.isPanelAnchored())
        {
            slidingUpPanelLayout.collapsePanel();
            FAB.setImageResource(R.drawable.ic_location_on_white_24dp);
        }
        else
            finish();
    }



    @Override
    public void onResume()
    {
        // A view can have only one parent, so the shared ad view is detached from wherever it was
        // shown before it is added here.
        if (AppController.adView.getParent() != null)
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

}
