/*
 * Lets one class supply thirty different no-argument callbacks, chosen by kind, each returning the
 * value of a static helper in the settings screen or the family-tree export code. Invoke takes no
 * arguments and reads only kind, so the same kind always calls the same helper and its result
 * comes solely from that helper.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportIdMapper;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;

public final class ExportSupplier implements he.a_2 {
    /**
     * Kinds 0 to 3 map to the settings main screen, 4 to the export id mapper, 5 to 27 to the
     * GEDCOM export handler, and 28 onward to the image export helper.
     */
    public final int kind;

    public ExportSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The default makes the switch cover every int, so no kind value makes the dispatch itself
        // fail. Kinds 29, 100 and -1 all return zipFlushLog's value.
        switch (this.kind) {
            case 0:
                return SettingsMainScreenKt.settingsCanceledLog();
            case 1:
                return SettingsMainScreenKt.storageNavigationLog();
            case 2:
                return SettingsMainScreenKt.accountNavigationLog();
            case 3:
                return SettingsMainScreenKt.noOpUnit();
            case 4:
                return ExportIdMapper.describeClearedMapper();
            case 5:
                // Each number from 5 to 27 maps to one named handler helper with no arithmetic
                // link between them, so reordering these cases changes what existing instances
                // return.
                return GedcomExportHandler.exportStartMessage();
            case 6:
                return GedcomExportHandler.tempGedcomCreatingMessage();
            case 7:
                return GedcomExportHandler.zipGedcomOnlyMessage();
            case 8:
                return GedcomExportHandler.zipCreatedMessage();
            case 9:
                return GedcomExportHandler.writingHeaderMessage();
            case 10:
                return GedcomExportHandler.streamingOutputMessage();
            case 11:
                return GedcomExportHandler.writingTrailerMessage();
            case 12:
                return GedcomExportHandler.currentNameDiffersMessage();
            case 13:
                return GedcomExportHandler.birthDateUnknownMessage();
            case 14:
                return GedcomExportHandler.gedcomWrittenWithBomMessage();
            case 15:
                return GedcomExportHandler.birthPrecisionUnknownMessage();
            case 16:
                return GedcomExportHandler.unknownGenderWarningMessage();
            case 17:
                return GedcomExportHandler.noParentsWarningMessage();
            case 18:
                return GedcomExportHandler.singleParentMessage();
            case 19:
                return GedcomExportHandler.marriedUnknownMessage();
            case 20:
                return GedcomExportHandler.marriedPrecisionUnknownMessage();
            case 21:
                return GedcomExportHandler.marriageDateUnknownMessage();
            case 22:
                return GedcomExportHandler.exportSuccessMessage();
            case 23:
                return GedcomExportHandler.divorcedUnknownMessage();
            case 24:
                return GedcomExportHandler.divorceDateUnknownMessage();
            case 25:
                return GedcomExportHandler.precisionUnknownMessage();
            case 26:
                return GedcomExportHandler.dayFormatMessage();
            case 27:
                return GedcomExportHandler.exportEndMessage();
            case 28:
                return ImageExportHelper.zipFinishLog();
            default:
                return ImageExportHelper.zipFlushLog();
        }
    }
}
