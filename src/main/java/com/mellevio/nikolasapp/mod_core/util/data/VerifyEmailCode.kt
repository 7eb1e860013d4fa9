/*
 * Records the given email address and marks it as verified locally.
 */
package com.mellevio.nikolasapp.mod_core.util.data

internal fun CoreDataAdapter.verifyEmailCodeStep(email: String) {
    emailLocalStorage.saveEmailAddress(email)
    emailLocalStorage.saveEmailVerificationStatus(true)
}
