/*
 * Stores a TreeGroupDetail and, on invoke(), passes it to one of two TreeGroupRingView methods
 * picked by selector.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView;

import callbacks.NoArgCallback;

/**
 * Captures a tree group detail and dispatches to the call chosen by {@code selector}.
 */
public final class TreeGroupDetailThunk implements NoArgCallback {

    public final int selector;
    public final TreeGroupDetail firstArg;

    public TreeGroupDetailThunk(TreeGroupDetail detail, int selector) {
        this.selector = selector;
        this.firstArg = detail;
    }

    @Override
    public final Object invoke() {
        // Only 0 is explicit; every other selector, such as 1 or -1, calls getLayoutStartMessage.
        switch (selector) {
            case 0: return TreeGroupRingView.getSetGroupDetailMessage(firstArg);
            default: return TreeGroupRingView.getLayoutStartMessage(firstArg);
        }
    }
}
