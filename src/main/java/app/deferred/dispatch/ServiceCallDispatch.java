/*
 * Stores a selector and two strings, and on invoke() passes both strings, in order, to one of
 * thirteen message builders in the debug, cache, database, service, GEDCOM export and import,
 * print, scan and error helpers. Codes 0 to 11 map one-to-one onto those builders. Any other code
 * goes to ErrorUtils.errorMessage.
 */
package app.deferred.dispatch;

import com.mellevio.nikolasapp.mod_core.debug.ComposeDialogDebugger;
import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity;
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager;

import he.a_2;

/** Deferred two-string call; {@code kind} selects the target. */
public final class ServiceCallDispatch implements a_2 {
    public final int kind;
    public final String arg1;
    public final String arg2;

    /**
     * The code is not range-checked here, and an unexpected value is not rejected; it simply ends
     * up in the default branch of invoke().
     */
    public ServiceCallDispatch(int kind, String arg1, String arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        // Every branch receives arg1 and arg2 in the same order, so only the choice of builder
        // changes with kind.
        switch (this.kind) {
            case 0:
                return ComposeDialogDebugger.dialogOpenedMessage(arg1, arg2);
            case 1:
                return ComposeDialogDebugger.dialogClosedMessage(arg1, arg2);
            case 2:
                return FamilyTreeCacheRepository.cacheReadMessage(arg1, arg2);
            case 3:
                return FamilyTreeCacheRepository.cacheWriteMessage(arg1, arg2);
            case 4:
                return FamilyTreeDBaseRepository.queryMessage(arg1, arg2);
            case 5:
                return FamilyTreeDataService.serviceMessage(arg1, arg2);
            case 6:
                return GedcomExportHandler.exportStartedMessage(arg1, arg2);
            case 7:
                return GedcomExportHandler.exportRecordMessage(arg1, arg2);
            case 8:
                return GedcomExportHandler.exportFinishedMessage(arg1, arg2);
            case 9:
                return GedcomImportParser.parseMessage(arg1, arg2);
            case 10:
                return PrintManager.printMessage(arg1, arg2);
            case 11:
                return QrScanActivity.scanResultMessage(arg1, arg2);
            // Covers 12 and any other unmatched code, including negatives, so for example kind 40
            // still returns an error message built from the two strings.
            default:
                return ErrorUtils.errorMessage(arg1, arg2);
        }
    }
}
