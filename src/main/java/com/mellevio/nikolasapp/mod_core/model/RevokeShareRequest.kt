/*
 * Request body pairing a user id with an access id, both required.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class RevokeShareRequest(
    @SerializedName("user_id")    val user_id: Int,
    @SerializedName("access_id")  val access_id: Int
)
