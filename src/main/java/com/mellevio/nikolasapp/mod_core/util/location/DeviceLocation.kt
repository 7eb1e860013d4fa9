/*
 * Reads the device position through the platform LocationManager. current() checks permission,
 * then checks that location is switched on, then picks the first enabled provider and waits for
 * one fresh fix. When no fix comes, it falls back to lastKnownRough(). hasPermission() gates both
 * position reads, and current() logs each null outcome at level 2 and a found position at level 3.
 */
package com.mellevio.nikolasapp.mod_core.util.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Gerätestandort über den LocationManager: Berechtigung, Systemschalter, aktuelle Position und
 * letzte bekannte grobe Position.
 */
object DeviceLocation {
    private val debug = DebugLogger(DeviceLocation::class)

    /** Fine or coarse location is enough. */
    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** The system location switch. */
    fun isEnabled(context: Context): Boolean {
        // A missing LocationManager service counts as switched off.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** The most recent position any enabled provider still holds, or null. */
    @SuppressLint("MissingPermission")
    fun lastKnownRough(context: Context): Location? {
        // Without permission the provider query is skipped, and the MissingPermission lint
        // suppression above rests on this check.
        if (!hasPermission(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // Only enabled providers are asked. A provider that throws or holds no position is
        // dropped, the newest by time wins, and with none left the result is null.
        return manager.getProviders(true)
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
    }

    /**
     * A fresh position from the best enabled provider, waiting at most 15 seconds; the last known
     * position when none comes. Null without permission or with location switched off.
     */
    @SuppressLint("MissingPermission")
    suspend fun current(context: Context): Location? {
        if (!hasPermission(context)) {
            debug.log(2) { noPermissionMessage() }
            return null
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager == null || !LocationManagerCompat.isLocationEnabled(manager)) {
            debug.log(2) { noLocationServiceMessage() }
            return null
        }
        // Fine permission is read separately because GPS is offered only with it, so with coarse
        // permission alone the search starts at the network provider.
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // The order sets the preference, GPS then network then passive, and the first enabled one
        // is chosen. If none is enabled, provider is null and the result comes straight from
        // lastKnownRough.
        val provider = listOfNotNull(
            LocationManager.GPS_PROVIDER.takeIf { fine },
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER,
        ).firstOrNull { manager.isProviderEnabled(it) }
        val fix = provider?.let {
            // After 15000 ms the wait is cancelled and yields null, which also sends control to
            // lastKnownRough. A provider that delivers a null location does the same.
            withTimeoutOrNull(15_000L) {
                suspendCancellableCoroutine { cont ->
                    val signal = CancellationSignal()
                    // Cancelling the coroutine, including through the timeout, cancels the
                    // platform request through the signal.
                    cont.invokeOnCancellation { signal.cancel() }
                    // The callback runs on the main-thread executor and resumes only while the
                    // coroutine is still waiting.
                    LocationManagerCompat.getCurrentLocation(
                        manager, it, signal, ContextCompat.getMainExecutor(context)
                    ) { location -> if (cont.isActive) cont.resume(location) }
                }
            }
        } ?: lastKnownRough(context)
        // A found position is logged at the more detailed level 3 with latitude, longitude,
        // accuracy and provider.
        if (fix == null) debug.log(2) { noFixMessage() } else debug.log(3) { describeLocation(fix) }
        return fix
    }

    private fun noPermissionMessage() = "Keine Standort-Berechtigung"

    private fun noLocationServiceMessage() = "Standortdienst ausgeschaltet"

    private fun noFixMessage() = "Kein Standort ermittelt"

    private fun describeLocation(location: Location) =
        "Standort: ${location.latitude}, ${location.longitude} (±${location.accuracy} m, ${location.provider})"
}
