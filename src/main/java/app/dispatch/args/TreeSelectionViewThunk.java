/*
 * Stores a TreeSelectionView and, on invoke(), passes it to one of seven static TreeSelectionView
 * methods picked by selector, returning that result. The constructor takes the selector first.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import callbacks.NoArgCallback;

/**
 * Captures a tree selection view and dispatches to the call chosen by {@code selector}.
 */
public final class TreeSelectionViewThunk implements NoArgCallback {

    public final int selector;
    public final TreeSelectionView firstArg;

    public TreeSelectionViewThunk(int selector, TreeSelectionView view) {
        this.selector = selector;
        this.firstArg = view;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 5 are explicit; 6 and any other value call resolveLineThickness.
        switch (selector) {
            case 0: return TreeSelectionView.getVerticallyCenteredMessage(firstArg);
            case 1: return TreeSelectionView.getCalculatingLayoutMessage(firstArg);
            case 2: return TreeSelectionView.getLayoutCalculatedMessage(firstArg);
            case 3: return TreeSelectionView.invalidateViewOnPost(firstArg);
            case 4: return TreeSelectionView.resolveSectionPadding(firstArg);
            case 5: return TreeSelectionView.resolveSectionSpacing(firstArg);
            default: return TreeSelectionView.resolveLineThickness(firstArg);
        }
    }
}
