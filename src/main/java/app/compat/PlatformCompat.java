/*
 * Picks a PlatformHelper implementation once, at construction, from the running Android API level.
 */
package app.compat;

import android.os.Build;

import platform.PermanentDeleteSuccessSupplier;
import platform.PlatformHelper;
import platform.RestoreFocusMessageSupplier;
import util.ArrayConverter;

public final class PlatformCompat implements CompatProvider {

    public final PlatformHelper service;

    public PlatformCompat() {
        // API level 34 and newer get RestoreFocusMessageSupplier.INSTANCE; older levels get
        // PermanentDeleteSuccessSupplier.INSTANCE.
        this.service = (Build.VERSION.SDK_INT >= 34) ? RestoreFocusMessageSupplier.INSTANCE : PermanentDeleteSuccessSupplier.INSTANCE;
        ArrayConverter.listOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
