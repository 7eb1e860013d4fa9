/*
 * Shows one welcome message after auto-login. A build with its own order reference gets its own
 * toast. Otherwise a server-supplied message is preferred, with a local string as fallback.
 */
package com.mellevio.nikolasapp.mod_core.base

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Shows personalized welcome message for successful auto-login
 */
internal suspend fun MainActivity.showWelcomeAfterAutoLogin(userData: CoreDataAdapter.AutoLoginApiUserData) {
    // The session type email_pending selects the verification-pending text.
    val fallbackMessage = if (userData.sessionType == "email_pending") {
        getString(R.string.email_welcome_verification_pending)
    } else {
        getString(R.string.email_welcome_login_success)
    }

    if (com.mellevio.nikolasapp.mod_core.util.BuildDefaults.ownOrderRef(this) != null) {
        showWelcomeMessageToast(userData.userId)
        return
    }

    val welcomeResult = coreDataAdapter.getWelcomeMessage(userData.userId)
    // A failed request, missing data or a blank message all become null, which sends control to
    // the fallback.
    val customMessage = when (welcomeResult) {
        is Result.Success -> welcomeResult.data?.message
        else -> null
    }?.trim()
        ?.takeIf { it.isNotEmpty() }

    if (customMessage != null) {
        showCustomToast(customMessage)
    } else {
        com.mellevio.nikolasapp.mod_core.util.AppMessage.show(this, fallbackMessage)
    }
}
