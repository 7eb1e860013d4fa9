/*
 * Declares local storage for an email address and its verification flag, plus a call that clears
 * both.
 */
package com.mellevio.nikolasapp.mod_core.util;

public interface EmailLocalStorage {
    void clearEmailData();

    String getEmailAddress();

    void saveEmailAddress(String email);

    void saveEmailVerificationStatus(boolean isVerified);
}
