/*
 * Captures one string and, on a no-argument invoke, passes it to one of thirteen static message
 * methods picked by kind. Kinds 0 to 2 reach the export and import dialogs, and 3 to 7 reach
 * individual dialogs, a menu and the scan activity. Kinds 8 to 11 reach DialogManager, and any
 * other value reaches ErrorUtils.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity;
import com.mellevio.nikolasapp.mod_core.util.DialogManager;
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import he.a_2;

public final class StringArgLambda0 implements a_2 {
    public final int kind;
    /**
     * Passed unchanged to whichever method the kind selects; a null stays null.
     */
    public final String value;

    public StringArgLambda0(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExportDialogComposeKt.fileNameLogMessage(this.value);
            case 1:
                return ExportDialogComposeKt.folderLogMessage(this.value);
            case 2:
                return ImportDialogComposeKt.fileNameLogMessage(this.value);
            case 3:
                return SuperAdminDialogFragment.commandLogMessage(this.value);
            case 4:
                return WelcomeMessageDialogComposeKt.welcomeTextLogMessage(this.value);
            case 5:
                return TreeViewFabMenu.actionLogMessage(this.value);
            case 6:
                return PersonEditDialogComposeKt.fieldLogMessage(this.value);
            case 7:
                return QrScanActivity.scanResultLogMessage(this.value);
            // Kinds 8 to 11 all go to DialogManager, one method each for show, dismiss, exists and
            // failure.
            case 8:
                return DialogManager.showDialogLogMessage(this.value);
            case 9:
                return DialogManager.dismissDialogLogMessage(this.value);
            case 10:
                return DialogManager.dialogExistsLogMessage(this.value);
            case 11:
                return DialogManager.dialogFailedLogMessage(this.value);
            // Kind 12 and every value outside 0 to 11 route the string to ErrorUtils.
            default:
                return ErrorUtils.errorLogMessage(this.value);
        }
    }
}
