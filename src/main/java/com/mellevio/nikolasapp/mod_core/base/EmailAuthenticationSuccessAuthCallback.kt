package com.mellevio.nikolasapp.mod_core.base

import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Continues with the automatic family tree creation once authentication has finished
 */
internal class EmailAuthenticationSuccessAuthCallback(
    private val activity: MainActivity,
    private val userId: Int
) : CoreDataAdapter.AuthCallback {
    /**
     * Every outcome creates the family tree; only a successful authentication refreshes the
     * options menu.
     */
    override fun onAuthenticated(deviceRegistration: DeviceRegistration) {
        activity.createAutoFamilyTreeAfterRegistration(userId)
        activity.invalidateOptionsMenu()
    }

    override fun onError(message: String) {
        // Fallback: Wir versuchen es trotzdem, auch bei Auth-Fehler
        activity.createAutoFamilyTreeAfterRegistration(userId)
    }

    override fun onUnauthorized(message: String) {
        activity.createAutoFamilyTreeAfterRegistration(userId)
    }
}
