package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Token stays null unless set; defaults read as a failed call.
 */
data class SupportSsoResponse(
    @b_2("success")
    val success: Boolean = false,
    @b_2("token")
    val token: String? = null,
    @b_2("error_code")
    val errorCode: String? = null
)
