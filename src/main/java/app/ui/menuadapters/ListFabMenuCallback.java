/*
 * Two-argument render callback for TreeListFabMenu.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;

import he.e_2;

import z2.m_2;

public final class ListFabMenuCallback implements e_2 {
    public final int opcode;
    public final TreeListFabMenu menu;

    public ListFabMenuCallback(TreeListFabMenu menu, int opcode) {
        this.opcode = opcode;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Only opcode 0 renders themed content; every nonzero value, negatives included, renders
        // the bottom-sheet host. The flags Integer is unboxed, so a null there throws
        // NullPointerException.
        if (this.opcode != 0) {
            return TreeListFabMenu.renderBottomSheetHost(this.menu, ((m_2) composer), ((Integer) flags).intValue());
        }
        return TreeListFabMenu.renderThemedContent(this.menu, ((m_2) composer), ((Integer) flags).intValue());
    }
}
