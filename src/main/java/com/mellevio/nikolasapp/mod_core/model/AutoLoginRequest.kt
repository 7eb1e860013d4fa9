/*
 * Gson-serialized request body holding only the device id, under the key device_id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class AutoLoginRequest(
    @SerializedName("device_id") val device_id: String
)
