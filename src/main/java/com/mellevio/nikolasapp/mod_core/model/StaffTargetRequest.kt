/*
 * Gson serializes this to merchant_id and user_id keys; both must be given.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class StaffTargetRequest(
    @SerializedName("merchant_id")
    val merchantId: Int,
    @SerializedName("user_id")
    val userId: Int
)
