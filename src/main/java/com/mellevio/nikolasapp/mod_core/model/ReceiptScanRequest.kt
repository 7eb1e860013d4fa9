package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * vl has no default, so every request must supply it.
 */
data class ReceiptScanRequest(
    @b_2("vl") val vl: String,
)
