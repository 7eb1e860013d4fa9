/*
 * A three-argument callback that forwards to one of eleven content functions across settings,
 * spending, form and family tree screens. Each function takes the single captured MutableState,
 * then the scope, composer and change flags given at call time. The selector passed at
 * construction fixes the target: 0 to 9 have their own cases and every other value goes to the
 * photo row of the person edit dialog.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.OpenSourceLicensesDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingRedeemHandoverKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import functions.Function3;
import layout.BoxContentScope;
import layout.TopAppBarScope;
import runtime.Composer;
import runtime.MutableState;

public final class ScreenDispatcher implements Function3 {
    // Chooses which content lambda this instance forwards to.
    public final int selector;
    /**
     * This is the only captured value, and every target gets it as its first argument, so the
     * state a caller supplies must suit the target its selector picks.
     */
    public final MutableState stateHolder;
    public ScreenDispatcher(int selector, MutableState stateHolder) {
        this.selector = selector;
        this.stateHolder = stateHolder;
    }
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Cases 2, 3, 4, 5 and 7 cast the scope to TopAppBarScope, while the others, default
        // included, cast it to BoxContentScope. A caller must pass the matching scope type, or the
        // cast throws ClassCastException before the target runs.
        switch (selector) {
            case 0:
                return AccountSettingsScreenKt.accountBoxContent(stateHolder, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
            case 1:
                return AppFamilySectionKt.appFamilyBoxContent(stateHolder, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
            case 2:
                return AppFamilySectionKt.appFamilyRowContent(stateHolder, (TopAppBarScope) scope, (Composer) composer, (Integer) changed);
            case 3:
                return FamComSettingsScreenKt.summaryTimeButtonContent(stateHolder, (TopAppBarScope) scope, (Composer) composer, (Integer) changed);
            case 4:
                return SpendingRedeemHandoverKt.ConfirmButtonLabel(stateHolder, (TopAppBarScope) scope, (Composer) composer, (Integer) changed);
            case 5:
                return SpendingScreenKt.spendingRowContent(stateHolder, (TopAppBarScope) scope, (Composer) composer, (Integer) changed);
            case 6:
                return M3FormComponentsKt.formBoxContent(stateHolder, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
            case 7:
                return ImportDialogComposeKt.UnsupportedTagsTabButton(stateHolder, (TopAppBarScope) scope, (Composer) composer, (Integer) changed);
            case 8:
                return OpenSourceLicensesDialogComposeKt.licenseBody(stateHolder, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
            case 9:
                return WelcomeMessageDialogComposeKt.buildFormContent(stateHolder, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
            // Selector 10 and any value outside 0 to 9, negative numbers included, land here.
            default:
                return PersonEditDialogComposeKt.createPhotoRow(stateHolder, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}
