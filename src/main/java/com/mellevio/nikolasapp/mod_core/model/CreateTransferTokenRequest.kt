/*
 * Sends a user id and a tree id as a transfer-token request body.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreateTransferTokenRequest(
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("tree_id")
    val tree_id: Int
)
