package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * access_id is the only required field; the note, name and timestamp may be null.
 */
data class ShareRecipientDto(
    @b_2("access_id")     val access_id: Int,
    @b_2("note")          val note: String? = null,
    @b_2("account_name")  val account_name: String? = null,
    @b_2("shared_at")     val shared_at: String? = null
)
