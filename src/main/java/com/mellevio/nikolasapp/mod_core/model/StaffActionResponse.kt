/*
 * Gson parses a staff action reply into this class; marked, unmarked and confirmed stay null
 * unless the reply carries that key.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class StaffActionResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("marked")
    val marked: Boolean? = null,
    @SerializedName("unmarked")
    val unmarked: Boolean? = null,
    @SerializedName("confirmed")
    val confirmed: Boolean? = null,
    @SerializedName("error_code")
    val errorCode: String? = null
)
