/*
 * Request body that changes the email of the account with the given id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class UpdateEmailAccountRequest(
    @SerializedName("id")    val id: Int,
    @SerializedName("email") val email: String? = null
)
