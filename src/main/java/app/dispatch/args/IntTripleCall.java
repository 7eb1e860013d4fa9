/*
 * Packs three ints with a selector and, when invoked, hands the ints in fixed order to one of nine
 * static methods spread over the tree view, import parser, layout, activity and three dialog
 * fragments. The selector alone decides the target, and the arguments are never altered or checked
 * here, so callers must already pass them in the order the chosen method expects.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import functions.NoArgFunction;

public final class IntTripleCall implements NoArgFunction {
    public final int first;
    public final int second;
    // selects the method that invoke() calls
    public final int selector;
    public final int third;

    /**
     * The fourth argument is the selector; the first three map to first, second and third in that
     * order.
     */
    public IntTripleCall(int i, int i2, int i3, int i4) {
        this.selector = i4;
        this.first = i;
        this.second = i2;
        this.third = i3;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        int i = this.first;
        int i2 = this.second;
        int i3 = this.third;
        // Values 0 through 7 each name one method; 8 and anything outside 0..7 reach the default.
        // For example selector 3 with (2, 5, 1) calls the layout level-filter method with 2, 5, 1.
        switch (this.selector) {
            case 0:
                return FamilyTreeView.saveAsBitmapMessage(i, i2, i3);
            case 1:
                return FamilyTreeView.exportDimensionsMessage(i, i2, i3);
            case 2:
                return JsonImportParser.describeRelationshipTypeCounts(i, i2, i3);
            case 3:
                return FamilyTreeLayout.describeLevelFilter(i, i2, i3);
            case 4:
                return FamilyTreeActivity.describeLayoutDimensions(i, i2, i3);
            case 5:
                return FamilyTreeActivity.describeFullscreenLayout(i, i2, i3);
            case 6:
                return AppIconConfigDialogFragment.dialogDimensionsMessage(i, i2, i3);
            case 7:
                return PortraitConfigDialogFragment.describeDialogDimensions(i, i2, i3);
            default:
                return WelcomeMessageDialogFragment.formatDialogDimensions(i, i2, i3);
        }
    }
}
