package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Request para registro de dispositivo
data class DeviceRegistrationRequest(
    @SerializedName("device_id")
    val device_id: String,
    
    @SerializedName("is_premium")
    val is_premium: Boolean = false,
    
    @SerializedName("is_super_admin")
    val is_super_admin: Boolean = false
)
