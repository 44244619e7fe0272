/*
 * Stand-in for Google Play services' availability check. It answers SUCCESS, as on a phone that has
 * Play services, so the app's push registration (RegisterGCM) runs against the GCM stand-in.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
