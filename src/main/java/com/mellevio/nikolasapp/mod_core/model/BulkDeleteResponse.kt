package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * A missing deleted_count stays null rather than zero, so callers must handle both.
 */
data class BulkDeleteResponse(
    @SerializedName("success") val success: Boolean,  // Info: Response status
    @SerializedName("deleted_count") val deleted_count: Int? = null,// Info: Count of deleted entries
    @SerializedName("error_code") val error_code: String? = null,// Error code (if applicable)
    @SerializedName("message") val message: String? = null // Message
)
