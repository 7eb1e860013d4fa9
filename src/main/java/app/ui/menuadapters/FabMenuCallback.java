/*
 * Adapts a two-argument callback to one of two TreeViewFabMenu render functions: opcode 0 renders
 * themed content, and every other value renders the bottom-sheet host. The arguments must be an
 * m_2 and an Integer, and the Integer is unboxed before the call.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;

import he.e_2;

import z2.m_2;

public final class FabMenuCallback implements e_2 {
    public final int opcode;
    public final TreeViewFabMenu menu;

    public FabMenuCallback(TreeViewFabMenu menu, int opcode) {
        this.opcode = opcode;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.opcode) {
            case 0:
                return TreeViewFabMenu.renderThemedContent(this.menu, ((m_2) p1), ((Integer) p2).intValue());
            default:
                return TreeViewFabMenu.renderBottomSheetHost(this.menu, ((m_2) p1), ((Integer) p2).intValue());
        }
    }
}
