/*
 * Declares suspending calls to register an e-mail account for a device, resend its verification
 * code and check that code; each reports through Result.
 */
package com.mellevio.nikolasapp.mod_core.util

import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository

interface EmailRegistrationService {
    suspend fun registerEmail(email: String, password: String, deviceId: String, displayName: String): Result<CoreDBaseRepository.EmailRegistrationData>
    suspend fun resendVerificationCode(email: String, deviceId: String): Result<CoreDBaseRepository.EmailRegistrationData>
    suspend fun verifyEmailCode(email: String, code: String): Result<Unit>
}
