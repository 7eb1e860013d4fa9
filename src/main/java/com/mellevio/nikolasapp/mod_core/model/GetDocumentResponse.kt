/*
 * Holds a Gson-decoded reply: a success flag, one optional attachment document and an optional
 * error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class GetDocumentResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("document") val document: PersonAttachmentDto? = null,
    @SerializedName("error_code") val error_code: String? = null
)
