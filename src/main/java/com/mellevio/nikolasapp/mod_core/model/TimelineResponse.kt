/*
 * Wraps one page of timeline entries with a success flag, the paging limit and offset, a pending
 * count and an optional error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class TimelineResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("entries") val entries: List<TimelineEntryDto> = emptyList(),
    @SerializedName("pending") val pending: Int = 0,
    @SerializedName("limit") val limit: Int = 0,
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("error_code") val errorCode: String? = null
)
