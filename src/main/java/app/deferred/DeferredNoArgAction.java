/*
 * Maps a variant number to a parameterless call returning a message, so status text is produced
 * only when invoked. Codes group by source: 0 to 6 image export, 7 to 14 JSON export, 15 to 17
 * instance generation, 18 to 23 tree filtering, and 25 to 28 plus the default ExportData; 24
 * throws instead.
 */
package app.deferred;

import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.export.JsonExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;

import functions.Function0;

public final class DeferredNoArgAction implements Function0 {
    /**
     * The only state; it is read solely by the switch in invoke.
     */
    public final int variant;

    public DeferredNoArgAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ImageExportHelper.startMessage();
            case 1:
                return ImageExportHelper.sizeMessage();
            case 2:
                return ImageExportHelper.bitmapMessage();
            case 3:
                return ImageExportHelper.drawMessage();
            case 4:
                return ImageExportHelper.saveMessage();
            case 5:
                return ImageExportHelper.doneMessage();
            case 6:
                return ImageExportHelper.errorMessage();
            case 7:
                return JsonExportHandler.startMessage();
            case 8:
                return JsonExportHandler.personsMessage();
            case 9:
                return JsonExportHandler.familiesMessage();
            case 10:
                return JsonExportHandler.relationshipsMessage();
            case 11:
                return JsonExportHandler.serializeMessage();
            case 12:
                return JsonExportHandler.writeMessage();
            case 13:
                return JsonExportHandler.doneMessage();
            case 14:
                return JsonExportHandler.errorMessage();
            case 15:
                return InstanceGenerationHelper.generationStartMessage();
            case 16:
                return InstanceGenerationHelper.generationResetMessage();
            case 17:
                return InstanceGenerationHelper.generationDoneMessage();
            case 18:
                return TreeFilterHelper.filterStartMessage();
            case 19:
                return TreeFilterHelper.filterAppliedMessage();
            case 20:
                return TreeFilterHelper.filterClearedMessage();
            case 21:
                return TreeFilterHelper.emptyResultMessage();
            case 22:
                return TreeFilterHelper.ancestorsMessage();
            case 23:
                return TreeFilterHelper.descendantsMessage();
            case 24:
                // Variant 24 returns nothing and always throws, reporting that the
                // LocalLifecycleOwner composition local is absent, so a caller invoking it must
                // expect an IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 25:
                return ExportData.emptyPersonsMessage();
            case 26:
                return ExportData.emptyFamiliesMessage();
            case 27:
                return ExportData.validationStartMessage();
            case 28:
                return ExportData.validationDoneMessage();
            default:
                // Reached by 29 and by any unmatched value, including negatives, so an unknown
                // code yields the summary message rather than an error.
                return ExportData.summaryMessage();
        }
    }
}
