/*
 * Shows one exchange ad entirely from intent extras, loading only the item image and the poster's
 * picture over the network. A scroll listener gives the item image a parallax offset, and a tap
 * opens an enlarged copy that a tap or the back key closes. The contact button sends unregistered
 * users to registration. Otherwise it opens PrivateFormHome for "Private" ads or ChatHome for the
 * others, then finishes. onResume moves the app-wide ad view into this layout.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.chat.ChatHome;
import in.evnerex.engineeringbuddy.util.Circular_iv;
import in.evnerex.engineeringbuddy.util.Custom_ScrollView;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

public class ProductDetailsHome extends AppCompatActivity {

    private TextView titleTV, descTV, subjTV, yearStreamTV, sellernameTV, cityTV, timeTV, priceTV;
    private NetworkImageView itemIV, largeImageView;
    /**
     * All of these come from intent extras in initViews; cid and adid are set last and are only
     * read by the contact button.
     */
    private String imageURL, sellerPic, cid, sellerName, titleString, qtyString, adid, statusString;
    private Custom_ScrollView sv;
    private Intent intent;
    private ViewGroup contactVG;
    private boolean isFromMyOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebxitemdetailshome);

        // Cancel earlier pending requests
        AppController.getInstance().cancelPendingRequests(true);


        // Initialize Views
        initViews();

        // Change Image-Position while scrolling
        sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(Custom_ScrollView v, int l, int t, int oldl, int oldt) {
                // Moves the image up by half the scroll distance, e.g. a scroll of 200 px shifts
                // it 100 px, so it scrolls slower than the content.
                itemIV.setTranslationY(-t * .5f);
            }
        });

        findViewById(R.id.itemivFront).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                largeImageView.setVisibility(View.VISIBLE);
            }
        });

        largeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                largeImageView.setVisibility(View.GONE);
            }
        });
        // Contact Button
        contactVG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unregistered user is passed to Util.register with this activity's class name,
                // and no order form or chat opens.
                if (!Util.isRegistered(getApplicationContext()))
                    Util.register(getApplicationContext(), "in.evnerex.engineeringbuddy.ebXchange.ProductDetailsHome");
                else {
                    // Both branches finish this screen, so going back from the form or chat skips
                    // the details page.
                    if(statusString.equalsIgnoreCase("Private")){
                        Intent intentt = new Intent(getApplicationContext(), PrivateFormHome.class);
                        intentt.putExtra("adid",adid);
                        intentt.putExtra("qty",qtyString);
                        intentt.putExtra("isFromMyOrders",isFromMyOrders);
                        startActivity(intentt);
                        finish();
                    }else {
                        Intent intentt = new Intent(getApplicationContext(), ChatHome.class);
                        intentt.putExtra("cid", cid);
                        intentt.putExtra("adid", adid);
                        intentt.putExtra("type", "b");
                        intentt.putExtra("cname", sellerName);
                        intentt.putExtra("cimage", sellerPic);
                        intentt.putExtra("adtitle", titleString);
                        startActivity(intentt);
                        finish();
                    }
                }
            }
        });
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("EBX Product Details");
        t.send(new HitBuilders.AppViewBuilder().build());
        SyncData.storeCounter("counter_ebx",getApplicationContext());
    }

    private void initViews() {

        // Get Intent details
        intent = getIntent();
        sellerName = intent.getStringExtra("uname");
        titleString = intent.getStringExtra("title");
        imageURL = intent.getStringExtra("image");
        sellerPic = intent.getStringExtra("upic");
        statusString = intent.getStringExtra("status");
        qtyString = intent.getStringExtra("qty");
        // Read here under "isfromMyOrders" and forwarded to PrivateFormHome as "isFromMyOrders".
        isFromMyOrders = intent.getBooleanExtra("isfromMyOrders",false);

        // Initializations
        sv = (Custom_ScrollView) findViewById(R.id.custom_sv);
        itemIV = (NetworkImageView) findViewById(R.id.itemiv);
        largeImageView = (NetworkImageView) findViewById(R.id.largeImage);
        titleTV = (TextView) findViewById(R.id.title);
        TextView contactSellerTV = (TextView)findViewById(R.id.contactTV);
        if(statusString.equalsIgnoreCase("Private")){
            findViewById(R.id.trusted).setVisibility(View.VISIBLE);
            // Any quantity other than "0" means the user already has an order for this ad, so the
            // label offers an update.
            if(!qtyString.equalsIgnoreCase("0"))
                contactSellerTV.setText("Update Order");
            else
                contactSellerTV.setText("Place an Order");
        }else {
            findViewById(R.id.trusted).setVisibility(View.GONE);
            contactSellerTV.setText("Chat with Seller");
        }

        descTV = (TextView) findViewById(R.id.description);
        subjTV = (TextView) findViewById(R.id.subject);
        yearStreamTV = (TextView) findViewById(R.id.yearStreamSem);
        sellernameTV = (TextView) findViewById(R.id.sellername);
        cityTV = (TextView) findViewById(R.id.city);
        timeTV = (TextView) findViewById(R.id.time);
        priceTV = (TextView) findViewById(R.id.price);
        contactVG = (ViewGroup)findViewById(R.id.contactBtn);

        // Sellers-Post : Remove Contact Button
        if (intent.getStringExtra("userid").equalsIgnoreCase(getSharedPreferences("userDetails", Context.MODE_PRIVATE).getString("userID", ""))) {
            contactVG.setVisibility(View.GONE);
        }

        // Set Data
        titleTV.setText(titleString);
        // The details extra is rendered as HTML markup, not shown as plain text.
        descTV.setText(Html.fromHtml(intent.getStringExtra("details")));
        subjTV.setText(intent.getStringExtra("subject"));
        // "Other" and "Instruments" ads have no year or stream, so that line is hidden for them.
        if (intent.getStringExtra("subject").equalsIgnoreCase("Other")||intent.getStringExtra("subject").equalsIgnoreCase("Instruments")) {
            yearStreamTV.setVisibility(View.GONE);
        }else{
            yearStreamTV.setText(intent.getStringExtra("year-stream"));
        }

        sellernameTV.setText("posted by " + sellerName);

        cityTV.setText(intent.getStringExtra("city"));
        timeTV.setText(intent.getStringExtra("time"));
        priceTV.setText(intent.getStringExtra("price"));

        Circular_iv profile_niv = (Circular_iv) findViewById(R.id.profile_pic);
        // The default drawable shows while the picture loads or if it fails.
        profile_niv.setDefaultImageResId(R.drawable.rajat_default);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        profile_niv.setImageUrl(sellerPic, imageLoader);


        itemIV.setDefaultImageResId(R.drawable.ebxupload_center);
        // Both image views get the same URL through the shared ImageLoader, so the enlarged view
        // can reuse the cached bitmap.
        itemIV.setImageUrl(imageURL, imageLoader);
        largeImageView.setDefaultImageResId(R.drawable.ebxupload_center);
        largeImageView.setImageUrl(imageURL,imageLoader);
        cid = intent.getStringExtra("userid");
        adid = intent.getStringExtra("adid");

    }

    @Override
    public void onBackPressed() {
        // Back closes the enlarged image first; a second press leaves the screen.
        if(largeImageView.getVisibility() == View.VISIBLE){
            largeImageView.setVisibility(View.GONE);
        }else
            super.onBackPressed();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The ad view is shared across screens, and a View can have only one parent, so it is
        // detached from the previous screen's container before being added here; otherwise addView
        // throws IllegalStateException.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
    }
}
