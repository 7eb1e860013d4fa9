/*
 * Holds a transfer-token reply parsed by Gson; unlike the share-token reply, it returns
 * root_person_id rather than tree_id and has no existing flag.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except success is nullable and defaults to null.
 */
data class CreateTransferTokenResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error_code")
    val error_code: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("tree_name")
    val tree_name: String? = null,
    @SerializedName("root_person_id")
    val root_person_id: Int? = null,
    @SerializedName("qr_data")
    val qr_data: String? = null,
    @SerializedName("expires_at")
    val expires_at: String? = null
)
