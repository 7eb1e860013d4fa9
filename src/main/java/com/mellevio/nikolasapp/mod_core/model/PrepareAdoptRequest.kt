package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Anfrage zur Vorbereitung einer Geräte-Adoption mit Token, Geräte-ID und belegten Rollen. */
data class PrepareAdoptRequest(
    @SerializedName("token")     val token: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("occupied")  val occupied: Map<String, String>? = null,
)
