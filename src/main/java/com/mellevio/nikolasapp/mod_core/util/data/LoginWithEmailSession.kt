/*
 * Persists a successful email login: address, verified flag, local user id and any non-blank
 * username.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.util.Result

internal fun CoreDataAdapter.saveLoginWithEmailSession(result: Result<CoreDBaseRepository.EmailLoginData>): Unit? {
    // The cast requires a Success and smart-casts result for the lines below.
    emailLocalStorage.saveEmailAddress((result as Result.Success<CoreDBaseRepository.EmailLoginData>).data.email)
    emailLocalStorage.saveEmailVerificationStatus(true)
    saveLocalUserId(result.data.userId)
    // Yields null when there is no usable username
    return result.data.username
        ?.takeIf { it.isNotBlank() }
        ?.let(::saveUsername)
}
