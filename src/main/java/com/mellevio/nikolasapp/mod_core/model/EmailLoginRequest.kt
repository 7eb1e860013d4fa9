package com.mellevio.nikolasapp.mod_core.model

import la.b_2

// ==================== EMAIL LOGIN REQUEST ====================

// Email login request
data class EmailLoginRequest(
    @b_2("email") val email: String,
    @b_2("password") val password: String,
    @b_2("device_id") val device_id: String? = null
)
