package com.mellevio.nikolasapp.mod_core.base

/**
 * 🔐 Fehlerbehandlung im normalen Autorisierungsflow
 */
suspend fun MainActivity.recoverFromInitializationError() {
    // This only forwards to handleInitializationError and adds no handling of its own.
    handleInitializationError()
}
