/*
 * Carries the outcome of a bookmark change for a person as Gson reads it. Every field has a
 * default, so an instance built with no arguments has success false, personId 0 and errorCode
 * null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class PersonBookmarkChangeResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("person_id") val personId: Int = 0,
    @SerializedName("bookmarked") val bookmarked: Boolean = false,
    @SerializedName("removed") val removed: Boolean = false,
    @SerializedName("error_code") val errorCode: String? = null
)
