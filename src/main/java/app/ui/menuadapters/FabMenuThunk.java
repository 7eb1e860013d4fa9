/*
 * Exposes four no-argument TreeViewFabMenu functions through one callback type. Opcodes 0 and 1
 * hide the search dialog and the bookmarks sheet, 2 describes rendering, and any other value,
 * negatives included, describes demo mode. Each call returns whatever the static function returns.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;

import he.a_2;

public final class FabMenuThunk implements a_2 {
    public final int opcode;
    public final TreeViewFabMenu menu;

    public FabMenuThunk(TreeViewFabMenu menu, int opcode) {
        this.opcode = opcode;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                return TreeViewFabMenu.hideSearchDialog(this.menu);
            case 1:
                return TreeViewFabMenu.hideBookmarksSheet(this.menu);
            case 2:
                return TreeViewFabMenu.describeRender(this.menu);
            default:
                return TreeViewFabMenu.describeDemoMode(this.menu);
        }
    }
}
