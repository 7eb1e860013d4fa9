package com.mellevio.nikolasapp.mod_core.base

import android.app.Activity
import android.content.SharedPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.network.AppServer
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prueft den Free-Build auf einen neueren Server-Versionscode und bietet dem Nutzer
 * das Test-Update an.
 */
suspend fun MainActivity.checkFreeTestUpdate(prefs: SharedPreferences) {
    checkFreeTestUpdate(prefs, coreDataAdapter, offerAgain = false, this::updateFreeUpdateBanner) {
        val waitingTitle = getString(
            R.string.free_dl_waiting_title,
            getString(R.string.app_name)
        )
        startPremiumApkDownload(
            AppServer.getFreeApkUrl(),
            getString(R.string.app_name),
            waitingTitle
        )
    }
}

private val debug = DebugLogger(MainActivity::class)

/**
 * The check itself, also asked for from Settings ▸ Info: [offerAgain] offers the build even after
 * "Later", [showBanner] sets or removes the update banner, [download] starts the download.
 * Returns whether the server has a newer free build.
 */
suspend fun Activity.checkFreeTestUpdate(
    prefs: SharedPreferences,
    coreDataAdapter: CoreDataAdapter,
    offerAgain: Boolean,
    showBanner: (Boolean, String) -> Unit,
    download: () -> Unit,
): Boolean {
    try {
        // 1. Lokale Daten aus dem Cache holen (Startwerte)
        var serverVc = prefs.getInt("server_vc", 0)
        // Cached values seed the check so an unreachable server still yields the last known state.
        // With nothing cached, serverVc is 0 and no update is reported.
        var serverVn: String? = prefs.getString("server_name", null)

        // 2. Server-Daten laden
        val serverInfo = coreDataAdapter.getFreeAppVersion()

        // Wenn der Server antwortet, nutzen wir die frischen Daten fuer diesen Durchgang
        serverInfo?.versionCode?.let { sVc ->
            serverVc = sVc
            // versionName may be null. displayVn then falls back to the code, so 24 is shown as
            // "24".
            serverVn = serverInfo.versionName

            // Auch fuer den naechsten App-Start speichern
            prefs.edit()
                .putInt("server_vc", serverVc)
                .putString("server_name", serverVn)
                .apply()
        }

        // 3. Update-Status berechnen (immer mit frischen Werten)
        val isUpdate = serverVc > 23
        val displayVn = serverVn ?: serverVc.toString()

        // 4. UI-Aktionen im Main-Thread
        withContext(Dispatchers.Main) {
            // The network call can outlast the activity, so nothing is shown once it is finishing
            // or destroyed.
            if (!isFinishing && !isDestroyed) {
                // Banner setzen/entfernen basierend auf dem JETZT geprueften isUpdate-Wert
                showBanner(isUpdate, displayVn)

                // 5. Dialog (fuer Updates)
                if (isUpdate) {
                    val dismissedVc = prefs.getInt("dismissed_vc", 0)

                    // "Later" stores serverVc, so the dialog returns only for a higher code. With
                    // 25 dismissed, a server code of 25 shows no dialog but 26 does. The banner is
                    // updated either way. A check the user asks for offers the build again.
                    if (offerAgain || dismissedVc < serverVc) {
                        MaterialAlertDialogBuilder(this@checkFreeTestUpdate).apply {
                            setTitle(getString(R.string.free_update_title))
                            setMessage(getString(R.string.free_update_msg, displayVn))

                            setPositiveButton(getString(R.string.btn_download_update)) { _, _ ->
                                download()
                            }
                            setNegativeButton(getString(R.string.btn_later)) { _, _ ->
                                prefs.edit().putInt("dismissed_vc", serverVc).apply()
                            }
                        }.show()
                    }
                }
            }
        }
        return isUpdate
    } catch (e: Exception) {
        // Failures are only logged. Banner and dialog are left untouched in that case.
        debug.error("Free test-update check failed", e)
        return false
    }
}
