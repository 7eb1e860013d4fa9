/*
 * Holds the reply to a tree lookup by uniq id. found defaults to false and tree stays null when
 * absent, so check both.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class FindFamilyTreeByUniqIdResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("found") val found: Boolean = false,
    @SerializedName("tree") val tree: FamilyTreeByUniqIdData? = null,
    @SerializedName("error_code") val error_code: String? = null
)
