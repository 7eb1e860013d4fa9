package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * images is nullable with a null default, so callers must handle absence.
 */
data class ImageListResponse(
    @b_2("success") val success: Boolean,
    @b_2("images") val images: List<ImageMetadata>? = null,
    @b_2("error_code") val error_code: String? = null
)
