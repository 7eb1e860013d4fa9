package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Each flag stays null unless set, so absent differs from false.
 */
data class StaffActionResponse(
    @b_2("success")
    val success: Boolean = false,
    @b_2("marked")
    val marked: Boolean? = null,
    @b_2("unmarked")
    val unmarked: Boolean? = null,
    @b_2("confirmed")
    val confirmed: Boolean? = null,
    @b_2("error_code")
    val errorCode: String? = null
)
