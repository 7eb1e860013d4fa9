/*
 * Describes one image as parsed from JSON: its id, owner user id, type, file name, file size, MIME
 * type and creation time kept as a string.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ImageMetadata(
    @SerializedName("image_id") val image_id: String,
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("image_type") val image_type: String,
    @SerializedName("file_name") val file_name: String,
    @SerializedName("file_size") val file_size: Long,
    @SerializedName("mime_type") val mime_type: String,
    @SerializedName("created_at") val created_at: String
)
