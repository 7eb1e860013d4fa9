package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only success is required. document and error_code default to null, so either may be missing in
 * any instance.
 */
data class UpdateDocumentResponse(
    @b_2("success")    val success: Boolean,
    @b_2("document")   val document: com.mellevio.nikolasapp.mod_core.model.PersonAttachmentDto? = null,
    @b_2("error_code") val error_code: String? = null
)
