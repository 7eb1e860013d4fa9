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

/**
 * Runs [block] between "=== BEGIN name ===" and "=== END name ===" lines logged at [level]; the
 * END line is logged even when the block throws.
 */
inline fun <T> PlatformLogger.section(level: Int, name: String, block: () -> T): T {
    log(level) { "=== BEGIN $name ===" }
    try {
        return block()
    } finally {
        log(level) { "=== END $name ===" }
    }
}

inline fun <T> PlatformLogger.section(name: String, block: () -> T): T = section(1, name, block)
