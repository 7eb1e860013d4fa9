/*
 * Declares email login, which yields EmailLoginData, and password reset, where resetPassword takes
 * the email, a code and the new password.
 */
package com.mellevio.nikolasapp.mod_core.util

import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository

/**
 * Suspending operations whose outcome is delivered as a Result.
 */
interface EmailAuthenticationService {
    suspend fun loginWithEmail(email: String, password: String): Result<CoreDBaseRepository.EmailLoginData>
    suspend fun requestPasswordReset(email: String, deviceId: String): Result<Unit>
    suspend fun resetPassword(email: String, code: String, newPassword: String): Result<Unit>
}
