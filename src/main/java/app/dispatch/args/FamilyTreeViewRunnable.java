/*
 * Runs one of four static FamilyTreeView actions on the stored view, picked by selector, as a
 * Runnable that returns nothing.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

/**
 * Plain {@code Runnable} wrapper for FamilyTreeView callbacks.
 */
public final class FamilyTreeViewRunnable implements Runnable {

    public final int selector;
    public final FamilyTreeView firstArg;

    public FamilyTreeViewRunnable(FamilyTreeView view, int selector) {
        this.selector = selector;
        this.firstArg = view;
    }

    @Override
    public final void run() {
        // Selectors 0 to 2 are explicit and any other value runs refreshLayoutState. Each case
        // breaks, so exactly one action runs per call.
        switch (selector) {
            case 0: FamilyTreeView.notifyLayoutReadyAction(firstArg); break;
            case 1: FamilyTreeView.reportMembersToShow(firstArg); break;
            case 2: FamilyTreeView.refreshCurrentTree(firstArg); break;
            default: FamilyTreeView.refreshLayoutState(firstArg); break;
        }
    }
}
