/*
 * Runs one of two TreeSelectionView actions on the stored view without returning a value; its
 * constructor takes the selector before the view.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

/**
 * Plain {@code Runnable} wrapper for TreeSelectionView callbacks.
 */
public final class TreeSelectionViewRunnable implements Runnable {

    public final int selector;
    public final TreeSelectionView firstArg;

    public TreeSelectionViewRunnable(int selector, TreeSelectionView view) {
        this.selector = selector;
        this.firstArg = view;
    }

    @Override
    public final void run() {
        // Only 0 is explicit, so 1, 5 or -1 all run handleLongPress.
        switch (selector) {
            case 0: TreeSelectionView.realignAfterSizeChange(firstArg); break;
            default: TreeSelectionView.handleLongPress(firstArg); break;
        }
    }
}
