/*
 * Stores a caller-supplied bitmap as the app's custom icon file and records its path in shared
 * preferences. It works through one process-wide instance, built lazily from the application
 * context. saveCustomIcon writes a PNG to a temporary file, renames it over the final file and
 * then saves the path. It reports success or failure through its callback and never throws an
 * Exception. The Companion's getInstance checks the volatile instance field before and inside a
 * lock, so concurrent first calls create a single object.
 */
package com.mellevio.nikolasapp.mod_core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;

public final class AppIconManager {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(AppIconManager.class));
    /**
     * Volatile, so a thread that takes the lock-free path in getInstance sees a fully built
     * instance once another thread has stored it.
     */
    private static volatile AppIconManager instance;
    private final Context context;
    private final DebugLogger logger;
    private final SharedPreferences prefs;

    /**
     * Only forwards to the private constructor and ignores the marker; getInstance passes null for
     * it.
     */
    public AppIconManager(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static String savedIconMessage(File file) {
        return "Benutzerdefiniertes Icon gespeichert: " + file.getAbsolutePath();
    }

    public final void saveCustomIcon(Bitmap bitmap, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(callback, "callback");
        try {
            // The icon lives in custom_icons under the app's internal files directory. The result
            // of mkdirs is not checked, so if the directory cannot be made, opening the stream
            // throws and the callback receives false.
            File iconDir = new File(this.context.getFilesDir(), "custom_icons");
            if (!iconDir.exists()) {
                iconDir.mkdirs();
            }
            File iconFile = new File(iconDir, "app_icon.png");
            // Encoding into a .tmp sibling first means a failed encode leaves any earlier
            // app_icon.png in place. Only a successful rename swaps the new file in.
            File tempFile = new File(iconDir, "app_icon.png.tmp");
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            try {
                // PNG is lossless, so the quality value 100 does not change the output. A false
                // return from compress becomes an IOException, which the outer handler turns into
                // a false callback.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    throw new IOException("PNG-Kodierung fehlgeschlagen");
                }
            } catch (Throwable th) {
                // Close the stream without losing the original failure
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            fileOutputStream.close();
            if (!tempFile.renameTo(iconFile)) {
                throw new IOException("Icon-Datei konnte nicht ersetzt werden");
            }
            // The path is stored only after the rename has succeeded. apply writes it
            // asynchronously.
            this.prefs.edit().putString("custom_icon_path", iconFile.getAbsolutePath()).apply();
            this.logger.log(2, () -> savedIconMessage(iconFile));
            callback.invoke(Boolean.TRUE);
        } catch (Exception e) {
            this.logger.error("Fehler beim Speichern des benutzerdefinierten Icons", e);
            callback.invoke(Boolean.FALSE);
        }
    }

    /**
     * This constructor is private, so instances come only from getInstance. Preferences use
     * MODE_PRIVATE, so they are private to the app.
     */
    private AppIconManager(Context context) {
        this.context = context;
        this.logger = new DebugLogger(Reflection.getOrCreateKotlinClass(AppIconManager.class));
        this.prefs = context.getSharedPreferences("app_icon_prefs", Context.MODE_PRIVATE);
    }

    public static AppIconManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final AppIconManager getInstance(Context context) {
            AppIconManager appIconManager;
            Intrinsics.checkNotNullParameter(context, "context");
            // Once an instance exists, this read of the volatile field returns it without taking
            // the lock.
            AppIconManager existing = AppIconManager.instance;
            if (existing != null) {
                return existing;
            }
            synchronized (this) {
                // The field is read again inside the lock, because another thread may have created
                // the instance between the first check and entering the monitor.
                appIconManager = AppIconManager.instance;
                if (appIconManager == null) {
                    // The application context is kept instead of the caller's context, so an
                    // Activity passed in is not held by the long-lived instance.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    appIconManager = new AppIconManager(applicationContext, null);
                    AppIconManager.instance = appIconManager;
                }
            }
            return appIconManager;
        }
    }
}
