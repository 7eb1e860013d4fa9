/*
 * Captures two ints, a float and a selector, then on invoke() forwards them in the order first,
 * second, scale to one of two static FamilyTreeView methods and returns its result.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import functions.NoArgFunction;

public final class IntIntFloatCall implements NoArgFunction {
    public final int first;
    public final float scale;
    public final int second;
    // selects the method that invoke() calls
    public final int selector;

    /**
     * Parameters arrive as first, second, scale, selector; selector 0 picks the first method and
     * every other value, negative ones included, picks the second.
     */
    public IntIntFloatCall(int i, int i2, float f, int i3) {
        this.selector = i3;
        this.first = i;
        this.second = i2;
        this.scale = f;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        int i = this.first;
        int i2 = this.second;
        float f = this.scale;
        switch (this.selector) {
            case 0:
                return FamilyTreeView.saveAsToBitmapMessage(i, i2, f);
            default:
                return FamilyTreeView.renderToBitmapMessage(i, i2, f);
        }
    }
}
