/*
 * Holds the trash listing: a success flag, nullable trash trees, their count, and a nullable error
 * code and message.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class TrashListResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("trees") val trees: List<TrashTreeDto>? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("error_code") val error_code: String? = null,
    @SerializedName("message") val message: String? = null
)
