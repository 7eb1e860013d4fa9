/*
 * Captures a single exception and waits to hand it to one of twenty-one static helpers until
 * invoke runs. The opcode picks the helper, and the helpers are spread across settings, export,
 * import, dialog and image-picker code. One class therefore serves every module that turns an
 * exception into a result lazily. Invoke returns the helper's result untouched.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_core.settings.SettingsCacheManager;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.image.CoreImagePickerKt;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.export.JsonExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import he.a_2;

/**
 * Deferred call that passes the captured exception to the helper chosen by {@code opcode}.
 */
public final class DeferredExceptionDispatch implements a_2 {
    /**
     * Stored as given, and this class reads it only inside invoke. A null exception reaches the
     * helper as null.
     */
    public final Exception arg1;
    /**
     * Values 0 to 19 each map to their own case. Any other value reaches the default branch, so an
     * out-of-range code still calls a helper instead of failing.
     */
    public final int opcode;

    /**
     * The opcode comes first here, which is the reverse of some sibling classes, so callers must
     * match this order.
     */
    public DeferredExceptionDispatch(int opcode, Exception arg1) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by owner: 2 and 3 are GEDCOM export, 4 to 6 image export, 7 and 8 JSON
        // export, 9 and 10 GEDCOM import, 11 to 14 image import, 15 and 16 JSON import, and 17 to
        // 19 dialogs.
        switch (opcode) {
            case 0: {
                Exception arg12 = this.arg1;
                return FamilyTreeDataService.getExpectedCountsLog(arg12);
            }
            case 1: {
                Exception arg12 = this.arg1;
                return SettingsCacheManager.systemCacheErrorMessage(arg12);
            }
            case 2: {
                Exception arg12 = this.arg1;
                return GedcomExportHandler.exportFailedMessage(arg12);
            }
            case 3: {
                Exception arg12 = this.arg1;
                return GedcomExportHandler.stackTraceMessage(arg12);
            }
            case 4: {
                Exception arg12 = this.arg1;
                return ImageExportHelper.zipCloseWarningLog(arg12);
            }
            case 5: {
                Exception arg12 = this.arg1;
                return ImageExportHelper.zipCreationFailedLog(arg12);
            }
            case 6: {
                Exception arg12 = this.arg1;
                return ImageExportHelper.stackTraceLog(arg12);
            }
            case 7: {
                Exception arg12 = this.arg1;
                // Shares its method name with case 2 but targets JsonExportHandler, so the opcode,
                // not the name, decides the format.
                return JsonExportHandler.exportFailedMessage(arg12);
            }
            case 8: {
                Exception arg12 = this.arg1;
                return JsonExportHandler.stackTraceMessage(arg12);
            }
            case 9: {
                Exception arg12 = this.arg1;
                return GedcomImportParser.describeParseFailure(arg12);
            }
            case 10: {
                Exception arg12 = this.arg1;
                return GedcomImportParser.describeStackTrace(arg12);
            }
            case 11: {
                Exception arg12 = this.arg1;
                return ImageImportHelper.httpGetFailedMessage(arg12);
            }
            case 12: {
                Exception arg12 = this.arg1;
                return ImageImportHelper.zipStackTraceMessage(arg12);
            }
            case 13: {
                Exception arg12 = this.arg1;
                return ImageImportHelper.zipFailedMessage(arg12);
            }
            case 14: {
                Exception arg12 = this.arg1;
                return ImageImportHelper.cleanupErrorMessage(arg12);
            }
            case 15: {
                Exception arg12 = this.arg1;
                // Mirrors case 9 for JSON input. Opcodes 9 and 15 differ only in the parser class.
                return JsonImportParser.describeParseFailure(arg12);
            }
            case 16: {
                Exception arg12 = this.arg1;
                return JsonImportParser.describeStackTrace(arg12);
            }
            case 17: {
                Exception arg12 = this.arg1;
                return AddFamilyTreeDialogComposeKt.getErrorMessage(arg12);
            }
            case 18: {
                Exception arg12 = this.arg1;
                return ExportDialogComposeKt.stackTraceMessage(arg12);
            }
            case 19: {
                Exception arg12 = this.arg1;
                return SuperAdminDialogFragment.buildAnimationErrorMessage(arg12);
            }
            default: {
                Exception arg12 = this.arg1;
                // Reached for opcode 20 and for every other value outside 0 to 19, such as a
                // negative code.
                return CoreImagePickerKt.cropTempDeleteFailedMessage(arg12);
            }
        }
    }
}
