/*
 * Gson writes this request as JSON with the keys user_id and is_admin.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class AdminToggleRequest(
    @SerializedName("user_id")
    val user_id: Int,

    @SerializedName("is_admin")
    val is_admin: Boolean
)
