/*
 * Holds two PersonLayoutData values and passes them, in stored order, to one of three static
 * methods chosen by selector, returning the result.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import callbacks.NoArgCallback;

import holders.PersonLayoutData;

/**
 * Captures two {@link PersonLayoutData} values and dispatches to the call chosen by {@code selector}.
 */
public final class UnitPairThunk implements NoArgCallback {

    public final int selector;
    public final PersonLayoutData firstArg;
    public final PersonLayoutData secondArg;

    public UnitPairThunk(PersonLayoutData first, PersonLayoutData second, int selector) {
        this.selector = selector;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 go to TreeSelectionView; 2 and any other value call
        // FamilyTreeLayout.logCenterLevelsExcept with the same pair.
        switch (selector) {
            case 0: return TreeSelectionView.getInvalidScrollPositionsMessage(firstArg, secondArg);
            case 1: return TreeSelectionView.describeInvalidCenterHorizontalPositions(firstArg, secondArg);
            default: return FamilyTreeLayout.logCenterLevelsExcept(firstArg, secondArg);
        }
    }
}
