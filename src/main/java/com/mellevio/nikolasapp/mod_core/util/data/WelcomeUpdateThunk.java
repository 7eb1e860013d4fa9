/*
 * Zero-argument function with only a selector that returns one of eight fixed CoreDBaseRepository
 * messages on invoke. Selectors 0 to 5 reach updateWelcomeMessage helpers, and 6 and every other
 * value reach verifyEmailCode helpers.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import kotlin.jvm.functions.Function0;

public final class WelcomeUpdateThunk implements Function0 {
    public final int selector;

    @Override
    public final Object invoke() {
        // Dispatch is positional: selector 1 gives the fallback-create success and 2 the
        // check-failed fallback. 7, 42 or -1 all land on getVerifySuccessMessage through the
        // default.
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$updateWelcomeMessage$2.getUpdateCancelledMessage();
            case 1:
                return CoreDBaseRepository$updateWelcomeMessage$2.getFallbackCreateSuccessMessage();
            case 2:
                return CoreDBaseRepository$updateWelcomeMessage$2.getCheckFailedFallbackMessage();
            case 3:
                return CoreDBaseRepository$updateWelcomeMessage$2.getCreateSuccessMessage();
            case 4:
                return CoreDBaseRepository$updateWelcomeMessage$2.getCreateStartMessage();
            case 5:
                return CoreDBaseRepository$updateWelcomeMessage$2.getUpdateSuccessMessage();
            case 6:
                return CoreDBaseRepository$verifyEmailCode$2.getVerifyCancelledMessage();
            default:
                return CoreDBaseRepository$verifyEmailCode$2.getVerifySuccessMessage();
        }
    }

    public WelcomeUpdateThunk(int selector) {
        this.selector = selector;
    }
}
