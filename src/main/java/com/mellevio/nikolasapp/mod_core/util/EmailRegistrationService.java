/*
 * Declares coroutine-style email sign-up calls. registerEmail and resendVerificationCode yield
 * registration data in a Result, while verifyEmailCode takes an email and code and yields a Result
 * of Unit.
 */
package com.mellevio.nikolasapp.mod_core.util;

import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository;

import ud.Unit;

import yd.Continuation;

public interface EmailRegistrationService {
    Object registerEmail(String email, String password, String deviceId, String displayName, Continuation<? super Result<CoreDBaseRepository.EmailRegistrationData>> continuation);

    Object resendVerificationCode(String email, String deviceId, Continuation<? super Result<CoreDBaseRepository.EmailRegistrationData>> continuation);

    Object verifyEmailCode(String email, String code, Continuation<? super Result<Unit>> continuation);
}
