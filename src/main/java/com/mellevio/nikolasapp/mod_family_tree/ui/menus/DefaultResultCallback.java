/*
 * Parameterless Function0 that, by its variant, forwards to either the TBD conversion event
 * handler or the bottom-sheet event handler and returns whatever that handler returns.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import kotlin.jvm.functions.Function0;

public final class DefaultResultCallback implements Function0 {

    // Selects which of the merged lambda bodies runs
    public final int variant;

    public DefaultResultCallback(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the conversion handler; any other value goes to the bottom-sheet handler.
        switch (this.variant) {
            case 0:
                return PersonMenuHelper$handleTbdConversion$1$2.onConversionEvent();
            default:
                return TreeViewFabMenu$BottomSheetHost$3$1.onBottomSheetEvent();
        }
    }
}
