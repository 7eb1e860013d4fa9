/*
 * Deferred message builder over one boolean: invoke passes it to a CoreDBaseRepository helper
 * picked by selector. Selector 0 calls premiumStatusMessage, and any other value, negatives
 * included, calls buildSaveSuccessMessage.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import kotlin.jvm.functions.Function0;

public final class BooleanArgThunk implements Function0 {
    public final int selector;
    public final boolean argument;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$checkUserAuthorizedForPremiumVersion$2.premiumStatusMessage(this.argument);
            default:
                return CoreDBaseRepository$saveSettings$2.buildSaveSuccessMessage(this.argument);
        }
    }

    public BooleanArgThunk(boolean argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }
}
