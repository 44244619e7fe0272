/*
 * Collects a buyer's delivery details and a quantity for one ad, then posts them as an order to
 * the server. onCreate pre-fills the form from the saved user details and reads the ad id and
 * starting quantity from the launching intent. The plus and minus buttons change quantityNum, and
 * showQuantity keeps the label and the minus button's fade in step with it. uploadToServer
 * validates the fields, saves the delivery details back to the "userDetails" preferences, and
 * sends a Volley POST whose reply decides whether the screen closes.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen opened from ProductDetailsHome for "Private" ads, with the extras "adid", "qty" and
 * "isFromMyOrders".
 */
public class PrivateFormHome extends AppCompatActivity {

    private Toolbar toolbar;
    private EditText nameEditText, phoneEditText, cityEditText, zipcodeEditText, addressEditText;
    private TextView emailTextView;
    private Button placeOrderButton;
    private ImageButton increaseQuantityBtn, decreaseQuantityBtn;
    private TextView quantityTextView;
    /**
     * Id of the ad being ordered, taken from the "adid" extra and sent to the server under the key
     * "id".
     */
    private String adId;
    /**
     * Ordered quantity; the minus listeners keep it at 1 or more, and no upper bound is applied.
     */
    private int quantityNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebxprivateform);

        adId = getIntent().getStringExtra("adid");
        try {
            // A missing "qty" extra makes parseInt throw, and a non-numeric one does too, so both
            // fall to the catch and start at 1; "0" is also raised to 1, e.g. for an ad not yet
            // ordered.
            quantityNum = Integer.parseInt(getIntent().getStringExtra("qty"));
            if (quantityNum == 0)
                quantityNum = 1;
        }catch (Exception e){
            quantityNum = 1;
        }
        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Initializations
        emailTextView = (TextView)findViewById(R.id.email);
        nameEditText = (EditText)findViewById(R.id.name);
        phoneEditText = (EditText)findViewById(R.id.phone);
        cityEditText = (EditText)findViewById(R.id.city);
        zipcodeEditText = (EditText)findViewById(R.id.zipcode);
        addressEditText = (EditText)findViewById(R.id.address);
        placeOrderButton = (Button)findViewById(R.id.placeOrder);
        quantityTextView = (TextView)findViewById(R.id.cratesCollectedTextView);
        decreaseQuantityBtn = (ImageButton)findViewById(R.id.decreaseCratesCollected);
        increaseQuantityBtn = (ImageButton)findViewById(R.id.increaseCratesCollected);


        // Get details from UserDetails
        HashMap<String, String> map = new HashMap<>();
        // The returned map supplies the prefilled values; email is shown in a TextView, so it is
        // sent but cannot be edited here.
        map = Util.getAllUserDetails(map,getApplicationContext());
        emailTextView.setText(map.get("userEmail"));
        nameEditText.setText(map.get("userName"));
        phoneEditText.setText(map.get("userPhone"));
        cityEditText.setText(map.get("userCity"));
        zipcodeEditText.setText(map.get("userZipcode"));
        addressEditText.setText(map.get("userAddress"));

        // Place Order click
        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadToServer();
            }
        });

        increaseQuantityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // A tap adds one and a long press adds ten. showQuantity must follow
                // every change so the label matches quantityNum.
                quantityNum += 1;
                showQuantity();
                doAlphaAnim(v);
            }
        });

        increaseQuantityBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view){
                // No cap on the long-press jump, so from 1 it goes to 11, which showQuantity
                // treats as a case that re-enables the minus button.
                quantityNum += 10;
                showQuantity();
                return true;
            }
        });

        decreaseQuantityBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view){
                // Subtracting ten then clamping keeps the floor of 1, e.g. 5 becomes -5 and is
                // clamped to 1.
                quantityNum += -10;
                if(quantityNum < 1){
                    quantityNum = 1;
                }
                showQuantity();
                return true;
            }
        });

        decreaseQuantityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                // At 1 the tap changes nothing and skips the flash animation, but showQuantity
                // still runs and replays the fade to half opacity.
                if(quantityNum > 1){
                    quantityNum += -1;
                    doAlphaAnim(v);
                }
                showQuantity();
            }
        });
        // For a starting quantity above 1 the minus button is faded in and the label set; at 1
        // neither runs here, so the minus button keeps its layout opacity.
        if(quantityNum > 1){
            ObjectAnimator.ofFloat(decreaseQuantityBtn, "alpha", .5f, 1f).setDuration(300).start();
            showQuantity();
        }
        // Analytics
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("EBX Order Form");
        t.send(new HitBuilders.AppViewBuilder().build());
        SyncData.storeCounter("counter_ebx", getApplicationContext());

    }

    private void uploadToServer(){

        final String nameString = nameEditText.getText().toString();
        final String emailString = emailTextView.getText().toString();
        final String phoneString = phoneEditText.getText().toString();
        final String cityString = cityEditText.getText().toString();
        final String zipcodeString = zipcodeEditText.getText().toString();
        final String addressString = addressEditText.getText().toString();
        // Each field is trimmed before the blank check, so whitespace-only input counts as empty;
        // email is not checked.
        if(nameString.trim().equalsIgnoreCase("")||phoneString.trim().equalsIgnoreCase("")||cityString.trim().equalsIgnoreCase("")||zipcodeString.trim().equalsIgnoreCase("")||addressString.trim().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(),"Enter All Fields",Toast.LENGTH_SHORT).show();
        }else if(phoneString.length()<10){
            Toast.makeText(getApplicationContext(),"Enter correct Phone Number",Toast.LENGTH_SHORT).show();
        }else {

            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Please Wait..");
            dialog.setTitle("Placing Your Order");
            // Cancelable, so the user can dismiss the dialog while the request is still in flight.
            dialog.setCancelable(true);
            dialog.show();

            // Store details in User-Details
            SharedPreferences sp = getSharedPreferences("userDetails", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("userPhone", phoneString);
            editor.putString("userCity", cityString);
            editor.putString("userZipcode", zipcodeString);
            editor.putString("userAddress", addressString);
            // commit writes synchronously before the request is queued, so the delivery details
            // are kept even if the order fails; name and email are not saved here.
            editor.commit();

            StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL + "ebXchange/insert-form.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responsee) {
                            dialog.dismiss();
                            // The reply's first character is a status flag and the rest is the
                            // message, e.g. "0Out of stock" shows "Out of stock" and keeps the
                            // form open, while "1Order placed" shows "Order placed" and closes it.
                            if (responsee.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                            } else if (responsee.substring(0, 1).equalsIgnoreCase("0")) {
                                Toast.makeText(getApplicationContext(), responsee.substring(1), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), responsee.substring(1), Toast.LENGTH_LONG).show();
                                // Only when launched from My Orders does it reopen MyOrdersHome
                                // with the static ID from MyOrdersListViewAdapter and the new
                                // quantity; in every success case this screen finishes.
                                if(getIntent().getBooleanExtra("isFromMyOrders",false)) {
                                    Intent intent = new Intent(getApplicationContext(), MyOrdersHome.class);
                                    intent.putExtra("id", MyOrdersListViewAdapter.ID);
                                    intent.putExtra("qty",""+quantityNum);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            // Timeouts and HTTP errors end up here after the retry, with the same
                            // message as an empty reply.
                            Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("n", nameString);
                    params.put("e", emailString);
                    params.put("p", phoneString);
                    params.put("c", cityString);
                    // quantityNum is read when Volley builds the body, not when the button was
                    // tapped.
                    params.put("q", ""+quantityNum);
                    params.put("pin", zipcodeString);
                    params.put("a", addressString);
                    params.put("id", adId);

                    return params;
                }

            };
            // An 8000 ms timeout, one retry and a backoff multiplier of 1, so the retry also waits
            // 8 seconds and an unanswered order fails after about 16 seconds.
            RetryPolicy policy = new DefaultRetryPolicy(8 * 1000,1,1f);
            postRequest.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(postRequest);
        }
    }

    private void doAlphaAnim(View v) {
        // Brief flash from half to full opacity as tap feedback on the pressed button.
        ObjectAnimator.ofFloat(v, "alpha", .5f, 1f).setDuration(300).start();
    }

    private void showQuantity(){
        // At 1 the minus button fades to half opacity to show it can go no lower. Reaching 2 (a
        // tap from 1) or 11 (a long press from 1) fades it back in. Other values leave the opacity
        // unchanged, so a long press from 1 then taps to 12 keeps it at full.
        if(quantityNum == 1) {
            ObjectAnimator.ofFloat(decreaseQuantityBtn, "alpha", 1f, .5f).setDuration(300).start();
        }else if(quantityNum==2||quantityNum==11) {
            ObjectAnimator.ofFloat(decreaseQuantityBtn, "alpha", .5f, 1f).setDuration(300).start();
        }

        quantityTextView.setText(""+quantityNum);
    }

}
