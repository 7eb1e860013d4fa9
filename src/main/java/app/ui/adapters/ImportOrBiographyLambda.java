/*
 * Defers one of two calls that take the same DebugLogger and x0_2 until invoke() runs. kind 0
 * calls ImportDialogComposeKt.importDialogStep and any other value calls
 * BiographyTabContentKt.cancelLifeEditing. Both receive the stored references unchanged, and the
 * result is returned as is.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyTabContentKt;

import z2.x0_2;

public final class ImportOrBiographyLambda implements he.a_2 {
    public final int kind;
    public final DebugLogger logger;
    public final x0_2 state;

    public ImportOrBiographyLambda(DebugLogger logger, x0_2 state,int kind) {
        this.kind = kind;
        this.logger = logger;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind){
            case 0:
                return ImportDialogComposeKt.importDialogStep(logger, state);
            default:
                return BiographyTabContentKt.cancelLifeEditing(logger, state);
        }
    }
}
