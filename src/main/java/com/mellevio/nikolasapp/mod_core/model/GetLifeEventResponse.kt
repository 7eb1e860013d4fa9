package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for getting a single life event
 */
data class GetLifeEventResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("life_event")
    val life_event: PersonLifeEventDto? = null,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
