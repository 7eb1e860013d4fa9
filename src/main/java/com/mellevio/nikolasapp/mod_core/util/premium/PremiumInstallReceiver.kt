package com.mellevio.nikolasapp.mod_core.util.premium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Empfängt das Ergebnis einer Installations-Sitzung ([PremiumApkInstaller]) und meldet es über
 * [events]. Verlangt der Installer eine Bestätigung, wird dessen Dialog geöffnet.
 */
class PremiumInstallReceiver : BroadcastReceiver() {

    /** Ergebnis einer Installation. */
    sealed class Result {
        object Succeeded : Result()
        data class Failed(val message: String) : Result()
    }

    /** Ergebnis mit dem Anzeigenamen der installierten App. */
    data class Event(val appName: String, val result: Result) {
        val success: Boolean get() = result is Result.Succeeded
        val message: String get() = (result as? Result.Failed)?.message ?: ""
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: ""
        if (action != ACTION_INSTALL_RESULT) {
            debug.log(2) { ignoredInstallMessage(action) }
            return
        }
        debug.log(2) { acceptedInstallMessage(action) }

        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // The installer asks the user to confirm; its dialog is opened and the final result
            // arrives as a second broadcast.
            val confirm = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(Intent.EXTRA_INTENT)
            }
            confirm?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            return
        }

        val packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME) ?: ""
        val appName = runCatching {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
        }.getOrDefault(packageName)
        val result = if (status == PackageInstaller.STATUS_SUCCESS) {
            Result.Succeeded
        } else {
            Result.Failed(intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE) ?: "")
        }
        _events.tryEmit(Event(appName, result))
    }

    companion object {
        const val ACTION_INSTALL_RESULT = "com.mellevio.nikolasapp.action.PREMIUM_INSTALL_RESULT"

        private val debug = DebugLogger(PremiumInstallReceiver::class)

        /**
         * The last result is kept, so a screen that starts collecting after the broadcast still
         * sees it; [clear] drops it before the next installation.
         */
        private val _events = MutableSharedFlow<Event>(replay = 1)
        val events: SharedFlow<Event> = _events.asSharedFlow()

        fun clear() {
            @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
            _events.resetReplayCache()
        }

        private fun ignoredInstallMessage(action: String) = "Installations-Broadcast ignoriert: $action"

        private fun acceptedInstallMessage(action: String) = "Installations-Ergebnis empfangen: $action"
    }
}
