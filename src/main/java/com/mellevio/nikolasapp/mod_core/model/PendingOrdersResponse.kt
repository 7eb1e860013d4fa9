package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Respuesta del API de pedidos pendientes.
 */
data class PendingOrdersResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("orders") val orders: List<PendingOrderDto> = emptyList(),
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("timestamp") val timestamp: String? = null
)
