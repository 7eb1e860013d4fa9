package com.mellevio.nikolasapp.mod_core.util.data

internal suspend fun CoreDataAdapter.performCloudDisconnectSteps() {
    val rememberedEmail = coreCacheRepository.rememberedEmail
    // An existing remembered login is never overwritten; the address is copied before
    // clearEmailData wipes it.
    if (rememberedEmail.isNullOrEmpty()) {
        val emailAddress = coreCacheRepository.emailAddress
        if (!emailAddress.isNullOrEmpty()) {
            coreCacheRepository.saveRememberedLogin(emailAddress, coreCacheRepository.password.orEmpty())
        }
    }
    coreCacheRepository.clearEmailData()
    clearRemoteDeviceCache()
}
