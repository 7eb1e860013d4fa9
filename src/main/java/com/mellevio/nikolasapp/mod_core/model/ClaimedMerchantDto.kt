/*
 * Holds a claimed merchant's id and name, read from JSON by Gson.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ClaimedMerchantDto(
    @SerializedName("id")   val id: Int = 0,
    @SerializedName("name") val name: String = ""
)
