/*
 * Holds the device's bearer token in a volatile static field and mirrors it into private
 * SharedPreferences. init stores the application context and loads any saved token. update then
 * replaces both the cached and the saved value. getToken reads only the cached field, which
 * RetrofitClient's auth interceptor uses to build the Authorization header.
 */
package com.mellevio.nikolasapp.mod_core.network;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.text.StringsKt;

/**
 * DeviceAuthToken: Verwaltet das Bearer-Token des Geräts.
 * - init() setzt den App-Context und lädt ein gespeichertes Token aus SharedPreferences
 * - update() aktualisiert das Token in SharedPreferences und im In-Memory-Cache
 */
public final class DeviceAuthToken {
    public static final DeviceAuthToken INSTANCE = new DeviceAuthToken();
    public static final int $stable = 8;

    private static final String PREFS_NAME = "device_auth";
    private static final String KEY_TOKEN = "auth_token";

    /**
     * Volatile so that a token set on one thread is seen by OkHttp's network threads without
     * locking.
     */
    private static volatile Context appContext = null;
    private static volatile String token = null;

    private DeviceAuthToken() {}

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // This replaces whatever token is cached, even one set by an earlier update, with the
        // stored value, which is null if none was saved.
        token = prefs.getString(KEY_TOKEN, null);
    }

    public static void update(String newToken) {
        // Null or blank tokens are ignored, so update can never clear the token.
        if (newToken != null && !StringsKt.isBlank(newToken)) {
            token = newToken;
            // Before init has run the context is null, so the token lives only in memory and is
            // lost when the process ends.
            Context context = appContext;
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updatedEditor = editor.putString(KEY_TOKEN, newToken);
                        if (updatedEditor != null) {
                            // apply writes to disk asynchronously; the cached field is already
                            // current, so getToken does not wait for it.
                            updatedEditor.apply();
                        }
                    }
                }
            }
        }
    }

    public static String getToken() {
        return token;
    }
}
