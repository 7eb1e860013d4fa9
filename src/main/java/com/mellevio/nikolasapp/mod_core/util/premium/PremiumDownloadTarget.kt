package com.mellevio.nikolasapp.mod_core.util.premium

import android.content.Context
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository

/**
 * Resolves which [apkUrl]/[versionCode] a premium download should request, based on the slot
 * the user holds for an order.
 *
 *  - No held slot: the saved URL and the saved version.
 *  - Held slot that is ready: the URL and version the server returns for that slot.
 *  - Held slot that is not ready: no URL and no version.
 */
object PremiumDownloadTarget {

    data class Target(val apkUrl: String?, val versionCode: Int?)

    /**
     * The slot the user's [orderRef] holds, taken from the last segment of its installed
     * `com.sokapps.nijio.` package. Empty if there is no such package or it isn't installed.
     */
    fun heldSlot(context: Context, orderRef: String): String {
        val own = PremiumPackages.packageFor(context, orderRef)
        /**
         * Only packages under this prefix yield a slot, so the last segment is never taken from an
         * unrelated package name.
         */
        if (own == null || !own.startsWith("com.sokapps.nijio.")) return ""
        return try {
            // The result is unused: this call only checks that the package is installed and throws
            // if it is absent. For example, com.sokapps.nijio.s1 gives slot s1.
            context.packageManager.getPackageInfo(own, 0)
            own.substringAfterLast('.')
        } catch (_: Exception) {
            ""
        }
    }

    /** Resolves the download target for [orderRef]. */
    suspend fun forOrder(
        context: Context,
        repository: CoreDBaseRepository,
        orderRef: String,
        savedApkUrl: String?,
        savedVersionCode: Int?,
        packageName: String,
    ): Target {
        val slot = heldSlot(context, orderRef)
        if (slot.isEmpty()) return Target(savedApkUrl, savedVersionCode)
        val info = repository.getPremiumAppVersion(orderRef, slot, packageName)
        // With a held slot the saved URL is never used. A missing or unready answer gives both
        // fields null.
        return if (info != null && info.ready) Target(info.apkUrl, info.versionCode)
        else Target(null, null)
    }
}
