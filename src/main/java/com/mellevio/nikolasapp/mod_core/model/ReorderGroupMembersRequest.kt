package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * ملخص: طلب إعادة ترتيب الأعضاء داخل مجموعة.
 */
data class ReorderGroupMembersRequest(
    @b_2("user_id")
    val user_id: Int,

    @b_2("orders")
    val orders: List<MemberSortOrderEntry>
)
