/*
 * Server contract to fetch, update or delete the welcome message for an int project type, in
 * Kotlin suspend form. Each method takes a Continuation and yields a Result: a WelcomeMessage for
 * fetch and Unit otherwise.
 */
package com.mellevio.nikolasapp.mod_core.util;

import com.mellevio.nikolasapp.mod_core.model.WelcomeMessage;

import kotlin.Result;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface WelcomeMessageServerService {
    Object deleteWelcomeMessage(int projectType, Continuation<? super Result<Unit>> continuation);

    Object fetchWelcomeMessage(int projectType, Continuation<? super Result<WelcomeMessage>> continuation);

    Object updateWelcomeMessage(int projectType, String message, Continuation<? super Result<Unit>> continuation);
}
