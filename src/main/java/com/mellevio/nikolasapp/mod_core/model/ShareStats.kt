/*
 * Gson model of three required integer counters: trees shared with the user, trees shared by the
 * user, and total shares made.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShareStats(
    @SerializedName("trees_shared_with_me")
    val trees_shared_with_me: Int,

    @SerializedName("trees_shared_by_me")
    val trees_shared_by_me: Int,

    @SerializedName("total_shares_by_me")
    val total_shares_by_me: Int
)
