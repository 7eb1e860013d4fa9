/*
 * Supplies a no-argument invoke that returns the result of one of thirty static message methods,
 * picked by kind. Kinds 0 to 9 go to the export dialog's methods, 10 to 19 to the import dialog's,
 * 20 to 22 to the print options dialog, and 23 onward to the save-as fragment. No argument or
 * captured value is passed on, so a given kind always calls the same method with no input.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogFragment;

import he.a_2;

public final class DialogFactoryLambda0 implements a_2 {
    /**
     * Selects which message method invoke calls. It is fixed for the object's life, and any value
     * outside 0 to 28 selects the default.
     */
    public final int kind;

    public DialogFactoryLambda0(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 through 9 cover the export dialog's lifecycle in order: shown, format,
            // folder picker, start, finish, failure, two toggles, cancel and close.
            case 0:
                return ExportDialogComposeKt.dialogShownLogMessage();
            case 1:
                return ExportDialogComposeKt.formatSelectedLogMessage();
            case 2:
                return ExportDialogComposeKt.folderPickerLogMessage();
            case 3:
                return ExportDialogComposeKt.exportStartedLogMessage();
            case 4:
                return ExportDialogComposeKt.exportFinishedLogMessage();
            case 5:
                return ExportDialogComposeKt.exportFailedLogMessage();
            case 6:
                return ExportDialogComposeKt.mediaToggledLogMessage();
            case 7:
                return ExportDialogComposeKt.notesToggledLogMessage();
            case 8:
                return ExportDialogComposeKt.cancelClickedLogMessage();
            case 9:
                return ExportDialogComposeKt.dialogClosedLogMessage();
            // Kinds 10 through 19 follow the same pattern for the import dialog, with merge and
            // replace choices in place of the export toggles.
            case 10:
                return ImportDialogComposeKt.dialogShownLogMessage();
            case 11:
                return ImportDialogComposeKt.filePickedLogMessage();
            case 12:
                return ImportDialogComposeKt.fileReadLogMessage();
            case 13:
                return ImportDialogComposeKt.previewReadyLogMessage();
            case 14:
                return ImportDialogComposeKt.importStartedLogMessage();
            case 15:
                return ImportDialogComposeKt.importFinishedLogMessage();
            case 16:
                return ImportDialogComposeKt.importFailedLogMessage();
            case 17:
                return ImportDialogComposeKt.mergeSelectedLogMessage();
            case 18:
                return ImportDialogComposeKt.replaceSelectedLogMessage();
            case 19:
                return ImportDialogComposeKt.dialogClosedLogMessage();
            // Only three kinds, 20 to 22, belong to the print options dialog.
            case 20:
                return PrintOptionsDialogKt.dialogShownLogMessage();
            case 21:
                return PrintOptionsDialogKt.printStartedLogMessage();
            case 22:
                return PrintOptionsDialogKt.dialogClosedLogMessage();
            // From kind 23 the targets are static methods on the fragment class itself, rather
            // than the top-level dialog functions used by lower kinds.
            case 23:
                return SaveAsOptionsDialogFragment.viewCreatedLogMessage();
            case 24:
                return SaveAsOptionsDialogFragment.saveClickedLogMessage();
            case 25:
                return SaveAsOptionsDialogFragment.cancelClickedLogMessage();
            case 26:
                return SaveAsOptionsDialogFragment.optionsChangedLogMessage();
            case 27:
                return SaveAsOptionsDialogFragment.resolutionChangedLogMessage();
            case 28:
                return SaveAsOptionsDialogFragment.formatChangedLogMessage();
            // Covers kind 29 and any unlisted value, for example 30 or -1, which all return the
            // dismissed message.
            default:
                return SaveAsOptionsDialogFragment.dismissedLogMessage();
        }
    }
}
