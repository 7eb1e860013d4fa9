/*
 * Gson request body that sends a single integer under the user_id key.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShareListRequest(
    @SerializedName("user_id")
    val user_id: Int
)
