/*
 * Origin of a package: store purchase, web QR code or admin grant.
 */
package com.mellevio.nikolasapp.mod_core.util.premium

enum class PurchaseSource {
    PLAY_STORE,
    WEB_QR,
    ADMIN_GRANT
}
