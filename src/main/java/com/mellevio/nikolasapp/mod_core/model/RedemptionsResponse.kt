package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * ملخص: استجابة قائمة الاستردادات لتاريخ معين مع العدد والمجموع.
 */
data class RedemptionsResponse(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("total")
    val total: Double = 0.0,

    @SerializedName("redemptions")
    val redemptions: List<RedemptionRowDto> = emptyList(),

    @SerializedName("error_code")
    val errorCode: String? = null
)
