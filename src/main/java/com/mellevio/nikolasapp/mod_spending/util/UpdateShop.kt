/*
 * Sends a correction for one shop's settings and reports only success or an error code. The
 * server's reply is read for its success flag and logged, and none of its data reaches the caller.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.ShopUpdateRequest
import com.mellevio.nikolasapp.mod_core.util.Result

suspend fun SpendingDBaseRepository.updateShop(
    merchantId: Int,
    alias: String? = null,
    lat: Double? = null,
    lon: Double? = null,
    discountPct: Double? = null,
    minRedeemAmount: Double? = null,
    logo: String? = null,
    mapIcon: String? = null,
    status: String? = null,
): Result<Unit> {
    return try {
        // Every field but merchantId defaults to null, so callers pass only what they change. The
        // arguments are positional, so their order must match ShopUpdateRequest's constructor.
        val response = api.updateShop(
            request = ShopUpdateRequest(
                merchantId,
                alias,
                lat,
                lon,
                discountPct,
                minRedeemAmount,
                logo,
                mapIcon,
                status
            )
        )

        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")

        // A rejection is logged with its errorCode before returning, unlike the HTTP and
        // missing-body cases.
        if (!body.success) {
            debug.error("Ladenkorrektur abgelehnt: ${body.errorCode}")
            return Result.Error(body.errorCode ?: "error_unexpected")
        }

        // displayName and lat/lon from the reply appear only in this log line.
        debug.log(2) { "Laden $merchantId: \"${body.displayName}\", ${body.lat}/${body.lon}" }

        // The caller receives Unit, so any corrected values must be reloaded separately.
        Result.Success(Unit)
    } catch (e: Exception) {
        debug.error("Ladenkorrektur fehlgeschlagen: ${e.message}", e)
        Result.networkError()
    }
}
