/*
 * Gson model of one share recipient, where only access_id is required and the note, account name
 * and shared_at string may be absent.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShareRecipientDto(
    @SerializedName("access_id")     val access_id: Int,
    @SerializedName("note")          val note: String? = null,
    @SerializedName("account_name")  val account_name: String? = null,
    @SerializedName("shared_at")     val shared_at: String? = null
)
