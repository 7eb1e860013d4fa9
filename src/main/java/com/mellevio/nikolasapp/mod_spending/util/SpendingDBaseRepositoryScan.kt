/*
 * Submits a receipt scan for the given value and maps the server's status string to a ScanOutcome,
 * so stored, duplicate and pending come back as successes and everything else as an error code or
 * network error.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.ReceiptScanRequest
import com.mellevio.nikolasapp.mod_core.model.ReceiptScanResponse
import com.mellevio.nikolasapp.mod_core.util.Result

private fun formatScanResult(scanResponse: ReceiptScanResponse): String {
    return "Scan-Ergebnis: " + scanResponse.status
}

suspend fun SpendingDBaseRepository.scan(vl: String): Result<ScanOutcome> {
    try {
        val requestBody = ReceiptScanRequest(vl)
        val response = api.scanReceipt(request = requestBody)
        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")
        if (!body.success) {
            val error = body.errorCode
            debug.error("Scan abgelehnt: $error")
            return Result.Error(error ?: "error_unexpected")
        }
        // Only these three exact strings produce an outcome; any other status, including one that
        // differs only in case, yields null.
        val outcome = when (body.status) {
            "stored" -> ScanOutcome.Stored(body.receipt)
            "duplicate" -> ScanOutcome.Duplicate(body.mine)
            "pending" -> ScanOutcome.Pending.INSTANCE
            else -> null
        }
        if (outcome != null) {
            debug.log(2) { formatScanResult(body) }
            return Result.Success(outcome)
        }
        // A successful body with an unrecognised status is treated as an invalid response rather
        // than as a success.
        debug.error("Unbekannter Scan-Status: " + body.status)
        return Result.Error("error_invalid_response")
    } catch (e: Exception) {
        debug.error("Scan fehlgeschlagen: " + e.message, e)
        return Result.networkError()
    }
}
