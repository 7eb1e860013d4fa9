/*
 * Declares coroutine-style checks keyed by a device id. authenticateUser and
 * checkUserAuthorization yield a DeviceRegistration, while the admin and premium checks yield a
 * Boolean, each wrapped in a Result through the Continuation.
 */
package com.mellevio.nikolasapp.mod_core.util;

import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration;

import yd.Continuation;

public interface UserAuthenticationService {
    Object authenticateUser(String deviceId, boolean isAdmin, boolean isPremium, Continuation<? super Result<DeviceRegistration>> continuation);

    Object checkDeviceAdminStatus(String deviceId, Continuation<? super Result<Boolean>> continuation);

    Object checkUserAuthorization(String deviceId, Continuation<? super Result<DeviceRegistration>> continuation);

    Object checkUserAuthorizedForPremiumVersion(String deviceId, Continuation<? super Result<Boolean>> continuation);
}
