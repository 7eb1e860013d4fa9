package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * ملخص: استجابة حذف شجرة من مجموعة.
 */
data class RemoveTreeFromGroupResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("removed_membership_id")
    val removed_membership_id: Int? = null,

    @SerializedName("group_id")
    val group_id: Int? = null,

    @SerializedName("error_code")
    val error_code: String? = null
)
