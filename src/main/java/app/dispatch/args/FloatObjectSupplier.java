/*
 * Pairs a float with an untyped target and, when invoke() runs, casts the target to the type
 * required by the static method that switchId selects, then calls it with the float. A wrong
 * target type for the chosen id only fails at invoke() time, with a ClassCastException.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamTreeTransformer;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import java.util.Set;

import functions.Function0;
import layoutdata.PersonLayoutData;

public final class FloatObjectSupplier implements Function0 {
    public final int switchId;
    public final float scale;
    /**
     * Expected type by id: PersonNodeRenderer for 0, TreeSelectionView for 1, PersonDisplay for 2,
     * FamilyTreeLayout for 3, PersonLayoutData for 4, Set for 5, and Float for anything else.
     */
    public final Object target;

    public FloatObjectSupplier(float f, Object obj, int i) {
        this.switchId = i;
        this.scale = f;
        this.target = obj;
    }

    /**
     * Argument order differs from the first constructor, but the stored state is identical and
     * switchId alone decides the branch.
     */
    public FloatObjectSupplier(Object obj, float f, int i) {
        this.switchId = i;
        this.target = obj;
        this.scale = f;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return PersonNodeRenderer.describeScaleFactor(this.scale, (PersonNodeRenderer) this.target);
            case 1:
                return TreeSelectionView.getHorizontallyCenteredMessage((TreeSelectionView) this.target, this.scale);
            case 2:
                return FamTreeTransformer.describePersonYChange((PersonDisplay) this.target, this.scale);
            case 3:
                return FamilyTreeLayout.describeLayoutScale((FamilyTreeLayout) this.target, this.scale);
            case 4:
                return FamilyTreeLayout.describeOrphanLevel(this.scale, (PersonLayoutData) this.target);
            case 5:
                // This is a raw Set cast, so the element type is not checked here.
                return FamilyTreeLayout.describeCenteredLevels((Set) this.target, this.scale);
            default:
                // Default branch: both arguments are floats, the primitive scale and the boxed
                // target. A null target survives the cast and reaches the callee as null.
                return SaveAsOptionsDialogKt.buildConfigScaleLogMessage(this.scale, (Float) this.target);
        }
    }
}
