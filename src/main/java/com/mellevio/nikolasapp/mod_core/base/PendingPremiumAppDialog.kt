/*
 * Offers a pending premium app in a Material dialog, worded as an update or as a first download
 * depending on isUpdate. The positive button starts the APK download from downloadUrl, "Later"
 * records a postponement under the app's order reference, and a release button hands off to
 * confirmPremiumRelease.
 */
package com.mellevio.nikolasapp.mod_core.base

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumOfferPostponed

internal fun MainActivity.showPendingPremiumAppDialog(
    isUpdate: Boolean,
    app: CoreDBaseRepository.PendingPremiumApp,
    downloadUrl: String,
    deviceId: String,
) {
    // Returns without building a dialog while the activity is finishing or destroyed.
    if (isFinishing || isDestroyed) return

    MaterialAlertDialogBuilder(this).apply {
        setTitle(
            if (isUpdate) {
                getString(R.string.premium_app_update_title, app.appName)
            } else {
                getString(R.string.premium_app_ready_title, app.appName)
            }
        )
        setMessage(
            if (isUpdate) {
                getString(R.string.premium_app_update_prompt)
            } else {
                getString(R.string.premium_app_ready_download_prompt)
            }
        )

        setPositiveButton(
            if (isUpdate) getString(R.string.app_family_update) else getString(R.string.btn_download_premium_app)
        ) { _, _ ->
            startPremiumApkDownload(downloadUrl, app.appName)
        }
        setNegativeButton(getString(R.string.btn_later)) { _, _ ->
            PremiumOfferPostponed.postpone(this@showPendingPremiumAppDialog, app.orderRef)
        }
        // The release button appears only for a permitted-only app offered as a new download; with
        // isUpdate true the dialog keeps just two buttons.
        if (app.permittedOnly && !isUpdate) {
            setNeutralButton(getString(R.string.app_family_release)) { _, _ ->
                confirmPremiumRelease(app.orderRef, app.appName, deviceId)
            }
        }
    }.show()
}
