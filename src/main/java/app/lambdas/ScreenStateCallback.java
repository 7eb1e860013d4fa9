/*
 * Keeps a w0_2 and an x0_2 and forwards them with the single invoke argument to
 * SpendingActivity.tabRow when kind is 0, or to SpendingMapScreenKt.onPermissionsResult when kind
 * is 1.
 */
package app.lambdas;

import he.c_2;

// TYPE: ScreenStateCallback
public final class ScreenStateCallback implements c_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    private final z2.w0_2 stateMap;
    private final z2.x0_2 stateValue;

    /**
     * The two constructors differ only in parameter order: (w0_2, x0_2) sets kind 0 and (x0_2,
     * w0_2) sets kind 1. Swapping the arguments at a call site therefore changes which target
     * runs.
     */
    public ScreenStateCallback(z2.w0_2 stateMap, z2.x0_2 stateValue) {
        this.kind = 0;
        this.stateMap = stateMap;
        this.stateValue = stateValue;
    }

    public ScreenStateCallback(z2.x0_2 stateValue, z2.w0_2 stateMap) {
        this.kind = 1;
        this.stateValue = stateValue;
        this.stateMap = stateMap;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1) {
        switch (kind) {
            case 0: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.tabRow(
                    stateMap,
                    stateValue,
                    (int) p1);
            default: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt.onPermissionsResult(
                    stateValue,
                    stateMap,
                    (java.util.Map) p1);
        }
    }
}
