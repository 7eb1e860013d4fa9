package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Response para remoção de dispositivo
data class DeviceRemovalResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("device_id")
    val device_id: String? = null,
    
    @SerializedName("removed")
    val removed: Boolean = false,
    
    @SerializedName("message")
    val message: String? = null,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
