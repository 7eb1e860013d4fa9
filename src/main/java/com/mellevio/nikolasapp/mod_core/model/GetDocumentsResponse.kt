package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// === Response Types ===

data class GetDocumentsResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("documents") val documents: List<PersonAttachmentDto>? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
