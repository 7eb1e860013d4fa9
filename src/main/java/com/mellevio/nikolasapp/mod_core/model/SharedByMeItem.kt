/*
 * Gson model for one access record where a tree was shared with another user, mapping snake_case
 * JSON keys to same-named properties.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class SharedByMeItem(
    @SerializedName("access_id") val access_id: Int,
    @SerializedName("tree_id") val tree_id: Int,
    @SerializedName("tree_name") val tree_name: String?,
    @SerializedName("shared_at") val shared_at: String,
    @SerializedName("shared_with_name") val shared_with_name: String?,
    @SerializedName("shared_with_id") val shared_with_id: Int
)
