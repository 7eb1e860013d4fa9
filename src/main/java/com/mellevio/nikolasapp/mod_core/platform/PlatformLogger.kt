package com.mellevio.nikolasapp.mod_core.platform

// Gemeinsame Schnittstelle für Logger
interface PlatformLogger {
    /**
     * The message is a lambda, so an implementation can skip building it when the level is not
     * logged.
     */
    fun log(level: Int, message: () -> String)
    fun error(message: String, throwable: Throwable? = null)
    fun warn(message: () -> String)
}
