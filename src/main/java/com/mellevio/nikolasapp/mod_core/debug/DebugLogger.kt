package com.mellevio.nikolasapp.mod_core.debug

import android.util.Log
import kotlin.reflect.KClass

/**
 * Debug-Logger mit Debug-Levels pro Klasse bzw. Modul.Package.Klasse.
 */
class DebugLogger(kClass: KClass<*>) {
    /**
     * Anonymous and local classes have no simpleName and get "Unknown" as their tag.
     */
    private val className = kClass.simpleName ?: "Unknown"
    private val fullPackageName = kClass.java.`package`?.name ?: ""
    private val moduleAndPackage = extractModuleAndPackage(fullPackageName)
    private val moduleName = moduleAndPackage?.first
    private val packageName = moduleAndPackage?.second
    val debugLevel: Int
    val tag: String = className

    companion object {
        // Levels for log(level): a message is written when its level is at most the class level.
        const val INFO = 1
        const val DEBUG = 2
        const val VERBOSE = 3

        /**
         * Example: "com.mellevio.nikolasapp.mod_core.debug" gives ("mod_core", "debug"). Only
         * the first "mod_" segment counts. Null if there is none or it is the last segment.
         */
        fun extractModuleAndPackage(fullPackageName: String): Pair<String, String>? {
            val parts = fullPackageName.split('.')
            // Suche nach dem mod_-Segment
            val modIndex = parts.indexOfFirst { it.startsWith("mod_") }
            if (modIndex < 0 || modIndex >= parts.size - 1) return null
            val mod = parts[modIndex]
            val rest = parts.drop(modIndex + 1).joinToString(".")
            // Catches trailing empty segments, e.g. "a.mod_x." splits into ["a", "mod_x", ""].
            if (rest.isEmpty()) return null
            return mod to rest
        }
        // Hier zentral verwalten
        val classDebugLevels = mutableMapOf<String, Int>()

        var GLOBAL_DEBUG_LEVEL = 0

        /**
         * Lookup order is most specific first, e.g. "mod_core.debug.DebugLogger", then
         * "DebugLogger", then the global level.
         */
        fun getDebugLevel(
            className: String,
            moduleName: String?,
            packageName: String?
        ): Int {
            // 1. Volle Modul.Package.Klasse
            if (moduleName != null && packageName != null) {
                val fullKey = "$moduleName.$packageName.$className"
                classDebugLevels[fullKey]?.let { return it }
            }
            // 2. Fallback: Nur Klasse
            classDebugLevels[className]?.let { return it }
            // 3. Global
            return GLOBAL_DEBUG_LEVEL
        }
    }

    /** Named levels for log(level): a message shows when its level is at most the class's level. */
    object LogLevel {
        const val WARNING = 1
        const val INFO = 2
        const val DEBUG = 3
    }

    init {
        // The level is resolved once per instance. Later changes to classDebugLevels or
        // GLOBAL_DEBUG_LEVEL are not seen by existing loggers.
        debugLevel = getDebugLevel(className, moduleName, packageName)
    }

    fun log(level: Int, message: () -> String) {
        // The message lambda runs only when the level passes, so building the text costs nothing
        // when filtered out.
        if (level <= debugLevel) {
            val text = message()
            Log.d(tag, "§$text")
        }
    }

    /**
     * Runs [body] between "=== BEGIN name ===" and "=== END name ===" lines written at [level];
     * the END line is written even when the body throws.
     */
    inline fun <T> block(level: Int, name: String, body: () -> T): T {
        if (level <= debugLevel) Log.d(tag, "§=== BEGIN $name ===")
        try {
            return body()
        } finally {
            if (level <= debugLevel) Log.d(tag, "§=== END $name ===")
        }
    }

    fun logIf(condition: Boolean, level: Int, message: () -> String) {
        if (condition) {
            if (level <= debugLevel) {
                val text = message()
                Log.d(tag, "§$text")
            }
        }
    }

    fun warn(message: () -> String) {
        // Warnings need level 1 or higher. With the default global level 0 they are dropped, while
        // error always logs.
        if (1 <= debugLevel) Log.w(tag, "§${message()}")
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(tag, "§$message", throwable)
    }

    /**
     * Gibt detaillierte Informationen über die Debug-Konfiguration aus
     */
    fun logDebugInfo() {
        Log.d(tag, "§=== DEBUG INFO ===")
        Log.d(tag, "§ Klasse: $className")
        Log.d(tag, "§ Modul: ${moduleName ?: "n/a"}")
        Log.d(tag, "§ Package: ${packageName ?: "n/a"}")
        Log.d(tag, "§ Debug-Level: $debugLevel")
        Log.d(tag, "§ Global-Level: $GLOBAL_DEBUG_LEVEL")
        
        // Alle möglichen Schlüssel für diese Klasse
        val possibleKeys = mutableListOf<String>()
        if (moduleName != null && packageName != null) {
            possibleKeys.add("$moduleName.$packageName.$className")
        }
        possibleKeys.add(className)
        
        Log.d(tag, "§ Geprüfte Keys: ${possibleKeys.joinToString(", ")}")
        
        // Finde den verwendeten Schlüssel
        val usedKey = when {
            moduleName != null && packageName != null && 
            classDebugLevels.containsKey("$moduleName.$packageName.$className") -> 
                "$moduleName.$packageName.$className"
            classDebugLevels.containsKey(className) -> className
            else -> "KEINER (nutzt Global-Level)"
        }
        Log.d(tag, "§ Gefundener Key: $usedKey")
        
        Log.d(tag, "§=================")
    }
}
