/*
 * Routes a single selected item to TreeViewFabMenu. Opcode 0 expects a PersonBookmarkDto and calls
 * the bookmark handler; any other opcode expects a PersonDisplay and calls the person handler.
 * Passing the other type fails the cast with ClassCastException.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;

import he.c_2;

public final class FabMenuMapper implements c_2 {
    public final int opcode;
    public final TreeViewFabMenu menu;

    public FabMenuMapper(TreeViewFabMenu menu, int opcode) {
        this.opcode = opcode;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.opcode) {
            case 0:
                return TreeViewFabMenu.onBookmarkSelected(this.menu, ((PersonBookmarkDto)p1));
            default:
                return TreeViewFabMenu.onPersonSelected(this.menu, ((PersonDisplay)p1));
        }
    }
}
