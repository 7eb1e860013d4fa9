/*
 * Holds the reply to a share-token request, parsed by Gson, with each snake_case JSON key mapped
 * onto the property of the same name.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every default here is null or false, so a reply missing a key yields the same value whether or
 * not the constructor defaults run.
 */
data class CreateShareTokenResponse(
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
    @SerializedName("tree_id")
    val tree_id: Int? = null,
    @SerializedName("qr_data")
    val qr_data: String? = null,
    @SerializedName("expires_at")
    val expires_at: String? = null,
    @SerializedName("existing")
    val existing: Boolean = false
)
