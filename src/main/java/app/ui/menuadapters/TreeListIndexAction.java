/*
 * Provides a tree-list context menu's overlay composables as a two-argument callback, passing the
 * captured menu and an int index with the Composer and its int. The selector decides between the
 * overlay and the overlay host.
 */
package app.ui.menuadapters;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu;

import kotlin.jvm.functions.Function2;

public final class TreeListIndexAction implements Function2 {
    public final int info;
    public final TreeListContextMenu kind;
    public final int name;

    /**
     * The second parameter is the index passed to the renderers, and the third is the selector,
     * stored in info.
     */
    public TreeListIndexAction(TreeListContextMenu treeListContextMenu, int i, int i2) {
        this.info = i2;
        this.kind = treeListContextMenu;
        this.name = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Selector 0 composes the overlay; any other value composes the overlay host, each
        // receiving the same menu and index.
        switch (this.info) {
            case 0:
                return TreeListContextMenu.menuOverlay$lambda$0(this.kind, this.name, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TreeListContextMenu.menuOverlayHost$lambda$1(this.kind, this.name, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
