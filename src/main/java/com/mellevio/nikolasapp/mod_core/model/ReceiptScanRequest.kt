/*
 * Request body whose single required string is sent under the key vl.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ReceiptScanRequest(
    @SerializedName("vl") val vl: String,
)
