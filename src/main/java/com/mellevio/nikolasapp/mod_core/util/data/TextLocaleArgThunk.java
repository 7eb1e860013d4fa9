/*
 * Zero-argument function pairing a String with a UserLocale. Invoke passes both to registerEmail's
 * start message when selector is 0, and to resendVerificationCode's start message for any other
 * selector.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import com.mellevio.nikolasapp.mod_core.util.UserLocale;

import kotlin.jvm.functions.Function0;

public final class TextLocaleArgThunk implements Function0 {
    public final int selector;
    public final String text;
    public final UserLocale locale;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$registerEmail$2.registrationStartMessage(this.text, this.locale);
            default:
                return CoreDBaseRepository$resendVerificationCode$2.buildStartMessage(this.text, this.locale);
        }
    }

    /**
     * The selector comes last, after the text and the locale.
     */
    public TextLocaleArgThunk(String text, UserLocale locale, int selector) {
        this.selector = selector;
        this.text = text;
        this.locale = locale;
    }
}
