/*
 * Lets FamilyTreeDocumentHelper statics serve as one-argument Kotlin callbacks by putting the
 * bound helper in front of whatever value the caller supplies.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDocumentHelper;

/**
 * (T)->Object for FamilyTreeDocumentHelper methods taking one argument.
 * Variant selects which method to call (see the switch below).
 */
public final class FamilyTreeDocumentInvoker implements kotlin.jvm.functions.Function1 {
    public final FamilyTreeDocumentHelper helper;
    public final int variant;

    public FamilyTreeDocumentInvoker(FamilyTreeDocumentHelper helper, int variant) {
        this.variant = variant;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object a) {
        switch (variant) {
            // The expected argument type depends on the variant: a String for 0, an int for 1 and
            // for the default, and a SaveAsConfig for 2. A null reaching an int case throws
            // NullPointerException during unboxing, while a null String or config is passed
            // through.
            case 0: return FamilyTreeDocumentHelper.postExportMessage(helper, (String) a);
            case 1: return FamilyTreeDocumentHelper.reloadAvatarsForTreeFromDialog(helper, (int) a);
            case 2: return FamilyTreeDocumentHelper.performSaveAsFromDialog(helper, (com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig) a);
            default: return FamilyTreeDocumentHelper.runPlotterExportFromPreview(helper, (int) a);
        }
    }
}
