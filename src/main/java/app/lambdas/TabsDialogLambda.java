/*
 * Stores an int index and a one-argument action. A no-argument invoke hands both to a tab helper
 * or calls the action with the index directly.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogTabsKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import he.a_2;
import he.c_2;

import ud.w_2;

public final class TabsDialogLambda implements a_2 {
    public final int caseIndex;
    public final c_2 action;
    public final int index;

    /**
     * Parameters arrive as index, caseIndex, action, which differs from the field order.
     */
    public TabsDialogLambda(int index, int caseIndex, c_2 action) {
        this.caseIndex = caseIndex;
		this.action = action;
		this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
				return SpendingActivity.segmentedRow(this.action, this.index);
			case 1:
				return M3DialogTabsKt.invokeOnSelect(this.action, this.index);
			default:
				// The int index is boxed to an Integer to match the Object parameter of the
				// action's invoke.
				this.action.invoke(this.index);
				return w_2.a;
        }
    }
}
