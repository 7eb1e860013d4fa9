/*
 * Exposes two parts of a tree-list context menu's overlay content as composable two-argument
 * callbacks. Each forwards the captured menu, Composer and int to one of two overlay lambdas.
 */
package app.ui.menuadapters;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu;

import kotlin.jvm.functions.Function2;

public final class TreeListMenuAction implements Function2 {
    public final int after;
    public final TreeListContextMenu destroy;

    public TreeListMenuAction(TreeListContextMenu treeListContextMenu, int i) {
        this.after = i;
        this.destroy = treeListContextMenu;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The field named after is the selector: 0 calls overlay lambda 6, and any other value
        // calls lambda 3.
        switch (this.after) {
            case 0:
                return TreeListContextMenu.menuOverlayContent$lambda$6(this.destroy, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TreeListContextMenu.menuOverlayContent$lambda$3(this.destroy, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
