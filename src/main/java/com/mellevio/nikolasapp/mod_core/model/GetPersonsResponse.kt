package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for getting persons
 */
data class GetPersonsResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("persons")
    val persons: List<PersonDto>? = null,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
