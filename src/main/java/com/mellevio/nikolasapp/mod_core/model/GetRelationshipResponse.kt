package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for getting a relationship
 */
data class GetRelationshipResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("relationship")
    val relationship: RelationshipDto? = null,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
