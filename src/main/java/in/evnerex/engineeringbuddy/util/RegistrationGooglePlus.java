package in.evnerex.engineeringbuddy.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.SignInAccount;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.RegisterGCM;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in and account creation, started by Util.register with the extra "type": the class name of
 * the screen to return to.
 *
 * The Google account sign-in goes through its stand-in (stubs/play-services SignInAccount). Then
 * the user is registered with the app's server
 * (gcm/registerGCM.php, the profile request ProfileUpdateMaster also sends), the profile is saved
 * in "userDetails" with isRegistered "yes", push registration starts (RegisterGCM), and the screen
 * named in "type" is brought back with KEY.IS_LOGIN_SUCCESS=true, which it gets in onNewIntent.
 * While the server request runs, isRegistered is "almost" (signed in, not yet registered); it stays
 * so if the request fails, and SplashScreen then reopens Registration_Sign_In.
 */
public class RegistrationGooglePlus extends AppCompatActivity {

    private ProgressDialog prgDialog;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");

        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage("Signing in...");
        prgDialog.setCancelable(false);
        prgDialog.show();

        signIn();
    }

    /**
     * Google account sign-in, through its stand-in in stubs/play-services.
     */
    private void signIn() {
        SignInAccount account = SignInAccount.signIn(getApplicationContext());
        registerInServer(account.id, account.displayName, account.email, account.photoUrl);
    }

    private void registerInServer(final String id, final String name, final String email, final String image) {
        final SharedPreferences prefs = getSharedPreferences(KEY.USER_DETAILS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY.IS_REGISTERED, "almost").commit();

        StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL + "gcm/registerGCM.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(KEY.USER_ID, id);
                        editor.putString(KEY.USER_NAME, name);
                        editor.putString(KEY.USER_EMAIL, email);
                        editor.putString(KEY.USER_IMAGE, image);
                        editor.putString(KEY.IS_REGISTERED, "yes");
                        editor.commit();
                        new RegisterGCM(getApplicationContext());
                        prgDialog.dismiss();
                        returnToCaller();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        prgDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("regId", getSharedPreferences("UserDetails", Context.MODE_PRIVATE).getString(RegisterGCM.REG_ID, "none"));
                params.put("id", id);
                params.put("name", name);
                params.put("email", email);
                params.put("stream", prefs.getString(KEY.USER_STREAM, "na"));
                params.put("year", prefs.getString(KEY.USER_YEAR, "na"));
                params.put("college", prefs.getString(KEY.USER_COLLEGE, "na"));
                params.put("cgid", prefs.getString(KEY.USER_CGID, "na"));
                params.put("platform", getResources().getString(R.string.version));
                params.put("image", image);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Brings the waiting screen back to the top (CLEAR_TOP closes this one above it, SINGLE_TOP
     * delivers the intent to its onNewIntent instead of creating it again).
     */
    private void returnToCaller() {
        if (type != null) {
            Intent intent = new Intent();
            intent.setClassName(getApplicationContext(), type);
            intent.putExtra(KEY.IS_LOGIN_SUCCESS, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (prgDialog != null && prgDialog.isShowing())
            prgDialog.dismiss();
        super.onDestroy();
    }
}
