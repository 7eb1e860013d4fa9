package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for getting relationships
 */
data class GetRelationshipsResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("relationships")
    val relationships: List<RelationshipDto>? = null,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
