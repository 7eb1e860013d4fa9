package com.mellevio.nikolasapp.mod_core.util;

import ud.g_2;

/**
 * Welcome message cache keyed by projectType, saved with lastUpdated.
 */
public interface WelcomeMessageLocalStorage {
    void clearWelcomeMessage(int projectType);

    g_2 getWelcomeMessage(int projectType);

    void saveWelcomeMessage(int projectType, String message, long lastUpdated);
}
