package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// API RESPONSE DATA CLASSES

data class FreeVersionResponse(
    @SerializedName("version_code") val versionCode: Int? = null,
    @SerializedName("version_name") val versionName: String? = null
)
