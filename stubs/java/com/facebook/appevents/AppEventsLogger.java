// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook app events SDK, facebook-core, not
// used here because the project carries its own com.facebook.CallbackManager). Only the anonymous
// device id that PremiumHelper hands to Adapty: a random id kept in the app's preferences.
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppEventsLogger {
    private static final String PREFS = "com.facebook.sdk.appEventPreferences";
    private static final String KEY = "anonymousAppDeviceGUID";

    public static String getAnonymousAppDeviceGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = "XZ" + UUID.randomUUID();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
