/*
 * Zero-argument function holding one int that, on invoke, passes it to one of seven
 * CoreDBaseRepository message helpers chosen by selector.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import kotlin.jvm.functions.Function0;

public final class IntArgThunk implements Function0 {
    public final int selector;
    public final int argument;

    @Override
    public final Object invoke() {
        // Selectors are positional and ordered by operation name, so inserting a case renumbers
        // the later ones. For example, selector 3 with argument 7 calls notFoundMessage(7), while
        // 6, -1 or 99 all reach getUpdateForUserMessage.
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$changeAccountPassword$2.formatStartMessage(this.argument);
            case 1:
                return CoreDBaseRepository$deleteWelcomeMessage$2.deleteWelcomeMessageForUserMessage(this.argument);
            case 2:
                return CoreDBaseRepository$fetchWelcomeMessage$2.fetchStartMessage(this.argument);
            case 3:
                return CoreDBaseRepository$fetchWelcomeMessage$2.notFoundMessage(this.argument);
            case 4:
                return CoreDBaseRepository$loadSettings$2.formatLoadingMessage(this.argument);
            case 5:
                return CoreDBaseRepository$saveSettings$2.buildSaveStartMessage(this.argument);
            default:
                return CoreDBaseRepository$updateWelcomeMessage$2.getUpdateForUserMessage(this.argument);
        }
    }

    public IntArgThunk(int argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }
}
