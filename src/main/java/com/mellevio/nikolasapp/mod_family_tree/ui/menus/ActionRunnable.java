/*
 * Runnable that calls one of two static handlers on PersonMenuHelper$handleTbdConversion$1$2,
 * chosen by the int variant given at construction, and casts the stored target to the type that
 * handler expects.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

public final class ActionRunnable implements Runnable {

    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final Object target;

    public ActionRunnable(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Only 0 treats target as a FamilyTreeActivity; every other value casts it to
        // PersonMenuHelper, so a variant paired with the wrong target fails with
        // ClassCastException when run.
        switch (this.variant) {
            case 0:
                PersonMenuHelper$handleTbdConversion$1$2.runOnActivity((FamilyTreeActivity) this.target);
                break;
            default:
                PersonMenuHelper$handleTbdConversion$1$2.runOnHelper((PersonMenuHelper) this.target);
                break;
        }
    }
}
