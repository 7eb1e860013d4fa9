/*
 * Zero-argument function holding two untyped values that invoke casts according to selector.
 * Selectors 0 and 1 treat both values as Strings for the link and password-reset start messages,
 * and any other selector expects an n0_2 and a WelcomeMessageResponse.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import com.mellevio.nikolasapp.mod_core.model.WelcomeMessageResponse;

import kotlin.jvm.functions.Function0;

import og.n0_2;

public final class PairArgThunk implements Function0 {
    public final int selector;
    public final Object firstArgument;
    public final Object secondArgument;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$linkDeviceToEmail$2.formatLinkMessage((String) this.firstArgument, (String) this.secondArgument);
            case 1:
                return CoreDBaseRepository$requestPasswordReset$2.passwordResetStartMessage((String) this.firstArgument, (String) this.secondArgument);
            default:
                return CoreDBaseRepository$fetchWelcomeMessage$2.formatRawResponse((n0_2) this.firstArgument, (WelcomeMessageResponse) this.secondArgument);
        }
    }

    /**
     * The selector comes first here, unlike in the single-argument classes. A value of the wrong
     * type is not caught until invoke, where the cast throws ClassCastException.
     */
    public PairArgThunk(int selector, Object firstArgument, Object secondArgument) {
        this.selector = selector;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }
}
