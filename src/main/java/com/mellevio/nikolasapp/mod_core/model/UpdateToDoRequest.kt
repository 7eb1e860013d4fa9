/*
 * Request body for updating a to-do entry, written by Gson under the keys set in each
 * SerializedName annotation.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is required; every other field is nullable.
 */
data class UpdateToDoRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("evnt_user") val evnt_user: String?,
    @SerializedName("evnt_date") val evnt_date: String?,
    @SerializedName("evnt_time") val evnt_time: String?,
    @SerializedName("evnt_descr") val evnt_descr: String?,
    @SerializedName("isDone") val isDone: Boolean?
)
