/*
 * Fetches this device's premium package status from the server repository, turns each package
 * record into a UserPackage and keeps the resulting PremiumStatus in a volatile cache. On a server
 * error it runs the adapter's authorization check, then reads the adapter's boolean premium flag
 * and builds a status with zero add-ons. One instance per process is created lazily from the
 * application context, and clearCache empties the cache.
 */
package com.mellevio.nikolasapp.mod_core.util.premium

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Singleton manager for premium package state.
 *
 * Usage:
 *   val manager = PremiumManager.getInstance(context)
 *   val status = manager.refreshStatus()
 *   if (status.isPremium) { ... }
 */
class PremiumManager private constructor(private val context: Context) {
    companion object {
        @Suppress("StaticFieldLeak")
        @Volatile
        private var instance: PremiumManager? = null

        fun getInstance(context: Context): PremiumManager {
            // The second null check inside the lock stops two racing threads from each creating an
            // instance; the application context is kept so no Activity is held.
            return instance ?: synchronized(this) {
                instance ?: PremiumManager(context.applicationContext).also { instance = it }
            }
        }
    }

    private val debug = DebugLogger(PremiumManager::class)

    private val coreDataAdapter by lazy { CoreDataAdapter.getInstance(context) }
    private val coreDBaseRepository by lazy { CoreDBaseRepository.getInstance(context) }

    @Volatile
    private var cachedStatus: PremiumStatus? = null

    /**
     * Fetch the latest package status from the server.
     * Updates the cache and returns the status.
     */
    suspend fun refreshStatus(allowFallback: Boolean = false): PremiumStatus {
        val deviceId = coreDataAdapter.getDeviceId()

        return when (val result = coreDBaseRepository.getPackageStatus(deviceId)) {
            is Result.Success -> {
                val data = result.data
                val packages = data.packages.map { pkg ->
                    UserPackage(
                        id = pkg.id,
                        packageType = try {
                            // An enum name the app doesn't know, for example "GOLD", becomes ADDON
                            // instead of failing the whole refresh.
                            PackageType.valueOf(pkg.packageType)
                        } catch (_: IllegalArgumentException) {
                            PackageType.ADDON
                        },
                        purchasedAt = pkg.purchasedAt,
                        validFrom = pkg.validFrom,
                        validUntil = pkg.validUntil,
                        purchaseSource = try {
                            // An unknown purchase source string likewise becomes ADMIN_GRANT.
                            PurchaseSource.valueOf(pkg.purchaseSource)
                        } catch (_: IllegalArgumentException) {
                            PurchaseSource.ADMIN_GRANT
                        },
                        status = pkg.status
                    )
                }

                val status = PremiumStatus(
                    hasPremium = data.isPremium,
                    addonCount = data.addonCount,
                    multiplier = data.multiplier,
                    packages = packages
                )

                cachedStatus = status
                status
            }
            is Result.Error -> {
                debug.warn { "Package status failed (${result.errorCode}), falling back to boolean check" }

                // Fall back to the existing isPremiumUser() check
                coreDataAdapter.checkUserAuthorizedForPremiumVersion(allowFallback)
                // Read only after the authorization call above has run with allowFallback passed
                // through.
                val isPremium = coreDataAdapter.isPremiumUser()

                // The multiplier is computed for zero add-ons to match addonCount, and packages
                // keeps its default.
                val status = PremiumStatus(
                    hasPremium = isPremium,
                    addonCount = 0,
                    multiplier = PremiumConfig.computeMultiplier(0)
                )

                // The error path also overwrites the cache, replacing any earlier server-derived
                // status.
                cachedStatus = status
                status
            }
        }
    }

    /**
     * Clear the cached status. Use on account switch.
     */
    fun clearCache() {
        // The cache stays null until refreshStatus runs again.
        cachedStatus = null
    }
}
