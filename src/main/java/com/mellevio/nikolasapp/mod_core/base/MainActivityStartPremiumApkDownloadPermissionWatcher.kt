/*
 * A lifecycle observer that continues the premium APK install flow on resume. On each onResume it
 * checks two things: the shared BooleanRef must show that a permission explanation is pending, and
 * PremiumApkInstaller.canInstall must now pass for the activity. When both hold, it clears the
 * flag, hides the positive button and hands the same download, dialog, button and flag back to
 * MainActivity.startPremiumApkDownloadHandleInstallStep.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.view.View
import android.widget.Button
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkInstaller
import i.g_2
import kotlin.jvm.internal.Ref

class MainActivityStartPremiumApkDownloadPermissionWatcher(
    private val explainingPermission: Ref.BooleanRef,
    private val activity: MainActivity,
    private val positive: Button?,
    private val downloadId: Long,
    private val dialog: g_2,
    private val appName: String,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        if (explainingPermission.element && PremiumApkInstaller.canInstall(activity)) {
            // The flag is reset before the install step runs, so later resumes do nothing unless
            // something sets it to true again.
            explainingPermission.element = false
            positive?.visibility = View.GONE
            MainActivity.startPremiumApkDownloadHandleInstallStep(
                activity,
                downloadId,
                explainingPermission,
                dialog,
                positive,
                appName,
            )
        }
    }
}
