/*
 * Receives premium install results from a flow, closes the given dialog and hands each result with
 * the app name to the activity for display.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.app.Dialog
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver
import kotlinx.coroutines.flow.FlowCollector

class PremiumApkDownloadCollector(
    private val activity: MainActivity,
    private val dialog: Dialog,
    private val appName: String
) : FlowCollector<PremiumInstallReceiver.Result> {

    override suspend fun emit(value: PremiumInstallReceiver.Result) {
        // App bereits beendet/zerstört: weder Dialog schließen noch UI füttern.
        if (activity.isFinishing || activity.isDestroyed) return
        // Checked first, so a dialog that is already closed is not dismissed again.
        if (dialog.isShowing) dialog.dismiss()
        activity.showPremiumInstallResult(value, appName)
    }
}
