package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * ملخص: استجابة قائمة الاستردادات لتاريخ معين مع العدد والمجموع.
 */
data class RedemptionsResponse(
    @b_2("success")
    val success: Boolean = false,

    @b_2("date")
    val date: String? = null,

    @b_2("count")
    val count: Int = 0,

    @b_2("total")
    val total: Double = 0.0,

    @b_2("redemptions")
    val redemptions: List<RedemptionRowDto> = emptyList(),

    @b_2("error_code")
    val errorCode: String? = null
)
