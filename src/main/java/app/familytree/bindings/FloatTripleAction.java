/*
 * Keeps three floats and, when invoked, passes them in stored order to one of three static calls:
 * kind 0 to FamTreeTransformer, kind 1 to TreePrintDocumentAdapter, any other kind to
 * BaseBitmapService, returning that call's result.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamTreeTransformer;
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;
import com.mellevio.nikolasapp.mod_family_tree.render.services.BaseBitmapService;

import functions.Function0;

public final class FloatTripleAction implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;
    public final float arg0;
    public final float arg1;
    public final float arg2;

    public FloatTripleAction(float arg0, float arg1, float arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }


    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return FamTreeTransformer.describeTransform(this.arg0, this.arg1, this.arg2);
        }
        if (this.kind == 1) {
            return TreePrintDocumentAdapter.describePageScale(this.arg0, this.arg1, this.arg2);
        }
        // Reached by every kind besides 0 and 1, including negative values.
        return BaseBitmapService.describeBitmapScale(this.arg0, this.arg1, this.arg2);
    }
}
