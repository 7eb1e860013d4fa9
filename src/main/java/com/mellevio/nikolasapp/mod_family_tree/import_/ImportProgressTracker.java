/*
 * Clears stored import progress flags. clearFlags logs a message at level 2 and then removes every
 * entry in the SharedPreferences file named "import_progress". The constructor is private and
 * INSTANCE is the only object made; every other member is static.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ImportProgressTracker {
    public static final ImportProgressTracker INSTANCE = new ImportProgressTracker();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(ImportProgressTracker.class));
    public static final int $stable = 8;

    private ImportProgressTracker() {
    }

    public static String clearingMessage() {
        return "🧹 Clearing import progress flags";
    }

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("import_progress", Context.MODE_PRIVATE);
        // Throws NullPointerException if the framework returns null, so callers always get a
        // usable SharedPreferences.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    public static void clearFlags(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The message is passed as a lambda rather than as an already built string.
        debug.log(2, () -> clearingMessage());
        // clear() deletes every key in this file, not one particular flag; apply() updates memory
        // at once and writes to disk in the background.
        getPrefs(context).edit().clear().apply();
    }
}
