/*
 * Declares an interface with no members of its own.
 */
package com.mellevio.nikolasapp.mod_core.util;

public interface AuthenticationStatusProvider {
}
