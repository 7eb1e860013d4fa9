/*
 * Kinds of user package: a premium package or an add-on.
 */
package com.mellevio.nikolasapp.mod_core.util.premium

enum class PackageType {
    PREMIUM,
    ADDON
}
