package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Response para vinculação de dispositivo
data class DeviceLinkResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("device_id")
    val device_id: String? = null,
    
    @SerializedName("email")
    val email: String? = null,
    
    @SerializedName("linked")
    val linked: Boolean = false,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
