/*
 * Declares suspending calls that authenticate a device id with admin and premium flags, then check
 * its admin status, authorization and premium entitlement; each returns a Result.
 */
package com.mellevio.nikolasapp.mod_core.util

import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration

interface UserAuthenticationService {
    suspend fun authenticateUser(deviceId: String, isAdmin: Boolean, isPremium: Boolean): Result<DeviceRegistration>
    suspend fun checkDeviceAdminStatus(deviceId: String): Result<Boolean>
    suspend fun checkUserAuthorization(deviceId: String): Result<DeviceRegistration>
    suspend fun checkUserAuthorizedForPremiumVersion(deviceId: String): Result<Boolean>
}
