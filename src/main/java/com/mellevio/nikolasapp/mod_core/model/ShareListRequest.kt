package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Carries only the user id; no other field goes with the list request.
 */
data class ShareListRequest(
    @b_2("user_id")
    val user_id: Int
)
