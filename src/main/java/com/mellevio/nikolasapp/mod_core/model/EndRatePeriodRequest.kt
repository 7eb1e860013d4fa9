/*
 * Gson-serialized request naming a merchant and a rate period by integer id, with an optional
 * valid_until string left null unless set.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class EndRatePeriodRequest(
	@SerializedName("merchant_id") val merchantId: Int,
	@SerializedName("period_id") val periodId: Int,
	@SerializedName("valid_until") val validUntil: String? = null
)
