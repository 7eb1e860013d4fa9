/*
 * Transfer-claim request body, and its camelCase fields are written under the snake_case keys in
 * their annotations.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ClaimTransferRequest(
    @SerializedName("order_ref") val orderRef: String,
    @SerializedName("transfer_token") val transferToken: String,
    @SerializedName("device_id") val deviceId: String,
)
