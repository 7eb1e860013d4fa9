/*
 * Serves as one composable lambda that renders either a grant rename button or a block action
 * button. It takes the callback, subject and state fixed at construction, and the Composer and an
 * Integer at call time.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import androidx.compose.runtime.Composer;

import he.f_2;

import kotlin.Function;
import kotlin.jvm.functions.Function2;

import z2.x0_2;

public final class GrantOrTargetSectionLambda implements Function2 {
    public final Object subject;
    public final Function callback;
    public final x0_2 state;
    /**
     * The variant fixes the expected types: 0 needs a Function2 callback and a RenameGrant
     * subject, and any other value needs f_2 and a BlockTarget.
     */
    public final int variant;

    public GrantOrTargetSectionLambda(final Function callback, final Object subject, final x0_2 state, final int variant) {
        super();
        this.variant = variant;
        this.callback = callback;
        this.subject = subject;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // One shared body for two composables; variant selects which one is rendered.
        switch (this.variant) {
            case 0: {
                // The casts run only on invocation, so a mismatched subject or callback throws
                // ClassCastException when rendering, not when the lambda is built.
                return AppFamilySectionKt.renderGrantRenameButton((Function2) this.callback, (RenameGrant) this.subject, this.state, (Composer) p1, (Integer) p2);
            }
            default: {
                return AppFamilySectionKt.renderBlockActionButton((f_2) this.callback, (BlockTarget) this.subject, this.state, (Composer) p1, (Integer) p2);
            }
        }
    }
}
