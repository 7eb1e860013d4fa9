/*
 * Serves as one composable lambda for a BlockTarget, rendering either its dialog or its title.
 * Both paths take the Composer and an Integer as the two arguments.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BlockTargetSectionLambda implements Function2 {
    public final BlockTarget target;
    public final int variant;

    public BlockTargetSectionLambda(final BlockTarget blockTarget, final int variant) {
        super();
        // Only 0 selects the dialog; every other value falls to the title.
        this.variant = variant;
        this.target = blockTarget;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // One shared body for two composables; variant selects which one is rendered.
        switch (this.variant) {
            case 0: {
                // p2 is cast to Integer, so an argument of another type throws ClassCastException.
                p1 = AppFamilySectionKt.renderBlockTargetDialog(this.target, (Composer) p1, (Integer) p2);
                return p1;
            }
            default: {
                return AppFamilySectionKt.renderBlockTargetTitle(this.target, (Composer) p1, (Integer) p2);
            }
        }
    }
}
