/*
 * Request body for deleting a share token, sent as JSON. Both user_id and token are required.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class DeleteShareTokenRequest(
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("token") val token: String
)
