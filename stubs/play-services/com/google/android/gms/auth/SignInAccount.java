/*
 * Stand-in for Google account sign-in (a sign-in service, not rebuilt): signing in always succeeds
 * with the device's e-mail account, an id fixed by that address and a display name made from it.
 * The account has no picture, so the photo is "none", the value the app uses for "no picture".
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.Locale;
import java.util.UUID;

public class SignInAccount {
    public final String id;
    public final String displayName;
    public final String email;
    public final String photoUrl = "none";

    private SignInAccount(String email) {
        this.email = email;
        this.id = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ENGLISH).getBytes()).toString().replace("-", "");
        this.displayName = displayName(email);
    }

    public static SignInAccount signIn(Context context) {
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                return new SignInAccount(account.name);
            }
        }
        return new SignInAccount("default.user@mail.example");
    }

    /** "john.doe92@mail.example" gives "John Doe". */
    private static String displayName(String email) {
        String local = email.substring(0, email.indexOf('@'));
        StringBuilder name = new StringBuilder();
        for (String part : local.split("[._+\\-0-9]+")) {
            if (part.length() == 0)
                continue;
            if (name.length() > 0)
                name.append(' ');
            name.append(part.substring(0, 1).toUpperCase(Locale.ENGLISH)).append(part.substring(1));
        }
        return name.length() > 0 ? name.toString() : local;
    }
}
