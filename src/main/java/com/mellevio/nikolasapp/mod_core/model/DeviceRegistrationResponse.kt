package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Response do registro de dispositivo
data class DeviceRegistrationResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("device_user_id")
    val device_user_id: Int? = null,
    
    @SerializedName("device_id")
    val device_id: String? = null,
    
    @SerializedName("is_premium")
    val is_premium: Boolean = false,
    
    @SerializedName("is_super_admin")
    val is_super_admin: Boolean = false,
    
    @SerializedName("error_code")
    val error_code: String? = null
)
