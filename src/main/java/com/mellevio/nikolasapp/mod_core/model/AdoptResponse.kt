/*
 * Every field has a default, so a JSON reply that omits a key leaves that field false or null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class AdoptResponse(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("role")
    val role: String? = null,

    @SerializedName("error_code")
    val errorCode: String? = null
)
