/*
 * Key strings shared by code that reads or writes the cloud profile settings, so both sides use
 * identical text.
 */
package com.mellevio.nikolasapp.mod_core.util.data

/**
 * Schlüssel der gespeicherten Cloud-Profil-Einstellungen.
 */
object StorageKeys {
    const val CLOUD_CODE = "cloud_code"
    const val CLOUD_USER_ID = "cloud_user_id"
    const val CLOUD_LAST_SYNC = "cloud_last_sync"
    const val CLOUD_DEVICES = "cloud_devices"
}
