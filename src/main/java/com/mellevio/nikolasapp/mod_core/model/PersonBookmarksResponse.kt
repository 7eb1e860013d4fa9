package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Response envelope holding a list of person bookmarks. */
data class PersonBookmarksResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("bookmarks") val bookmarks: List<PersonBookmarkDto> = emptyList(),
    @SerializedName("error_code") val errorCode: String? = null
)
