/*
 * Reply model read by Gson through the SerializedName keys; besides the required success flag,
 * account_updated defaults to false and the rest to null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class SaveSettingsResponse(
    @SerializedName("success")         val success: Boolean,
    @SerializedName("account_updated") val account_updated: Boolean = false,
    @SerializedName("updated_at")      val updated_at: String? = null,
    @SerializedName("error_code")      val error_code: String? = null
)
