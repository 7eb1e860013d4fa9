/*
 * A held package; its dates and status are plain strings, and validUntil may be null.
 */
package com.mellevio.nikolasapp.mod_core.util.premium

data class UserPackage(
    val id: Int,
    val packageType: PackageType,
    val purchasedAt: String,
    val validFrom: String,
    val validUntil: String?,
    val purchaseSource: PurchaseSource,
    val status: String,
)
