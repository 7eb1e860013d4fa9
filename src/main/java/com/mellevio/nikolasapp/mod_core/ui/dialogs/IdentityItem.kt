package com.mellevio.nikolasapp.mod_core.ui.dialogs

/** An identity the super-admin dialog can switch to. */
data class IdentityItem(
    val id: String,
    val name: String,
    val memberId: Int?,
    val formattedId: String,
)
