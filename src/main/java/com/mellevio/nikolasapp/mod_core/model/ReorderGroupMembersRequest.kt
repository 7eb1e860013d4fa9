package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * ملخص: طلب إعادة ترتيب الأعضاء داخل مجموعة.
 */
data class ReorderGroupMembersRequest(
    @SerializedName("user_id")
    val user_id: Int,

    @SerializedName("orders")
    val orders: List<MemberSortOrderEntry>
)
