/*
 * Gson request body that sends one token under the JSON key token.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ClaimGrantRequest(
    @SerializedName("token") val token: String,
)
