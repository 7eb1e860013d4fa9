/*
 * Carries one timeline entry: a kind string plus nullable receipt and redemption payloads.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class TimelineEntryDto(
    @SerializedName("kind") val kind: String = "",
    @SerializedName("receipt") val receipt: ReceiptDto? = null,
    @SerializedName("redemption") val redemption: TimelineRedemptionDto? = null
) {
    /**
     * Known values of kind; any other string matches neither constant.
     */
    companion object {
        const val KIND_RECEIPT = "receipt"
        const val KIND_REDEMPTION = "redemption"
    }
}
