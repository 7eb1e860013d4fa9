package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * ملخص: استجابة حذف شجرة من مجموعة.
 */
data class RemoveTreeFromGroupResponse(
    @b_2("success")
    val success: Boolean,

    @b_2("removed_membership_id")
    val removed_membership_id: Int? = null,

    @b_2("group_id")
    val group_id: Int? = null,

    @b_2("error_code")
    val error_code: String? = null
)
