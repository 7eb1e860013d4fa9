/*
 * Applies auto-login data to local state. It stores the user id, then sets or clears the email
 * data according to the session type, and can drop the portrait cache. The user id is saved both
 * before and after those steps.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import kotlinx.coroutines.CoroutineScope

internal class EstablishAutoLoginSessionAction(
    private val autoLoginData: CoreDataAdapter.AutoLoginData,
    private val adapter: CoreDataAdapter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null user_id becomes 0, and the check below skips 0.
        val userId = autoLoginData.user_id ?: 0
        if (userId > 0) adapter.saveLocalUserId(userId)

        // An unknown or null session type matches no branch, so the stored email data is left
        // unchanged.
        when (autoLoginData.session_type) {
            "device_only" -> adapter.clearEmailData()
            "email_verified" -> {
                val email = autoLoginData.email
                // A null or empty email leaves the email, verification flag and username as they
                // were.
                if (!email.isNullOrEmpty()) {
                    adapter.saveEmailAddress(email)
                    adapter.saveEmailVerificationStatus(true)
                    // A null or blank username is not saved, so any username stored earlier stays.
                    autoLoginData.username
                        ?.takeIf { it.isNotBlank() }
                        ?.let { adapter.saveUsername(it) }
                }
            }
            "email_pending" -> {
                val email = autoLoginData.email
                if (!email.isNullOrEmpty()) {
                    adapter.saveEmailAddress(email)
                    adapter.saveEmailVerificationStatus(false)
                    autoLoginData.username
                        ?.takeIf { it.isNotBlank() }
                        ?.let { adapter.saveUsername(it) }
                }
            }
        }

        if (autoLoginData.clear_cache) {
            adapter.coreCacheRepository.invalidatePortraitCache()
        }

        // Only a positive user_id is saved here, as with the early save; 0 or a negative id is
        // skipped.
        autoLoginData.user_id?.takeIf { it > 0 }?.let { adapter.saveLocalUserId(it) }
    }
}
