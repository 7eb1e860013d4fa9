/*
 * Process-wide holder for the application context, the CoreDataAdapter and EmailAccountManager
 * instances and a DebugLogger, reached through getInstance with double-checked locking. Its one
 * behaviour shown is getAndroidId, which reads the device's Android ID from secure settings and
 * substitutes a random identifier when none is available.
 */
package com.mellevio.nikolasapp.mod_core.util.auth;

import android.content.Context;
import android.provider.Settings;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.UUID;

import kotlin.text.StringsKt;

public final class UserAuthenticationManager {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    private static volatile UserAuthenticationManager instance;
    private final Context context;
    private final CoreDataAdapter coreDataAdapter;
    private final EmailAccountManager emailAccountManager;
    private final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(UserAuthenticationManager.class));

    /**
     * Static shortcut to Companion.getInstance. Only the first call's context is used; later calls
     * return the same object whatever context they pass.
     */
    public static UserAuthenticationManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final UserAuthenticationManager getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            UserAuthenticationManager existing = UserAuthenticationManager.instance;
            if (existing != null) {
                return existing;
            }
            UserAuthenticationManager localInstance;
            // Rechecks under the lock so that racing first callers share a single instance built
            // from the application context.
            synchronized (this) {
                localInstance = UserAuthenticationManager.instance;
                if (localInstance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    UserAuthenticationManager userAuthenticationManager = new UserAuthenticationManager(applicationContext);
                    localInstance = userAuthenticationManager;
                    UserAuthenticationManager.instance = userAuthenticationManager;
                }
            }
            return localInstance;
        }

        private Companion() {
        }
    }

    /**
     * Public, so direct construction yields an object separate from the one getInstance shares.
     * Building either kind also creates the EmailAccountManager singleton if it does not exist
     * yet.
     */
    public UserAuthenticationManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.coreDataAdapter = CoreDataAdapter.Companion.getInstance(context);
        this.emailAccountManager = EmailAccountManager.Companion.getInstance(context);
    }

    // Falls back to a random UUID without dashes when the device has no Android ID.
    public final String getAndroidId() {
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null and empty both count as missing. Nothing is stored, so each call on such a device
        // returns a different value: a 36-character UUID string trimmed to 32 hex characters.
        if (androidId == null || androidId.length() == 0) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            return StringsKt.replace(uuid, "-", "", false);
        }
        return androidId;
    }
}
