/*
 * Request body pairing user_device_id with settings_json, which Gson sends as one string value.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class SaveSettingsRequest(
    @SerializedName("user_device_id")   val user_device_id: Int,
    @SerializedName("settings_json")    val settings_json: String
)
