package in.evnerex.engineeringbuddy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import in.evnerex.engineeringbuddy.util.KEY;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What every test and the start command share: the stand-in server on 127.0.0.1:80, BASE_URL pointed
 * at it (the code's fixed host names reach it through stubs/server/hosts), and a wait that runs the
 * main looper until a condition holds, for work that other threads (Volley, AsyncTask) hand back to it.
 */
public class Harness {
    private static StubServer server;

    public static synchronized StubServer server() throws IOException {
        KEY.BASE_URL = "http://127.0.0.1/";
        if (server == null) {
            server = StubServer.start(80);
        }
        return server;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
