/*
 * Pairs a membership id with its sort position under snake_case JSON keys.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class MemberSortOrderEntry(
    @SerializedName("membership_id") val membership_id: Int,
    @SerializedName("sort_order") val sort_order: Int
)
