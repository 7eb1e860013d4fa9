package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * created_at is kept as an unparsed String; file_size is a Long.
 */
data class ImageMetadata(
    @b_2("image_id") val image_id: String,
    @b_2("user_id") val user_id: Int,
    @b_2("image_type") val image_type: String,
    @b_2("file_name") val file_name: String,
    @b_2("file_size") val file_size: Long,
    @b_2("mime_type") val mime_type: String,
    @b_2("created_at") val created_at: String
)
