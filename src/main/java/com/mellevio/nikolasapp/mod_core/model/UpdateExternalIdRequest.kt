/*
 * Request body for updating an external identifier by id; action defaults to its fixed value,
 * while params and url must be given and are non-null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class UpdateExternalIdRequest(
    @SerializedName("action")      val action: String = "update_external_id",
    @SerializedName("id")          val id: Int,
    @SerializedName("params")      val params: String,
    @SerializedName("url")         val url: String,
    @SerializedName("description") val description: String? = null
)
