/*
 * Gson request body that sets or clears the blocked flag for one target user, identified together
 * with an order reference and device id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class SetInstallBlockedRequest(
    @SerializedName("order_ref")       val orderRef: String,
    @SerializedName("device_id")       val deviceId: String,
    @SerializedName("target_user_id")  val targetUserId: Int,
    @SerializedName("blocked")         val blocked: Boolean
)
