/*
 * Binds a SaveAsConfig to a Kotlin no-argument function that hands it to one of seven static
 * describers. One is in the document helper and the rest are in the save-as options dialog code.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDocumentHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;

/**
 * () -> Object for methods that capture a single SaveAsConfig. Variant selects which method
 * to call (see the switch below).
 */
public final class SaveAsConfigThunk implements kotlin.jvm.functions.Function0 {
    public final SaveAsConfig config;
    public final int variant;

    public SaveAsConfigThunk(SaveAsConfig config, int variant) {
        this.variant = variant;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: return FamilyTreeDocumentHelper.describeSaveAsConfig(config);
            // Variants 1 to 3 produce the format, output and quality lines from
            // SaveAsOptionsDialogFragment. Variants 4, 5 and the default go to
            // SaveAsOptionsDialogKt, with the default also catching 6 and any unlisted value.
            case 1: return SaveAsOptionsDialogFragment.formatLine(config);
            case 2: return SaveAsOptionsDialogFragment.outputLine(config);
            case 3: return SaveAsOptionsDialogFragment.qualityLine(config);
            case 4: return SaveAsOptionsDialogKt.configScaleLogMessage(config);
            case 5: return SaveAsOptionsDialogKt.overlayLevelLogMessage(config);
            default: return SaveAsOptionsDialogKt.extraSpaceLogMessage(config);
        }
    }
}
