/*
 * Defers one of six describe calls on an ExportData until invoke, chosen by variant: 0 and 1 go to
 * the GEDCOM and JSON export handlers, 2 to ExportData itself, 3 and 4 to the JSON import parser,
 * and anything else to the export dialog preview.
 */
package app.deferred;

import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.JsonExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;

import functions.Function0;

public final class DeferredDataAction implements Function0 {
    public final int variant;
    public final ExportData data;

    public DeferredDataAction(ExportData data, int variant) {
        this.variant = variant;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Out-of-range values such as 6 or -1 raise no error; they fall through to the dialog
        // preview.
        switch (this.variant) {
            case 0:
                return GedcomExportHandler.describeExportData(this.data);
            case 1:
                return JsonExportHandler.describeJsonData(this.data);
            case 2:
                return ExportData.describeData(this.data);
            case 3:
                return JsonImportParser.describeImportedData(this.data);
            case 4:
                return JsonImportParser.describeImportedTree(this.data);
            default:
                return ExportDialogComposeKt.describeExportPreview(this.data);
        }
    }
}
