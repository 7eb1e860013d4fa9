package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Anfrage zur Vorbereitung einer Geräte-Adoption mit Token, Geräte-ID und belegten Rollen. */
data class PrepareAdoptRequest(
    @b_2("token")     val token: String,
    @b_2("device_id") val deviceId: String,
    @b_2("occupied")  val occupied: Map<String, String>? = null,
)
