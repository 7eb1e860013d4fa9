/*
 * Gson reads this personalization result from snake_case keys such as has_main and error_code;
 * every field has a default, so an absent key yields false or null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class AppPersonalizationResponse(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("order_ref")
    val orderRef: String? = null,

    @SerializedName("welcome_message")
    val welcomeMessage: String? = null,

    @SerializedName("has_main")
    val hasMain: Boolean = false,

    @SerializedName("error_code")
    val errorCode: String? = null
)
