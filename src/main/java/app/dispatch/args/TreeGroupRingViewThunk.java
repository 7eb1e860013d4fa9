package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView;

import callbacks.NoArgCallback;

/**
 * Captures a tree group ring view and dispatches to the call chosen by {@code selector}.
 */
public final class TreeGroupRingViewThunk implements NoArgCallback {

    public final int selector;
    public final TreeGroupRingView firstArg;

    public TreeGroupRingViewThunk(TreeGroupRingView view, int selector) {
        this.selector = selector;
        this.firstArg = view;
    }

    @Override
    public final Object invoke() {
        // Only 0 calls invalidateView; every other selector returns the layout summary for the
        // same view.
        switch (selector) {
            case 0: return TreeGroupRingView.invalidateView(firstArg);
            default: return TreeGroupRingView.getLayoutSummary(firstArg);
        }
    }
}
