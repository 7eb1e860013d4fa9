/*
 * Declares queries for the user email, login state and verification state.
 */
package com.mellevio.nikolasapp.mod_core.util;

public interface EmailStatusProvider {
    String getUserEmail();

    boolean isEmailLoggedIn();

    boolean isEmailVerified();
}
