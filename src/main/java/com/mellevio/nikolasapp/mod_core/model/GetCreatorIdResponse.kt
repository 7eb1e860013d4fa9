/*
 * Holds a Gson-decoded reply: a success flag, an optional creator id and an optional error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class GetCreatorIdResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("creator_id") val creatorId: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
