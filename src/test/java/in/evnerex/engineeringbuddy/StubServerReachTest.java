package in.evnerex.engineeringbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StubServerReachTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Harness.server also points BASE_URL at the local server, and it starts that server only
        // once for all tests.
        server = Harness.server();
    }

    @Test
    public void usageSyncReachesTheServerThroughTheCodesFixedHost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The user id set here is the key the server's scores map is checked under below.
        context.getSharedPreferences(KEY.USER_DETAILS, Context.MODE_PRIVATE).edit()
                .putString(KEY.IS_REGISTERED, "yes").putString(KEY.USER_ID, "u-sync").commit();
        SyncData.storeCounter(KEY.BOOKS_ALL, context);

        SyncData.SyncDataToServer(context);

        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits only for an entry to appear; its JSON text is checked after.
                return server.scores.containsKey("u-sync");
            }
        });
        assertTrue(server.scores.get("u-sync").contains("\"counter_books\":2"));
    }

    @Test
    public void volleyReachesTheServerThroughBaseUrl() throws Exception {
        // A one-slot array lets the anonymous listener hand back the response; Volley delivers it
        // on the main looper, which waitFor keeps running.
        final String[] answer = new String[1];
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST,
                KEY.BASE_URL + "gcm/registerGCM.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }
        }, null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", "u-base");
                params.put("college", "K.J. Somaiya College of Engineering");
                return params;
            }
        });

        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        // The POSTed params reached the server, which stores them in its users map under the sent
        // id.
        assertEquals("K.J. Somaiya College of Engineering", server.users.get("u-base").get("college"));
    }
}
