package com.mellevio.nikolasapp.mod_core.util.auth

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * EINE Quelle, die Super-Admin-Frage für die ganze App beantwortet.
 *
 *  - Server-Wort da → das gilt (Rechte gehen hoch UND runter) und wird gespeichert.
 *  - Kein Serverwort (fehlendes Netz, Fehler) → das zuletzt gespeicherte Wort gilt.
 */
internal object SuperAdminGate {

    private val debug = DebugLogger(SuperAdminGate::class)
    private val mutex = Mutex()

    /**
     * Die zuletzt EMPFANGENE Serverantwort der laufenden Sitzung. Sie wird NUR
     * aus einer frischen Serverantwort befüllt.
     */
    @Volatile
    private var sessionAnswer: Boolean? = null

    /**
     * Bestimmt die Super-Admin-Rechte. Der Server gewinnt – aber nur, wenn er
     * geantwortet hat; sonst gilt das zuletzt bekannte Wort.
     */
    suspend fun isSuperAdmin(context: Context, forceRefresh: Boolean = false): Boolean {
        if (!forceRefresh) sessionAnswer?.let { return it }
        return mutex.withLock {
            // Checked again under the lock; a caller that waited may find the answer already set.
            if (!forceRefresh) sessionAnswer?.let { return it }

            val result = try {
                // The adapter is always forced to refresh, so its own cache never becomes the
                // answer here; only a SERVER source counts.
                CoreDataAdapter.getInstance(context).checkDeviceAdminStatus(forceRefresh = true)
            } catch (e: Exception) {
                // Das zuletzt gespeicherte Wort gilt unverändert.
                debug.error("Super-admin check failed, last answer stands: ${e.message}", e)
                null
            }
            // Unlike FeatureGate, sessionAnswer stays unset here, so the next call asks the server
            // again.
            if (result == null || result.source != CoreDataAdapter.DataSource.SERVER) {
                // Kein Serverwort: Sitzungs-Wort bevorzugt, Disk als zweite Wahl.
                lastKnownAnswer(context).also {
                    debug.log(2) {
                        "Super-admin ohne Serverantwort (${result?.source}), letzte gilt: $it"
                    }
                }
            } else {
                // A server answer with null data counts as false, which revokes rights.
                val fresh = result.data == true
                context.getSharedPreferences("super_admin_gate", Context.MODE_PRIVATE)
                    .edit().putBoolean(KEY_LAST_SERVER_ANSWER, fresh).apply()
                // This is set only after the disk write is queued, so disk and session hold the
                // same server answer.
                sessionAnswer = fresh
                fresh.also { debug.log(2) { "Super-admin für diese Session: $it" } }
            }
        }
    }

    /**
     * Verwirft das Sitzungs-Wort; der nächste Aufruf fragt neu.
     */
    fun invalidate() {
        sessionAnswer = null
        debug.log(2) { "Super-admin-Antwort verworfen" }
    }

    /**
     * Ohne Netz: Sitzungs-Wort, sonst letzter Stand von der Platte.
     */
    fun lastKnownAnswer(context: Context): Boolean = sessionAnswer
        ?: context.getSharedPreferences("super_admin_gate", Context.MODE_PRIVATE)
            .getBoolean(KEY_LAST_SERVER_ANSWER, false)

    /**
     * Für Compose: der letzte Wert kommt zuerst, die echte Frage danach.
     */
    @Composable
    fun rememberIsSuperAdmin(): Boolean {
        val context = LocalContext.current
        // Starts from the last known answer (false if never stored), so the UI shows it before the
        // request finishes.
        var isSuperAdmin by remember { mutableStateOf(lastKnownAnswer(context)) }
        // Keyed on Unit, this runs once each time the composable enters composition.
        LaunchedEffect(Unit) { isSuperAdmin = isSuperAdmin(context) }
        return isSuperAdmin
    }

    private const val KEY_LAST_SERVER_ANSWER = "last_server_answer"
}
