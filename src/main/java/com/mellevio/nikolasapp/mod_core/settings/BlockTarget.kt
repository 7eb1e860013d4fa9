/*
 * Holds an order reference, a user id, an app name and a device together.
 */
package com.mellevio.nikolasapp.mod_core.settings

internal data class BlockTarget(
    val orderRef: String,
    val userId: Int,
    val appName: String,
    val device: String,
)
