/*
 * Acts as a no-argument click handler bound to one FamilyEntry and a callback. It forwards both to
 * a helper chosen by variant.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import he.c_2;
import he.f_2;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

public final class FamilyEntryAction implements Function0 {
    public final FamilyEntry entry;
    public final Function callback;
    public final int variant;

    public FamilyEntryAction(final Function callback, final FamilyEntry familyEntry, final int variant) {
        super();
        // Values 0 and 1 need a callback of type f_2; any other value needs c_2.
        this.variant = variant;
        this.callback = callback;
        this.entry = familyEntry;
    }

    @Override
    public final Object invoke() {
        // One shared body for three click handlers; variant selects the action.
        switch (this.variant) {
            // A callback of the wrong type for the chosen variant fails with ClassCastException
            // here rather than at construction.
            case 0:
                return AppFamilySectionKt.startApkDownloadIfUrl((f_2) this.callback, this.entry);
            case 1:
                return AppFamilySectionKt.startDownloadFromEntry((f_2) this.callback, this.entry);
            // Any variant other than 0 or 1 lands here.
            default:
                return AppFamilySectionKt.openInstalledPackage((c_2) this.callback, this.entry);
        }
    }
}
