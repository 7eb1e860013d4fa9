/*
 * Settings load reply; only success lacks a default, while the other fields default to false or
 * null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * settings_json holds the settings as one raw string rather than as a nested object.
 */
data class LoadSettingsResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("found") val found: Boolean = false,
    @SerializedName("scope") val scope: String? = null,
    @SerializedName("bootstrapped") val bootstrapped: Boolean = false,
    @SerializedName("settings_json") val settings_json: String? = null,
    @SerializedName("updated_at") val updated_at: String? = null,
    @SerializedName("error_code") val error_code: String? = null,
)
