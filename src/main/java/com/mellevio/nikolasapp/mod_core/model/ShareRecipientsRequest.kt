/*
 * Gson request body that pairs a user id with a tree id, both sent as integers.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShareRecipientsRequest(
    @SerializedName("user_id")  val user_id: Int,
    @SerializedName("tree_id")  val tree_id: Int
)
