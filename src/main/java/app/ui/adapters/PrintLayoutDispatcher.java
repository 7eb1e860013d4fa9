/*
 * Carries three floats and one more captured value into a scoped composable body, adding the
 * scope, composer and unboxed changed argument on invoke. The four-argument constructor fixes kind
 * to 2 and stores a PremiumStatus. The five-argument constructor takes kind from the caller
 * together with an x0_2 state. invoke casts the shared state field back according to kind: kinds 0
 * and 1 get floats A, B, C, then the state, while the premium target gets A, B, the status, then
 * C.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt;

import he.f_2;

import z2.m_2;
import z2.x0_2;

/**
 * Scoped composable lambda capturing three sizes and one more value:
 * <ul>
 *   <li>kind=0: PrintOptionsDialog.kt — pageSizeColumn (captures a state).</li>
 *   <li>kind=1: PrintOptionsDialog.kt — marginsColumn (captures a state).</li>
 *   <li>kind=2: AccountSettingsScreen.kt — premiumStatusColumn (captures a {@link PremiumStatus}).</li>
 * </ul>
 */
public final class PrintLayoutDispatcher implements f_2 {
    public final int kind;
    public final float valueA;
    public final float valueB;
    public final float valueC;
    /**
     * Typed as Object because it holds an x0_2 for kinds 0 and 1, and a PremiumStatus for kind 2.
     */
    public final Object state;

    /**
     * The status sits between the second and third float, matching the parameter order of
     * premiumStatusColumn.
     */
    public PrintLayoutDispatcher(float valueA, float valueB, PremiumStatus premiumStatus, float valueC) {
        this.kind = 2;
        this.valueA = valueA;
        this.valueB = valueB;
        this.state = premiumStatus;
        this.valueC = valueC;
    }

    /**
     * kind should be 0 or 1 here, because any other value sends the stored x0_2 state down the
     * PremiumStatus branch.
     */
    public PrintLayoutDispatcher(float valueA, float valueB, float valueC, x0_2 state, int kind) {
        this.kind = kind;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            // scope is cast to x1.u_2 and changed is unboxed. A null changed throws
            // NullPointerException.
            case 0: return PrintOptionsDialogKt.pageSizeColumn(this.valueA, this.valueB, this.valueC, (x0_2) this.state, (x1.u_2) scope, (m_2) composer, ((Integer) changed).intValue());
            case 1: return PrintOptionsDialogKt.marginsColumn(this.valueA, this.valueB, this.valueC, (x0_2) this.state, (x1.u_2) scope, (m_2) composer, ((Integer) changed).intValue());
            // Reached by kind 2 and by any other value that is not 0 or 1.
            default: return AccountSettingsScreenKt.premiumStatusColumn(this.valueA, this.valueB, (PremiumStatus) this.state, this.valueC, (x1.u_2) scope, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
