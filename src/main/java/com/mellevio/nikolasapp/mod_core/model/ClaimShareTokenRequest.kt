/*
 * Request body claiming a share token for user_id, where language_override is optional and stays
 * null unless set.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ClaimShareTokenRequest(
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("token") val token: String,
    @SerializedName("language_override") val language_override: String? = null
)
