package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * All three counts are required Ints; nothing here checks that they agree with each other.
 */
data class ShareStats(
    @b_2("trees_shared_with_me")
    val trees_shared_with_me: Int,

    @b_2("trees_shared_by_me")
    val trees_shared_by_me: Int,

    @b_2("total_shares_by_me")
    val total_shares_by_me: Int
)
