package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response de update_life_event.
 */
data class UpdateLifeEventResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("life_event") val life_event: PersonLifeEventDto? = null,
    @SerializedName("error_code") val error_code: String? = null
)
