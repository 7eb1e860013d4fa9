/*
 * Gson fills this class from a reply; token stays null unless the JSON has a token key.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class SupportSsoResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("error_code")
    val errorCode: String? = null
)
