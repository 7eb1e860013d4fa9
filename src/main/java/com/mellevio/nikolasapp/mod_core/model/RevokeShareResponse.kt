/*
 * Reply model read by Gson through the SerializedName keys; apart from the required success flag,
 * each field is nullable and defaults to null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class RevokeShareResponse(
    @SerializedName("success")     val success: Boolean,
    @SerializedName("error_code")  val error_code: String? = null,
    @SerializedName("message")     val message: String? = null,
    @SerializedName("access_id")   val access_id: Int? = null,
    @SerializedName("tree_name")   val tree_name: String? = null
)
