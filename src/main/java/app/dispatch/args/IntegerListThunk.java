/*
 * Stores an Integer and a raw ArrayList and, on invoke(), hands both to one of three static
 * methods chosen by selector.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import callbacks.NoArgCallback;

import java.util.ArrayList;

/**
 * Captures an {@link Integer} and an {@link ArrayList} and dispatches to the call chosen by {@code selector}.
 */
public final class IntegerListThunk implements NoArgCallback {

    public final int selector;
    public final Integer firstArg;
    /**
     * Raw type, so element types are not checked here. The targets receive this same list
     * reference.
     */
    public final ArrayList secondArg;

    public IntegerListThunk(Integer integer, ArrayList list, int selector) {
        this.selector = selector;
        this.firstArg = integer;
        this.secondArg = list;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 are explicit; 2 or any other value calls describeDominantSort.
        switch (selector) {
            case 0: return FamilyTreeView.focusedMemberListMessage(firstArg, secondArg);
            case 1: return FamilyTreeLayout.describeFamilyGroupPosition(firstArg, secondArg);
            default: return FamilyTreeLayout.describeDominantSort(firstArg, secondArg);
        }
    }
}
