package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response from a create_external_id request.
 *
 * @property success True on success.
 * @property external_id_id The newly created external identifier's ID.
 * @property error_code Error code on failure.
 */
data class CreateExternalIdResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("external_id_id") val external_id_id: Int? = null,
    @SerializedName("error_code") val error_code: String? = null,
)
