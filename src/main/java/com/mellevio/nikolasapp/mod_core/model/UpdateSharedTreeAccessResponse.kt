/*
 * Carries the outcome of a shared tree access update: a required success flag plus optional error,
 * tree and language details.
 */
package com.mellevio.nikolasapp.mod_core.model

data class UpdateSharedTreeAccessResponse(
    val success: Boolean,
    val error_code: String? = null,
    val message: String? = null,
    val tree_id: Int? = null,
    val tree_name: String? = null,
    val language_override: String? = null,
    val effective_language: String? = null
)
