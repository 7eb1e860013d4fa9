package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Request to create an external identifier on a person.
 *
 * @property action Fixed action identifier. Defaults to "create_external_id".
 * @property person_id Required person ID.
 * @property params Identifier type.
 * @property url Identifier value.
 * @property description Optional description.
 */
data class CreateExternalIdRequest(
    @SerializedName("action") val action: String = "create_external_id",
    @SerializedName("person_id") val person_id: Int,
    @SerializedName("params") val params: String,
    @SerializedName("url") val url: String,
    @SerializedName("description") val description: String? = null,
)
