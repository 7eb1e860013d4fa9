/*
 * Carries an image listing reply: a success flag, an optional image metadata list and an optional
 * error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ImageListResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("images") val images: List<ImageMetadata>? = null,
    @SerializedName("error_code") val error_code: String? = null
)
