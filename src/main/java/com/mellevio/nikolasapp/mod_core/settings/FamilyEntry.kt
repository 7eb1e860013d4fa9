/*
 * Holds one entry: name, package name, optional APK URL and version code, status, install state
 * and version; the last four fields have defaults.
 */
package com.mellevio.nikolasapp.mod_core.settings

internal data class FamilyEntry(
    val name: String,
    val packageName: String,
    val apkUrl: String?,
    val apkVersionCode: Int?,
    val status: String,
    val installed: Boolean,
    val installedVersion: Long,
    val isCurrent: Boolean,
    val legacyInstalled: Boolean = false,
    val orderRef: String = "",
    val permittedOnly: Boolean = false,
    val postponed: Boolean = false,
)
