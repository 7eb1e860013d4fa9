package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Every field but success defaults to null, so check success and null lists before use.
 */
data class ShareListResponse(
    @b_2("success")
    val success: Boolean,

    @b_2("error_code")
    val error_code: String? = null,

    @b_2("shared_with_me")
    val shared_with_me: List<SharedWithMeItem>? = null,

    @b_2("shared_by_me")
    val shared_by_me: List<SharedByMeItem>? = null,

    @b_2("stats")
    val stats: ShareStats? = null
)
