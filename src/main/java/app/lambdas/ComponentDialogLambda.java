/*
 * Holds one action and one state value and, on a no-argument invoke, forwards both to one of four
 * dialog helpers chosen by caseIndex. Dialog code builds each instance with a case number and
 * calls invoke later.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingRedeemHandoverKt;

import he.a_2;

import z2.x0_2;

public final class ComponentDialogLambda implements a_2 {
    public final int caseIndex;
    public final a_2 onAction;
    public final x0_2 state;

    public ComponentDialogLambda(a_2 onAction, x0_2 state, int type) {
        this.caseIndex = type;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Case 3 and any value outside 0 to 2 fall through to the import dialog helper.
        switch (this.caseIndex) {
            case 0:
				return SpendingRedeemHandoverKt.invokeAndDismiss(this.onAction, this.state);
			case 1:
				return M3DialogComponentsKt.invokeAndHide(this.onAction, this.state);
            case 2:
				return M3DialogComponentsKt.confirmAndHide(this.onAction, this.state);
			default:
				return ImportDialogComposeKt.invokeImportDialogAction(this.onAction, this.state);
        }
    }
}
