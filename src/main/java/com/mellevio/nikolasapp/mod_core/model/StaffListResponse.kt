package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Defaults make an unset instance read as failed with no staff.
 */
data class StaffListResponse(
    @b_2("success")
    val success: Boolean = false,
    @b_2("staff")
    val staff: List<StaffMemberDto> = emptyList(),
    @b_2("error_code")
    val errorCode: String? = null
)
