package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Fields other than id may be null but have no defaults; pass each explicitly.
 */
data class UpdateToDoRequest(
    @b_2("id") val id: Int,
    @b_2("evnt_user") val evnt_user: String?,
    @b_2("evnt_date") val evnt_date: String?,
    @b_2("evnt_time") val evnt_time: String?,
    @b_2("evnt_descr") val evnt_descr: String?,
    @b_2("isDone") val isDone: Boolean?
)
