/*
 * Clears cached email data and the remote device cache, first keeping the current login as
 * remembered if none is.
 */
package com.mellevio.nikolasapp.mod_core.util.data

internal suspend fun CoreDataAdapter.performCloudDisconnectSteps() {
    val rememberedEmail = coreCacheRepository.getRememberedEmail()
    if (rememberedEmail.isNullOrEmpty()) {
        val emailAddress = coreCacheRepository.getEmailAddress()
        if (!emailAddress.isNullOrEmpty()) {
            // A missing password is saved as empty.
            coreCacheRepository.saveRememberedLogin(emailAddress, coreCacheRepository.getPassword().orEmpty())
        }
    }
    coreCacheRepository.clearEmailData()
    clearRemoteDeviceCache()
}
