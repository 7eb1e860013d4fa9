package com.mellevio.nikolasapp.mod_core.base

/**
 * Authenticates the user in the backend after a successful email login
 */
internal suspend fun MainActivity.authenticateEmailUser(userId: Int) {
    debug.log(2) {
        "Cloud-Profil-Authentifizierung erfolgreich für User-ID: $userId"
    }
    // The outcome arrives through the callback, which continues tree creation in every case.
    coreDataAdapter.authenticateUser(
        false,
        false,
        EmailAuthenticationSuccessAuthCallback(this, userId)
    )
}
