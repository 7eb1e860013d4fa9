/*
 * Gson-mapped delete result holding a success flag, with optional deleted_id and error_code that
 * are null when absent from the JSON.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class FamilyTreeDeleteResponse(
	@SerializedName("success") val success: Boolean,
	@SerializedName("deleted_id") val deleted_id: Int? = null,
	@SerializedName("error_code") val error_code: String? = null
)
