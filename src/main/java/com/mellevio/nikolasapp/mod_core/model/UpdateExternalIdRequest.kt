package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * action defaults to "update_external_id". params and url have no default, so both must be given.
 * description defaults to null.
 */
data class UpdateExternalIdRequest(
    @b_2("action")      val action: String = "update_external_id",
    @b_2("id")          val id: Int,
    @b_2("params")      val params: String,
    @b_2("url")         val url: String,
    @b_2("description") val description: String? = null
)
