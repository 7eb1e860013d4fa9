/*
 * Holds the Gson-parsed reply to a document update: a success flag, plus the updated document or
 * an error code when present.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class UpdateDocumentResponse(
    @SerializedName("success")    val success: Boolean,
    @SerializedName("document")   val document: com.mellevio.nikolasapp.mod_core.model.PersonAttachmentDto? = null,
    @SerializedName("error_code") val error_code: String? = null
)
