/*
 * Request body naming a user_id and tree_id for a share token, with an optional note.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreateShareTokenRequest(
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("tree_id") val tree_id: Int,
    @SerializedName("note") val note: String? = null
)
