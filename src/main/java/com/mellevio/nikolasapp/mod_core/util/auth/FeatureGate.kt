package com.mellevio.nikolasapp.mod_core.util.auth

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Serverfreigaben – analog zu [SuperAdminGate]:
 * EINE Antwort pro App-Session, Server gewinnt.
 *
 *  - Der Server antwortet erfolgreich → seine Liste gilt und wird gespeichert.
 *  - Netz tot / Antwort kaputt → zuletzt gespeicherte Antwort gilt.
 */
internal object FeatureGate {

    data class Answer(val features: Set<String>) {
        fun famcomVisible() = "famcom" in features
        fun spendingVisible() = "spending" in features
    }

    private val debug = DebugLogger(FeatureGate::class)
    private val mutex = Mutex()

    @Volatile
    private var session: Answer? = null

    /**
     * Die Antwort dieser Session.
     */
    suspend fun current(context: Context, forceRefresh: Boolean = false): Answer {
        // Lock-free fast path: session is @Volatile, so a value written under the mutex is visible
        // here without locking.
        if (!forceRefresh) session?.let { return it }
        return mutex.withLock {
            // Checked again under the lock because a coroutine that held the mutex may have filled
            // session while this one waited.
            if (!forceRefresh) session?.let { return@withLock it }
            val fresh = try {
                val response = RetrofitClient.createApiService().getMyFeatures()
                val body = response.body()
                if (response.isSuccessful && body != null && body.success) {
                    Answer(body.features.toSet())
                        .also {
                            context.getSharedPreferences("feature_gate", Context.MODE_PRIVATE)
                                .edit().putStringSet(KEY_LAST_FEATURES, it.features).apply()
                        }
                } else {
                    // A fallback answer is also stored in session below, so no further request is
                    // made until invalidate() or forceRefresh.
                    lastKnown(context)
                }
            } catch (e: Exception) {
                debug.error("Feature check failed, keeping last answer: ${e.message}", e)
                lastKnown(context)
            }
            // Die beantwortete Frage wird auch dann gespeichert, wenn nichts Neues kam.
            session = fresh
            fresh.also { debug.log(2) { "Features für diese Session: ${it.features}" } }
        }
    }

    /** Verwirft die Antwort dieser Session; der nächste Aufruf fragt neu. */
    fun invalidate() {
        session = null
        debug.log(2) { "Feature-Antwort verworfen" }
    }

    fun lastKnown(context: Context): Answer {
        // The session answer outranks disk, so a failed forceRefresh keeps the previous session
        // answer.
        session?.let { return it }
        val features = context.getSharedPreferences("feature_gate", Context.MODE_PRIVATE)
            .getStringSet(KEY_LAST_FEATURES, emptySet())?.toSet() ?: emptySet()
        return Answer(features)
    }

    private const val KEY_LAST_FEATURES = "last_features"
}
