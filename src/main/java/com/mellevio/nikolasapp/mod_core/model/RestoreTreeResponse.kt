/*
 * Gson fills this reply from JSON by the SerializedName keys; only success must be passed to the
 * constructor, and every other field defaults to null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class RestoreTreeResponse(
    @SerializedName("success")      val success: Boolean,
    @SerializedName("tree_id")      val tree_id: Int? = null,
    @SerializedName("tree_name")    val tree_name: String? = null,
    @SerializedName("error_code")   val error_code: String? = null,
    @SerializedName("message")      val message: String? = null
)
