package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Both payloads are nullable, and kind defaults to empty, which matches neither constant.
 */
data class TimelineEntryDto(
    @b_2("kind") val kind: String = "",
    @b_2("receipt") val receipt: ReceiptDto? = null,
    @b_2("redemption") val redemption: TimelineRedemptionDto? = null
) {
    /**
     * Each constant equals the key of its matching payload field.
     */
    companion object {
        const val KIND_RECEIPT = "receipt"
        const val KIND_REDEMPTION = "redemption"
    }
}
