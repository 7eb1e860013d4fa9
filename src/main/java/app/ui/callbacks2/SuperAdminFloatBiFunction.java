/*
 * Two-argument callback holding a pair of floats. invoke() casts the first argument to m_2 and
 * unboxes the second to an int, then passes them with the floats to the admin placeholder for case
 * 0, or the friend placeholder otherwise.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;

import he.e_2;

import z2.m_2;

public final class SuperAdminFloatBiFunction implements e_2 {
    /**
     * f1 and f2 are passed in that order to both helpers and never change after construction.
     */
    public final float f1;
    public final float f2;
    public final int caseIndex;

    public SuperAdminFloatBiFunction(float f1, float f2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.f1 = f1;
        this.f2 = f2;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (caseIndex) {
            case 0:
                return SuperAdminDialogComposeKt.showAdminPlaceholder(
                        f1, f2,
                        (m_2) param1, ((Integer) param2).intValue());
            default:
                return SuperAdminDialogComposeKt.showFriendPlaceholder(
                        f1, f2,
                        (m_2) param1, ((Integer) param2).intValue());
        }
    }
}
