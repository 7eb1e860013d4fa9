/*
 * Defers one of fifteen static calls that each take a single FamilyTreeNode. The constructor
 * stores the node and a selector, and invoke() later passes the stored node to the chosen method
 * and returns its result. Only the reference is kept, so the target sees the node as it is when
 * invoke() runs, and the same instance can be invoked again.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TrashContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import callbacks.NoArgCallback;

/**
 * Captures a family tree node and dispatches to the call chosen by {@code selector}.
 */
public final class FamilyTreeNodeThunk implements NoArgCallback {

    /**
     * Set once at construction and never changed; values 0 to 13 map to the explicit cases below.
     */
    public final int selector;
    public final FamilyTreeNode firstArg;

    public FamilyTreeNodeThunk(FamilyTreeNode node, int selector) {
        this.selector = selector;
        this.firstArg = node;
    }

    @Override
    public final Object invoke() {
        // Any selector outside 0..13, such as 14 or -1, reaches the default and calls
        // TreeListContextMenu.renderLogMessage, so an out-of-range value is not rejected.
        switch (selector) {
            case 0: return TreeSelectionView.getActiveTreeSelectedMessage(firstArg);
            case 1: return TreeSelectionView.getLongPressMessage(firstArg);
            case 2: return TreeSelectionView.getTrashMenuMessage(firstArg);
            case 3: return TreeSelectionLayout.describeSingleTree(firstArg);
            case 4: return FamilyTreeSelectionHelper.refreshTreeStatus(firstArg);
            case 5: return FamilyTreeSelectionHelper.transferTreeMessage(firstArg);
            case 6: return FamilyTreeSelectionHelper.shareTreeMessage(firstArg);
            case 7: return FamilyTreeSelectionHelper.manageLinksMessage(firstArg);
            case 8: return FamilyTreeSelectionHelper.exportTreeMessage(firstArg);
            case 9: return FamilyTreeSelectionHelper.deleteTreeMessage(firstArg);
            case 10: return FamilyTreeSelectionHelper.treeBookmarksMessage(firstArg);
            case 11: return FamilyTreeSelectionHelper.versionHistoryMessage(firstArg);
            case 12: return FamilyTreeSelectionHelper.editDetailsMessage(firstArg);
            case 13: return TrashContextMenu.describeRenderRequest(firstArg);
            default: return TreeListContextMenu.renderLogMessage(firstArg);
        }
    }
}
