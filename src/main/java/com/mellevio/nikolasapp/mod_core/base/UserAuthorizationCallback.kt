/*
 * Routes the three outcomes of the device authorization check back into MainActivity.
 * Authenticated and unregistered devices both go on to initializeApp, so startup continues either
 * way; only an error halts it and shows the connection-error dialog instead.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.util.Log
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Callback-Implementierung fuer CoreDataAdapter.AuthCallback, die Autorisierungs-Ergebnisse behandelt.
 */
internal class UserAuthorizationCallback(private val activity: MainActivity) : CoreDataAdapter.AuthCallback {
    override fun onAuthenticated(deviceRegistration: DeviceRegistration) {
        with(activity) {
            debug.log(Log.VERBOSE) { "Gerät ist autorisiert - User ID: ${deviceRegistration.id}" }
            updatePortrait(deviceRegistration.id)
            initializeApp()
        }
    }

    override fun onUnauthorized(message: String) {
        with(activity) {
            debug.log(Log.VERBOSE) { "Gerät ist nicht registriert: $message" }
            // An unregistered device passes 0 to updatePortrait, where an authenticated one passes
            // its registration id.
            updatePortrait(0)
            initializeApp()
        }
    }

    override fun onError(message: String) {
        with(activity) {
            debug.error("Fehler bei der Autorisierungsprüfung: $message")
            showConnectionErrorDialog(coreDataAdapter.getDeviceId())
        }
    }
}
