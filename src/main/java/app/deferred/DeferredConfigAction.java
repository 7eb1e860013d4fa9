/*
 * Wraps a GEDCOM export config with a variant code so that describing it waits until invoke:
 * variant 0 asks the GEDCOM export handler and every other value asks the export dialog.
 */
package app.deferred;

import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomExportConfig;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;

import functions.Function0;

public final class DeferredConfigAction implements Function0 {
    public final int variant;
    public final GedcomExportConfig config;

    public DeferredConfigAction(GedcomExportConfig config, int variant) {
        this.variant = variant;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        // Negative or large variants are not rejected; they reach the dialog description.
        switch (this.variant) {
            case 0:
                return GedcomExportHandler.describeConfig(this.config);
            default:
                return ExportDialogComposeKt.describeSelectedConfig(this.config);
        }
    }
}
