/*
 * Gson fills this result from the JSON keys success, is_admin, message and error_code; the last
 * two may be null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class AdminStatusResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("is_admin")
    val is_admin: Boolean,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("error_code")
    val error_code: String? = null
)
