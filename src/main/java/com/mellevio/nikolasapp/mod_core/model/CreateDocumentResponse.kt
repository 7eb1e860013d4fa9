package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response from a create_document request.
 *
 * @property success True on success.
 * @property document_id The newly created document's ID.
 * @property error_code Error code on failure.
 */
data class CreateDocumentResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("document_id") val document_id: Int? = null,
    @SerializedName("error_code") val error_code: String? = null,
)
