/*
 * Reply wrapping a list of merchant role entries; defaults give false, an empty list and a null
 * error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class MyRolesResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("roles") val roles: List<MerchantRoleDto> = emptyList(),
    @SerializedName("error_code") val errorCode: String? = null
)
