/*
 * Declares storage, keyed by userQrId, for the app name and an icon-changed flag.
 */
package com.mellevio.nikolasapp.mod_core.util;

public interface AppConfigDataSource {
    String getAppName(int userQrId);

    void saveAppIconChanged(boolean isChanged, int userQrId);

    boolean saveAppName(String appName, int userQrId);
}
