/*
 * Stores a user's welcome message stamped with the current epoch time in milliseconds.
 */
package com.mellevio.nikolasapp.mod_core.util.data

internal fun CoreDataAdapter.saveWelcomeMessageStep(userId: Int, message: String) {
    welcomeMessageLocalStorage.saveWelcomeMessage(
        userId,
        message,
        System.currentTimeMillis()
    )
}
