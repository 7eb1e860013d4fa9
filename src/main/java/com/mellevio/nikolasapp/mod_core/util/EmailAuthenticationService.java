/*
 * Declares coroutine-style calls, each taking a Continuation and returning Object, for email login
 * and a two-step password reset. requestPasswordReset takes an email and device id, and
 * resetPassword takes an email, code and new password.
 */
package com.mellevio.nikolasapp.mod_core.util;

import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository;

import ud.Unit;

import yd.Continuation;

public interface EmailAuthenticationService {
    Object loginWithEmail(String email, String password, Continuation<? super Result<CoreDBaseRepository.EmailLoginData>> continuation);

    Object requestPasswordReset(String email, String deviceId, Continuation<? super Result<Unit>> continuation);

    Object resetPassword(String email, String code, String newPassword, Continuation<? super Result<Unit>> continuation);
}
