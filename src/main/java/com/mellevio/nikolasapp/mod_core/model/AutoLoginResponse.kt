package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this without calling the constructor, so a missing "success" or "registered" key
 * reads as false and defaults are skipped.
 */
data class AutoLoginResponse(
    @SerializedName("success") val success: Boolean,           // Info: Auto-login succeeded
    @SerializedName("registered") val registered: Boolean,       // Info: Device is registered
    @SerializedName("message") val message: String? = null, // Info: Status message
    @SerializedName("message_code") val message_code: String? = null, // Info: Message code
    @SerializedName("user_data") val user_data: AutoLoginUserData? = null, // Info: User data object
    @SerializedName("error_code") val error_code: String? = null // Error code
)
