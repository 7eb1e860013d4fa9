/*
 * Acts as a deferred no-argument action that passes a stored callback, subject and extra to one of
 * three helpers chosen by variant. Each variant needs its own argument types, which are cast only
 * when the action runs.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.model.PremiumInstallDto;

import he.f_2;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import z2.x0_2;

public final class SectionDeferredAction implements Function0 {
    public final Object extra;
    public final Object subject;
    public final Function callback;
    /**
     * Variant 0 needs f_2, BlockTarget and x0_2; 1 needs Function2, RenameGrant and x0_2; any
     * other value needs f_2, AppInstalls and PremiumInstallDto.
     */
    public final int variant;

    public SectionDeferredAction(final Function callback, final Object subject, final Object extra, final int variant) {
        super();
        this.variant = variant;
        this.callback = callback;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        // One shared body for three deferred actions; variant selects the action.
        switch (this.variant) {
            case 0: {
                // A wrong type in any stored field throws ClassCastException here.
                return AppFamilySectionKt.confirmBlockTarget((f_2) this.callback, (BlockTarget) this.subject, (x0_2) this.extra);
            }
            case 1: {
                return AppFamilySectionKt.submitGrantAction((Function2) this.callback, (RenameGrant) this.subject, (x0_2) this.extra);
            }
            default: {
                // Any variant other than 0 or 1 runs this device-blocking path.
                return AppFamilySectionKt.blockInstallDevice((f_2) this.callback, (AppInstalls) this.subject, (PremiumInstallDto) this.extra);
            }
        }
    }
}
