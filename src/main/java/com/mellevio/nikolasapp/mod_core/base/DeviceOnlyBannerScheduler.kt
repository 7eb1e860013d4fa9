package com.mellevio.nikolasapp.mod_core.base

import android.os.Handler
import android.os.Looper

/**
 * Zeigt den Device-only-Hinweis nach 2 Sekunden ueber den Main-Looper an.
 */
internal fun MainActivity.scheduleDeviceOnlyInfoBanner(): Boolean =
    Handler(Looper.getMainLooper()).postDelayed({
        // Returns true when the post was queued. The banner appears 2000 ms later.
        showDeviceOnlyInfoBanner()
    }, 2000L)
