package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for getting a person
 */
data class GetPersonResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("person")
    val person: PersonDto? = null,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
