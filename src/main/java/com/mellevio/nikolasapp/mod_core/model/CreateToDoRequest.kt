/*
 * Describes a new to-do for Gson to serialize; the date, time and description travel as plain
 * strings, so their format is not checked here.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreateToDoRequest(
    @SerializedName("evnt_user")
    val evnt_user: String,
    @SerializedName("evnt_date")
    val evnt_date: String,
    @SerializedName("evnt_time")
    val evnt_time: String,
    @SerializedName("evnt_descr")
    val evnt_descr: String,
    @SerializedName("isDone")
    val isDone: Boolean = false // default hamesha 'false'
)
