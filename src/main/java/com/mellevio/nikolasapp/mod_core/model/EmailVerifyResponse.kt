/*
 * Gson-mapped result of an email verification call: success is required, while email, message and
 * error stay null when the JSON omits them.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class EmailVerifyResponse(
	@SerializedName("success") val success: Boolean,
	@SerializedName("email") val email: String? = null,
	@SerializedName("message") val message: String? = null,
	@SerializedName("error") val error: String? = null
)
