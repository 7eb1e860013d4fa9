/*
 * Declares cached admin and premium flags; the Boolean getters allow null as well as true or
 * false.
 */
package com.mellevio.nikolasapp.mod_core.util;

public interface DeviceAuthorizationProvider {
    Boolean getCachedAdminStatus();

    Boolean getCachedPremiumStatus();

    void saveCachedAdminStatus(boolean isAdmin);

    void saveCachedPremiumStatus(boolean isPremium);
}
