/*
 * Binds one captured x0_2 state into a parameterless callback. On invoke, it hands that same state
 * to one of 29 static functions selected by kind and returns whatever that function returns. Kinds
 * 0 to 28 each map to exactly one target across the family-tree and core dialog modules. Any other
 * kind skips the targets and flips the state in place.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;

import he.a_2;

import ud.w_2;

import z2.x0_2;

/**
 * Parameterless callback capturing a single state; {@code kind} selects which of the
 * lambdas of the dialogs and menus runs.
 */
public final class ComposeActionDispatcher implements a_2 {
    /**
     * Values 0 to 28 pick a named target. Every value outside that range, including negatives,
     * takes the default toggle.
     */
    public final int kind;
    /**
     * Passed by reference to the chosen target, and read and rewritten in place by the default
     * branch.
     */
    public final x0_2 state;

    public ComposeActionDispatcher(int kind, x0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each case number is a fixed route. Reusing or renumbering a case silently redirects
        // every caller already built with that number.
        switch (this.kind) {
            case 0: return AddFamilyTreeDialogComposeKt.submitButtonSection(this.state);
            case 1: return AddFamilyTreeDialogComposeKt.languageSelectorBody(this.state);
            case 2: return ExportDialogComposeKt.closeVendorMenu(this.state);
            case 3: return ExportDialogComposeKt.closeFormatMenu(this.state);
            case 4: return ImportDialogComposeKt.onDropdownDismiss(this.state);
            case 5: return PersonSearchDialogKt.resetSearchQuery(this.state);
            case 6: return SaveAsOptionsDialogKt.selectSettingsTab(this.state);
            case 7: return SaveAsOptionsDialogKt.selectQualityTab(this.state);
            case 8: return SaveAsOptionsDialogKt.presetLogMessage(this.state);
            case 9: return TreeSearchDialogKt.clearSearchText(this.state);
            // Kinds 10 to 12 are the three password-visibility toggles of the change-password
            // dialog.
            case 10: return ChangePasswordDialogComposeKt.toggleConfirmPasswordVisibility(this.state);
            case 11: return ChangePasswordDialogComposeKt.toggleNewPasswordVisibility(this.state);
            case 12: return ChangePasswordDialogComposeKt.toggleCurrentPasswordVisibility(this.state);
            // Kinds 13 to 24 all go to functions of the user registration dialog.
            case 13: return UserRegistrationDialogComposeKt.renderStatusSlot(this.state);
            case 14: return UserRegistrationDialogComposeKt.renderResendTimer(this.state);
            case 15: return UserRegistrationDialogComposeKt.buildHeaderSection(this.state);
            case 16: return UserRegistrationDialogComposeKt.renderTitleText(this.state);
            case 17: return UserRegistrationDialogComposeKt.readConfirmField(this.state);
            case 18: return UserRegistrationDialogComposeKt.resolveHintText(this.state);
            case 19: return UserRegistrationDialogComposeKt.readPasswordField(this.state);
            case 20: return UserRegistrationDialogComposeKt.resolveLabelText(this.state);
            case 21: return UserRegistrationDialogComposeKt.readTermsFlag(this.state);
            case 22: return UserRegistrationDialogComposeKt.readEmailField(this.state);
            case 23: return UserRegistrationDialogComposeKt.renderErrorBanner(this.state);
            case 24: return UserRegistrationDialogComposeKt.renderProgressBar(this.state);
            case 25: return TreeViewContextMenu.toggleCategory(this.state);
            case 26: return PersonEditDialogComposeKt.describeSaveState(this.state);
            case 27: return LifeEventEditFormKt.dismissDropdown(this.state);
            case 28: return LifeEventEditFormKt.dismissRelationshipDropdown(this.state);
            default:
                // Flips the captured boolean state.
                x0_2 state = this.state;
                // The stored value must be a non-null Boolean, or the cast or unboxing throws
                // before setValue runs and the state stays unchanged. Example: true is read,
                // negated to false and written back, so two invokes restore the original value.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                // Returns the static w_2.a field rather than null as the result of the toggle.
                return w_2.a;
        }
    }
}
