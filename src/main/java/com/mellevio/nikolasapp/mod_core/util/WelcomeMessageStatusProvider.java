/*
 * Maps an int project type to its current WelcomeMessageStatus.
 */
package com.mellevio.nikolasapp.mod_core.util;

public interface WelcomeMessageStatusProvider {
    WelcomeMessageStatus getWelcomeMessageStatus(int projectType);
}
