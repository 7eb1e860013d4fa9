package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response modele za upload slike
 * API vraća: { success, image_id, image_url, file_name, file_size, mime_type, message, error_code }
 */
data class ImageUploadResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("image_id")
    val image_id: String? = null,
    @SerializedName("image_url")
    val image_url: String? = null,
    @SerializedName("file_name")
    val file_name: String? = null,
    @SerializedName("file_size")
    val file_size: Long? = null,
    @SerializedName("mime_type")
    val mime_type: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error_code")
    val error_code: String? = null
)
