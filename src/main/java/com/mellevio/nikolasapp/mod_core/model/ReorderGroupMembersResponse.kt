/*
 * Gson maps a JSON reply onto these fields by their SerializedName keys; only success has no
 * default value.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ReorderGroupMembersResponse(
    @SerializedName("success")       val success: Boolean,
    @SerializedName("group_id")      val group_id: Int? = null,
    @SerializedName("updated_count") val updated_count: Int = 0,
    @SerializedName("error_code")    val error_code: String? = null
)
