/*
 * No-argument callback for TreeListFabMenu: opcode 0 returns the demo-mode log message, and any
 * nonzero value hides the search dialog and returns that call's result.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;

import he.a_2;

public final class ListFabMenuThunk implements a_2 {
    public final int opcode;
    public final TreeListFabMenu menu;

    public ListFabMenuThunk(TreeListFabMenu menu, int opcode) {
        this.opcode = opcode;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        if (this.opcode != 0) {
            return TreeListFabMenu.hideSearchDialog(this.menu);
        }
        return TreeListFabMenu.demoModeLogMessage(this.menu);
    }
}
