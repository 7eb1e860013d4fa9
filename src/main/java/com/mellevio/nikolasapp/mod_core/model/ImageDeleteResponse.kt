package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Properties keep snake_case names; both optional fields default to null.
 */
data class ImageDeleteResponse(
    @b_2("success") val success: Boolean,
    @b_2("deleted_image_id") val deleted_image_id: String? = null,
    @b_2("error_code") val error_code: String? = null
)
