package com.mellevio.nikolasapp.mod_family_tree.print.debug

import android.content.Context
import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import kotlin.reflect.KClass

/**
 * Debug-System für Print Services.
 *
 * Verwendet das globale DebugLogger-System NUR für Debug-Level-Konfiguration und Modulnamen,
 * loggt aber NICHT in den DebugLogger Buffer.
 *
 * Nutzt adb logcat für die tatsächliche Ausgabe.
 *
 * Debug Level:
 * - 0 = NONE (nur Errors)
 * - 1 = ACTION_ONLY (nur Haupt-Aktionen)
 * - 2 = DETAILED (Transformationen)
 * - 3 = DEBUG_BUTTONS (alle Details)
 *
 * @param kClass Die Klasse für die der Debug-Logger erstellt wird
 * @param context Optionaler Context
 */
class PrintServiceDebugger(
    private val kClass: KClass<*>,
    private val context: Context?
) {

    /**
     * indentLevel is shared by every debugger, so indentation set in one class affects output from
     * all others.
     */
    companion object {
        /**
         * Aktuelles Indent Level für Debug-Ausgaben.
         * 0 = Hauptzeile, 1+ = Unterzeilen
         */
        var indentLevel: Int = 0

        /**
         * Generiert Indent-String basierend auf indentLevel.
         */
        fun indent(): String = "  ".repeat(indentLevel)

        // ID für diese App-Session (letzte 6 Ziffern des Zeitstempels)
        private val sessionId: String = System.currentTimeMillis().toString().takeLast(6)

        // Cache für DebugLogger Verfügbarkeit
        private var debugConfigAvailable = true
        private var lastDebugCheckTime = 0L
    }

    /**
     * Anonymous classes have no simpleName, which gives the tag "Print_Unknown".
     */
    private val className: String = kClass.simpleName ?: "Unknown"
    val tag: String = "Print_$className"

    /**
     * Holt das aktuelle Debug-Level für diesen Logger.
     */
    val debugLevel: Int get() {
        // Check availability every 5 seconds
        val currentTime = System.currentTimeMillis()
        // The check runs at most once per 5000 ms and is shared by all instances. The first call
        // always checks because lastDebugCheckTime starts at 0.
        if (currentTime - lastDebugCheckTime > 5000) {
            lastDebugCheckTime = currentTime
            try {
                // Try to call getGLOBAL_DEBUG_LEVEL and see if it throws
                DebugLogger.GLOBAL_DEBUG_LEVEL
                debugConfigAvailable = true
            } catch (e: Exception) {
                debugConfigAvailable = false
            } catch (e: NoClassDefFoundError) {
                debugConfigAvailable = false
            }
        }

        return if (debugConfigAvailable) {
            try {
                val qualifiedName = kClass.java.`package`?.name ?: ""
                val moduleAndPackage = DebugLogger.extractModuleAndPackage(qualifiedName)
                val packageName = moduleAndPackage?.first
                val moduleName = moduleAndPackage?.second
                DebugLogger.getDebugLevel(className, packageName, moduleName)
            } catch (e: Exception) {
                debugConfigAvailable = false
                // If the level lookup fails, the level falls back to 3, so everything is logged
                // rather than suppressed. The flag stays false until the next timed check resets
                // it.
                3
            }
        } else {
            3
        }
    }

    /**
     * Loggt eine Nachricht nur wenn Debug-Level >= minLevel ist.
     * Nutzt NUR logcat, NICHT den DebugLogger Buffer.
     *
     * @param minLevel Minimales Debug-Level (0=NONE, 1=ACTION_ONLY, 2=DETAILED, 3=DEBUG_BUTTONS)
     * @param message Die Nachricht oder eine Lambda die die Nachricht erzeugt
     */
    fun log(minLevel: Int, message: () -> String) {
        if (minLevel <= debugLevel) {
            // The lambda runs only when the level passes, so skipped messages are never built.
            val msg = "§${indent()}${message()}"
            Log.d(tag, msg)
        }
    }

    /**
     * Loggt einen Fehler - wird IMMER ausgegeben (Debug-Level egal).
     * Nutzt NUR logcat, NICHT den DebugLogger Buffer.
     */
    fun error(message: String, exception: Throwable? = null) {
        Log.e(tag, "§‼️ $message", exception)
    }

    /**
     * Loggt einen kritischen Fehler - wird IMMER ausgegeben,
     * zusätzlich unter dem Tag DebugConfig.
     */
    fun critical(message: String) {
        val msg = "§‼️[$sessionId] ${indent()}$message"
        Log.e(tag, msg)
        // Also log under the DebugConfig tag
        if (debugConfigAvailable) {
            try {
                Log.e("DebugConfig", "§[PRINT SERVICE] $message")
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    /**
     * Loggt einen Warning.
     * Wird ab Debug-Level 1 ausgegeben.
     * Nutzt NUR logcat, NICHT den DebugLogger Buffer.
     */
    fun warn(message: String) {
        if (1 <= debugLevel) {
            val msg = "§⚠️ ${indent()}$message"
            Log.w(tag, msg)
        }
    }

    /**
     * Loggt eine Skalierungs-Operation (nur bei Debug-Level >= 1).
     * Nutzt NUR logcat, NICHT den DebugLogger Buffer.
     */
    fun logScale(
        contentSize: Pair<*, *>,
        pageSize: Pair<*, *>,
        scaleFactor: Float
    ) {
        if (1 <= debugLevel) {
            // toInt truncates, so 0.756 is shown as 75%.
            val scalePercent = (scaleFactor * 100).toInt()
            val scaleIcon = when {
                scaleFactor < 0.5f -> "🔍"
                scaleFactor < 1.0f -> "📉"
                // This is an exact float comparison, so 0.9999 shows the shrink icon, not the
                // unchanged one.
                scaleFactor == 1.0f -> "✔"
                else -> "📈"
            }
            Log.d(tag, "§$scaleIcon Skalierung: $scalePercent%")
            Log.d(tag, "§  Content: ${contentSize.first}x${contentSize.second}")
            Log.d(tag, "§  Page: ${pageSize.first}x${pageSize.second}")
        }
    }

    /**
     * Loggt eine Transformationsoperation (nur bei Debug-Level >= 2).
     * Nutzt NUR logcat, NICHT den DebugLogger Buffer.
     */
    fun logTransform(
        operation: String,
        translateX: Float? = null,
        translateY: Float? = null,
        scaleX: Float? = null,
        scaleY: Float? = null
    ) {
        if (2 <= debugLevel) {
            val transforms = mutableListOf<String>()
            // A translation is logged only when both axes are given. A single axis is dropped.
            if (translateX != null && translateY != null) {
                transforms.add("translate($translateX, $translateY)")
            }
            if (scaleX != null && scaleY != null) {
                transforms.add("scale($scaleX, $scaleY)")
            }
            // Nothing is logged when neither pair is complete.
            if (transforms.isNotEmpty()) {
                Log.d(tag, "§ Canvas $operation: ${transforms.joinToString(" → ")}")
            }
        }
    }
}
