/*
 * Carries an image delete reply: a success flag, plus an optional deleted image id and error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ImageDeleteResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("deleted_image_id") val deleted_image_id: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
