/*
 * Supplies a no-argument invoke that returns the result of one of thirty static message methods,
 * selected by kind. Kinds 0 to 8 concern the save-as dialog, 9 to 15 the about dialog, 16 to 20
 * the app icon dialog, 21 and 22 password and licences, 23 to 28 the portrait dialog, and
 * everything else the super-admin fragment. Nothing is captured or passed, so each kind maps to
 * exactly one call with no input.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AboutAppDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.AboutAppDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.OpenSourceLicensesDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;

import he.a_2;

public final class DialogResourceLambda0 implements a_2 {
    /**
     * Picks the message method. It never changes after construction, and values outside 0 to 28
     * reach the default branch.
     */
    public final int kind;

    public DialogResourceLambda0(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 calls a static method on the fragment class itself.
                return SaveAsOptionsDialogFragment.createdLogMessage();
            case 1:
                // Kinds 1 and 2 go through the fragment's Companion object, unlike kind 0, which
                // uses a method on the class.
                return SaveAsOptionsDialogFragment.Companion.showLogMessage();
            case 2:
                return SaveAsOptionsDialogFragment.Companion.showFailedLogMessage();
            case 3:
                // Kinds 3 to 8 use the save-as dialog's top-level functions rather than the
                // fragment.
                return SaveAsOptionsDialogKt.dialogShownLogMessage();
            case 4:
                return SaveAsOptionsDialogKt.tabChangedLogMessage();
            case 5:
                return SaveAsOptionsDialogKt.resolutionSelectedLogMessage();
            case 6:
                return SaveAsOptionsDialogKt.formatSelectedLogMessage();
            case 7:
                return SaveAsOptionsDialogKt.saveRequestedLogMessage();
            case 8:
                return SaveAsOptionsDialogKt.dialogClosedLogMessage();
            case 9:
                return AboutAppDialogComposeKt.dialogShownLogMessage();
            case 10:
                return AboutAppDialogComposeKt.versionLoadedLogMessage();
            case 11:
                return AboutAppDialogComposeKt.licensesClickedLogMessage();
            case 12:
                return AboutAppDialogComposeKt.dialogClosedLogMessage();
            // Kinds 13 to 15 switch from the about dialog's top-level functions to its fragment
            // class.
            case 13:
                return AboutAppDialogFragment.showLogMessage();
            case 14:
                return AboutAppDialogFragment.viewCreatedLogMessage();
            case 15:
                return AboutAppDialogFragment.dismissedLogMessage();
            case 16:
                return AppIconConfigDialogComposeKt.dialogShownLogMessage();
            case 17:
                return AppIconConfigDialogComposeKt.iconSelectedLogMessage();
            case 18:
                return AppIconConfigDialogComposeKt.iconAppliedLogMessage();
            case 19:
                return AppIconConfigDialogComposeKt.dialogClosedLogMessage();
            case 20:
                return AppIconConfigDialogFragment.showLogMessage();
            // Kind 21 is the only password-dialog entry and kind 22 the only licences entry.
            case 21:
                return ChangePasswordDialogComposeKt.passwordChangedLogMessage();
            case 22:
                return OpenSourceLicensesDialogFragment.showLogMessage();
            case 23:
                return PortraitConfigDialogComposeKt.dialogShownLogMessage();
            case 24:
                return PortraitConfigDialogComposeKt.styleSelectedLogMessage();
            case 25:
                return PortraitConfigDialogComposeKt.sizeSelectedLogMessage();
            case 26:
                return PortraitConfigDialogComposeKt.configSavedLogMessage();
            case 27:
                return PortraitConfigDialogComposeKt.dialogClosedLogMessage();
            case 28:
                return PortraitConfigDialogFragment.showLogMessage();
            // Kind 29 and any other unmatched value, such as 50 or -3, all return the super-admin
            // show message.
            default:
                return SuperAdminDialogFragment.showLogMessage();
        }
    }
}
