/*
 * Holds a Gson-decoded API reply: a success flag, with an optional message and error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class GenericApiResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
