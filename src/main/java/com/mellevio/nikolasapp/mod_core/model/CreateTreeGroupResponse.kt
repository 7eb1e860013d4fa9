package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only success has no default. Every other field defaults to null when omitted, so group_id and
 * the rest can be null even when success is true.
 */
data class CreateTreeGroupResponse(
    @b_2("success") val success: Boolean,
    @b_2("group_id") val group_id: Int? = null,
    @b_2("name") val name: String? = null,
    @b_2("owner_user_id") val owner_user_id: Int? = null,
    @b_2("parent_group_id") val parent_group_id: Int? = null,
    @b_2("visibility") val visibility: String? = null,
    @b_2("created_at") val created_at: String? = null,
    @b_2("error_code") val error_code: String? = null
)
