/*
 * Stand-in for Google Play services' availability check. No Play services run here, so it answers
 * SERVICE_MISSING and the app skips push registration as it does on a device without them.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
