package com.mellevio.nikolasapp.mod_core.settings.data

import android.content.Context

/**
 * App version and build number as the package manager reports them.
 */
data class InfoSupportSettingsData(
    val appVersion: String = "",
    val buildNumber: String = ""
) {
    companion object {
        suspend fun load(context: Context): InfoSupportSettingsData = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A package with no version name shows "1.0.0" rather than null.
            @Suppress("DEPRECATION")
            InfoSupportSettingsData(packageInfo.versionName ?: "1.0.0", packageInfo.versionCode.toString())
        } catch (e: Exception) {
            // Any failure, including a package lookup miss, yields "" for both fields.
            InfoSupportSettingsData()
        }
    }
}
