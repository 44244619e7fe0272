/*
 * Stand-in for Google Cloud Messaging (push through Google's servers, which can't be reached here).
 * register answers without the network: the registration ID is made from this install (the app's
 * package and the device's ANDROID_ID) and the sender IDs, so each call for the same app and sender
 * gives the same ID. No pushes are delivered.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleCloudMessaging {
    private final String install;

    private GoogleCloudMessaging(String install) {
        this.install = install;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getPackageName() + "/"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public String register(String... senderIds) throws IOException {
        String from = install + "/" + TextUtils.join(",", senderIds);
        return UUID.nameUUIDFromBytes(from.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
