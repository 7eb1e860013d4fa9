/*
 * Gson parses a staff-list reply into this class; a missing staff key leaves an empty list.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class StaffListResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("staff")
    val staff: List<StaffMemberDto> = emptyList(),
    @SerializedName("error_code")
    val errorCode: String? = null
)
