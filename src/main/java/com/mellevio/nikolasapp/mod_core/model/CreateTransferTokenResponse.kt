package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only success is required here too. This response carries root_person_id instead of tree_id and
 * has no existing flag.
 */
data class CreateTransferTokenResponse(
    @b_2("success")
    val success: Boolean,
    @b_2("error_code")
    val error_code: String? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("token")
    val token: String? = null,
    @b_2("tree_name")
    val tree_name: String? = null,
    @b_2("root_person_id")
    val root_person_id: Int? = null,
    @b_2("qr_data")
    val qr_data: String? = null,
    @b_2("expires_at")
    val expires_at: String? = null
)
