/*
 * Counts feature use in the USER_DETAILS preferences and uploads those counts. storeCounter
 * increments one named counter and a shared total. SyncDataToServer runs only for a registered
 * user. It packs the counters, the app version and the scores into one JSON string and posts it
 * with the user id through the app's Volley queue, ignoring both response and error.
 */
package in.evnerex.engineeringbuddy.util;

import static in.evnerex.engineeringbuddy.util.KEY.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.ProfileUpdateMaster;
import in.evnerex.engineeringbuddy.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncData {
	public static void storeCounter(String FILE_NAME, Context context) {
		SharedPreferences prefsRead = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
		int counter;
		// Both values start from 1 when missing, so the first call stores 2 for the named key and
		// 2 for the total.
		counter = prefsRead.getInt("counter", 1);
		SharedPreferences.Editor editor = prefsRead.edit();
		int fileCounter = prefsRead.getInt(FILE_NAME, 1);
		editor.putInt(FILE_NAME, fileCounter + 1);
		editor.putInt("counter", counter + 1);
		// commit writes synchronously, so the new values are stored before the method returns.
		editor.commit();
	}

	public static void SyncDataToServer(final Context context) {
		final SharedPreferences sp = context.getSharedPreferences(USER_DETAILS,
				Context.MODE_PRIVATE);
		if (Util.isRegistered(context)) {
			JSONObject jo = new JSONObject();
			// Sent unchanged if any put throws JSONException, because the empty catch leaves json
			// as it is.
			String json = KEY.INFINITY;
			try {
				jo.put(APP_VERSION, context.getResources().getString(R.string.version));
				jo.put(ATT_ALL, sp.getInt(ATT_ALL, 0));
				jo.put(BOOKS_ALL, sp.getInt(BOOKS_ALL, 0));
				jo.put(CLASS_ALL, sp.getInt(CLASS_ALL, 0));
				jo.put(COLLEGE_ALL, sp.getInt(COLLEGE_ALL, 0));
				jo.put(DISCUSSION_ALL, sp.getInt(DISCUSSION_ALL, 0));
				jo.put(FEST_ALL, sp.getInt(FEST_ALL, 0));
				jo.put(NEWS_ALL, sp.getInt(NEWS_ALL, 0));
				jo.put(NOTIFICATIONS_ALL, sp.getInt(NOTIFICATIONS_ALL, 0));
				jo.put(SYLLABUS_ALL, sp.getInt(SYLLABUS_ALL, 0));
				jo.put(TT_ALL, sp.getInt(TT_ALL, 0));
				jo.put(TP_ALL, sp.getInt(TP_ALL, 0));
				jo.put(WEBVIEW_ALL, sp.getInt(WEBVIEW_ALL, 0));
				jo.put(FM_ALL, sp.getInt(FM_ALL, 0));
				jo.put(EBX_ALL, sp.getInt(EBX_ALL, 0));
				jo.put(AD_ON_SCREEN, sp.getInt(AD_ON_SCREEN, 0));
				jo.put(USER_SCORES, new JSONArray(ProfileUpdateMaster.getScores(context)));
				// Missing values are read as 0 here, while storeCounter starts them from 1, so a
				// counter that was never incremented is sent as 0.
				jo.put("counter", sp.getInt("counter", 0));
				json = jo.toString();
			} catch (JSONException e) {
			}
			// Copied into a final local so the anonymous request can read it in getParams.
			final String finalJson = json;
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					"http://sync-host.example/ebjson/eb-php/sync.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Do nothing in silence.
						}
					}
			) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("uid", sp.getString(USER_ID, "nr"));
					params.put("score", finalJson);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
	}
}
