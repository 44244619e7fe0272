/*
 * Registers the device with Google Cloud Messaging and reports the registration to the app's
 * server. If Play Services are available, the constructor starts an AsyncTask that gets a
 * registration ID off the main thread. onPostExecute then passes a non-empty ID and the primary
 * e-mail to storeRegIdinServer. That method posts them, with stored user details, through the
 * AppController request queue and saves them in preferences after a successful response.
 */
package in.evnerex.engineeringbuddy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RegisterGCM
{
    AsyncTask<Void, Void, String> createRegIdTask;

    public static final String REG_ID="regId";
    public static final String EMAIL_ID="eMailId";
    GoogleCloudMessaging gcmObj;
    String regId="";
    Context applicationContext;

    public RegisterGCM(Context applicationContext)
    {
        this.applicationContext = applicationContext;
        // Without Play Services, no registration is attempted and no error is reported.
        if(checkPlayServices())
        {
            registerInBackground(Util.getPrimaryEmailID(applicationContext));
        }
    }
    private void registerInBackground(final String emailID)
    {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params)
            {
                String msg ="";
                try
                {
                    // The GCM instance is created lazily and kept in the field, so later calls on
                    // this object reuse it.
                    if (gcmObj == null)
                    {
                        gcmObj = GoogleCloudMessaging.getInstance(applicationContext);
                    }
                    // regId is written here on the worker thread and read in onPostExecute on the
                    // main thread. If register throws, regId keeps its earlier value, "" at first,
                    // and no server call follows.
                    regId = gcmObj.register("YOUR_GCM_SENDER_ID");
                    msg = "Registration ID :" + regId;

                }
                catch (IOException ex)
                {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg)
            {
                // Only regId decides the next step; the returned message is not used.
                if (!TextUtils.isEmpty(regId))
                {
                    storeRegIdinServer(applicationContext,regId,emailID);
                }
            }
        }.execute(null, null, null);
    }
    private void storeRegIdinServer(final Context context,final String regId,final String emailID) {

        SharedPreferences prefsRead = context.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
        // Each user detail falls back to "na", so the request always carries all seven fields.
        final String year = prefsRead.getString("userYear", "na");
        final String branch = prefsRead.getString("userStream", "na");
        final String college = prefsRead.getString("userCollege", "na");
        final String CGID = prefsRead.getString("CGID", "na");

        StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL+"gcm/registerGCM.php", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                // Saves only after a successful server reply, into the "UserDetails" preferences
                // file. An error response leaves preferences unchanged.
                SharedPreferences prefs = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(REG_ID, regId);
                editor.putString(EMAIL_ID, emailID);
                editor.commit();
            }
        },

                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls this when it builds the POST body and sends the map as form
                // parameters; platform comes from the version string resource.
                Map<String, String> params = new HashMap<String, String>();
                params.put("regId", regId);
                params.put("email", emailID);
                params.put("platform", applicationContext.getResources().getString(R.string.version));
                params.put("stream",branch);
                params.put("year",year);
                params.put("college",college);
                params.put("cgid",CGID);
                return params;
            }
        };
        // Queues the request and returns at once; the listeners run later.
        AppController.getInstance().addToRequestQueue(postRequest);

    }

    private boolean checkPlayServices()
    {
        // Any result other than SUCCESS, such as Play Services missing or out of date, counts as
        // unavailable.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(applicationContext);
        if (resultCode == ConnectionResult.SUCCESS)
            return true;
        else
            return false;
    }
}
