package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * isDone defaults to false, so a new to-do starts not done unless stated.
 */
data class CreateToDoRequest(
    @b_2("evnt_user")
    val evnt_user: String,
    @b_2("evnt_date")
    val evnt_date: String,
    @b_2("evnt_time")
    val evnt_time: String,
    @b_2("evnt_descr")
    val evnt_descr: String,
    @b_2("isDone")
    val isDone: Boolean = false // default hamesha 'false'
)
