/*
 * Contract for keeping a welcome message and its last-updated long for each int project type, read
 * back together as a Pair.
 */
package com.mellevio.nikolasapp.mod_core.util;

import kotlin.Pair;

public interface WelcomeMessageLocalStorage {
    void clearWelcomeMessage(int projectType);

    Pair<String, Long> getWelcomeMessage(int projectType);

    void saveWelcomeMessage(int projectType, String message, long lastUpdated);
}
