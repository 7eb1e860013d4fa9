/*
 * Lazily created, process-wide single instance holding the application context, the shared
 * CoreDataAdapter and a class-tagged DebugLogger. Companion.getInstance is the entry point: it
 * returns the stored instance when one is set and otherwise builds one under a lock. The context
 * passed on that first call is the only one ever kept.
 */
package com.mellevio.nikolasapp.mod_core.util.auth;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EmailAccountManager {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    /**
     * Volatile so that a thread taking the unlocked fast path sees a fully constructed instance.
     */
    private static volatile EmailAccountManager instance;
    private final Context context;
    private final CoreDataAdapter coreDataAdapter;
    private final DebugLogger debug;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final EmailAccountManager getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            EmailAccountManager existing = EmailAccountManager.instance;
            if (existing != null) {
                return existing;
            }
            EmailAccountManager localInstance;
            // Re-reads the field under the Companion lock so that two threads racing past the null
            // check create only one instance.
            synchronized (this) {
                localInstance = EmailAccountManager.instance;
                if (localInstance == null) {
                    // The application context outlives any Activity, so the kept instance does not
                    // hold on to a shorter-lived context.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    EmailAccountManager emailAccountManager = new EmailAccountManager(applicationContext, null);
                    localInstance = emailAccountManager;
                    EmailAccountManager.instance = emailAccountManager;
                }
            }
            return localInstance;
        }

        private Companion() {
        }
    }

    public EmailAccountManager(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private EmailAccountManager(Context context) {
        this.context = context;
        this.debug = new DebugLogger(Reflection.getOrCreateKotlinClass(EmailAccountManager.class));
        this.coreDataAdapter = CoreDataAdapter.Companion.getInstance(context);
    }
}
