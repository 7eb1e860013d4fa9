/*
 * Request body carrying one integer id, serialized by Gson under key id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class PremiumDowngradeRequest(@SerializedName("id") val id: Int)
