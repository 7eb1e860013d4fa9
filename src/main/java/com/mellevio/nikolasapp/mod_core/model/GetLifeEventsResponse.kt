package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for getting life events
 */
data class GetLifeEventsResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("life_events")
    val life_events: List<PersonLifeEventDto>? = null,
    
    @SerializedName("count")
    val count: Int? = null,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
