/*
 * Holds two float values and, on invoke(), passes them in stored order to one of seven static
 * methods chosen by selector, returning that method's result. The floats are primitives, so their
 * values are fixed when the thunk is built.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import callbacks.NoArgCallback;

/**
 * Captures two floats and dispatches to the call chosen by {@code selector}.
 */
public final class FloatPairThunk implements NoArgCallback {

    public final int selector;
    public final float firstArg;
    public final float secondArg;

    public FloatPairThunk(float first, float second, int selector) {
        this.selector = selector;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke() {
        // Argument order matters: constructing with (x, y, 3) calls touchPointMessage(x, y).
        // Selectors other than 0..5 call FamilyTreeLayout.describeBlockPositions.
        switch (selector) {
            case 0: return ConnectionRenderer.nodeSizeMessage(firstArg, secondArg);
            case 1: return FamilyTreeView.memberSearchPositionMessage(firstArg, secondArg);
            case 2: return FamilyTreeView.memberPositionLogMessage(firstArg, secondArg);
            case 3: return FamilyTreeView.touchPointMessage(firstArg, secondArg);
            case 4: return FamilyTreeView.touchUpLogMessage(firstArg, secondArg);
            case 5: return TreeSelectionView.getInvalidTranslationsMessage(firstArg, secondArg);
            default: return FamilyTreeLayout.describeBlockPositions(firstArg, secondArg);
        }
    }
}
