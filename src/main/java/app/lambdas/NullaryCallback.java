/*
 * Stores a c_2 and an x0_2 and, when the no-argument invoke runs, passes both to one of six
 * functions chosen by kind. Kinds 0 to 4 map to screenHeader, invokeWithCoordinateText,
 * invokeClearAndSubmit, onConfirmClick and selectNoneAndDismiss; kind 5 and any other value reach
 * clearSelection.
 */
package app.lambdas;

import he.a_2;
import he.c_2;

// TYPE: NullaryCallback
public final class NullaryCallback implements a_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    private final c_2 callback;
    private final z2.x0_2 state;

    public NullaryCallback(c_2 callback, z2.x0_2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public java.lang.Object invoke() {
        // No call argument is cast here, so every kind works with the same two captured values and
        // only kind decides the target.
        switch (kind) {
            case 0: return com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt.screenHeader(callback, state);
            case 1: return com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt.invokeWithCoordinateText(callback, state);
            case 2: return com.mellevio.nikolasapp.mod_spending.ui.SpendingShoppingScreenKt.invokeClearAndSubmit(callback, state);
            case 3: return com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureDialogKt.onConfirmClick(callback, state);
            case 4: return com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt.selectNoneAndDismiss(callback, state);
            default: return com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt.clearSelection(callback, state);
        }
    }
}
