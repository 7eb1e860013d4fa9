/*
 * Holds the Gson-decoded reply to a shop image upload: a success flag, a path and an error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShopImageUploadResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("path") val path: String? = null,
    @SerializedName("error_code") val errorCode: String? = null
)
