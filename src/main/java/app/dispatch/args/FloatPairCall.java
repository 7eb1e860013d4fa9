/*
 * Holds a layout target, an x,y pair and a selector, and when invoked passes the three values
 * unchanged to one of three static methods picked by the selector, returning that method's result.
 * All fields are final, so repeated invoke() calls reuse the same arguments.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.render.services.BaseBitmapService;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import functions.NoArgFunction;
import model.PersonLayoutData;

public final class FloatPairCall implements NoArgFunction {
    public final PersonLayoutData target;
    public final float x;
    public final float y;
    // selects the method that invoke() calls
    public final int selector;

    /**
     * The selector is the last parameter and is not range-checked, so any value other than 0 or 1,
     * negative ones included, falls through to the third method.
     */
    public FloatPairCall(PersonLayoutData target, float x, float y, int i) {
        this.selector = i;
        this.target = target;
        this.x = x;
        this.y = y;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return FamilyTreeView.describeLayoutPoint(this.target, this.x, this.y);
            case 1:
                return FamilyTreeView.smartCenterPointMessage(this.target, this.x, this.y);
            default:
                return BaseBitmapService.describeTreeAvatarDrawn(this.target, this.x, this.y);
        }
    }
}
