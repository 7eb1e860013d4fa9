/*
 * Packages a u_2 value, a q8_2 value and a no-argument action so that a no-argument a_2 call
 * performs one of nine sheet-closing behaviours. Kinds 0 to 6 delegate to dismiss or close
 * functions in the sheet and dialog files. Kinds 7 and 8 are written inline: they read the q8_2
 * value's state and launch d6_2 jobs through ue.w_2.s on the stored scope. Every branch returns
 * either the delegate's result or ud.w_2.a.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpBottomSheetKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksSheetKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeHistorySheetKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsSheetKt;

import he.a_2;

import ue.u_2;

import v2.c6_2;
import v2.d6_2;
import v2.q8_2;
import v2.r8_2;

public final class SheetActionLambda implements a_2 {
    public final int kind;
    public final u_2 scope;
    public final q8_2 viewModel;
    public final a_2 onAction;

    /**
     * General form taking an explicit kind; the two three-argument constructors below fix kind 7
     * and 8 instead and differ only in parameter order.
     */
    public SheetActionLambda(u_2 coroutineScope, q8_2 sheetState, a_2 onAction, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.viewModel = sheetState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ShareRecipientsSheetKt.dismissRecipientsSheet(this.scope, this.viewModel, this.onAction);
            case 1:
                return HelpBottomSheetKt.dismissHelpSheet(this.scope, this.viewModel, this.onAction);
            case 2:
                return HelpBottomSheetKt.closeHelpSheet(this.scope, this.viewModel, this.onAction);
            case 3:
                return PersonBookmarksSheetKt.dismissBookmarksSheet(this.scope, this.viewModel, this.onAction);
            case 4:
                return PersonSearchDialogKt.hideSheetAndDismiss(this.scope, this.viewModel, this.onAction);
            case 5:
                return TreeHistorySheetKt.dismissHistorySheet(this.scope, this.viewModel, this.onAction);
            case 6:
                return TreeSearchDialogKt.dismissTreeSearchSheet(this.scope, this.viewModel, this.onAction);
            case 7:
                // Hide the sheet if that change is allowed, then run the action once the launched job completes
                if (((Boolean) this.viewModel.d.d.invoke(r8_2.Hidden)).booleanValue()) {
                    // The job returned by ue.w_2.s gets c6_2 registered through B, so onAction
                    // runs after the launched d6_2 work rather than immediately. When the check
                    // returns false, nothing is launched and onAction never runs.
                    ue.w_2.s(this.scope, null, new d6_2(this.viewModel, null, 3), 3).B(new c6_2(this.viewModel, this.onAction, 0));
                }
                return ud.w_2.a;
            default:
                // Run the action or launch a sheet animation, depending on the sheet's current value
                int ordinal = ((r8_2) this.viewModel.d.g.getValue()).ordinal();
                // Ordinal 1 runs onAction synchronously without launching anything. Ordinal 2
                // launches d6_2 with selector 4, and any other ordinal, including 0, launches it
                // with selector 5; in both launching cases onAction is not called here.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        ue.w_2.s(this.scope, null, new d6_2(this.viewModel, null, 5), 3);
                    } else {
                        ue.w_2.s(this.scope, null, new d6_2(this.viewModel, null, 4), 3);
                    }
                } else {
                    this.onAction.invoke();
                }
                return ud.w_2.a;
        }
    }

    /**
     * Fixes kind 7, the conditional hide-then-act path.
     */
    public SheetActionLambda(q8_2 sheetState, u_2 coroutineScope, a_2 onAction) {
        this.kind = 7;
        this.viewModel = sheetState;
        this.scope = coroutineScope;
        this.onAction = onAction;
    }

    /**
     * Fixes kind 8; its parameter order differs from the kind 7 constructor, which is how the two
     * are told apart at the call site.
     */
    public SheetActionLambda(q8_2 sheetState, a_2 onAction, u_2 coroutineScope) {
        this.kind = 8;
        this.viewModel = sheetState;
        this.onAction = onAction;
        this.scope = coroutineScope;
    }
}
