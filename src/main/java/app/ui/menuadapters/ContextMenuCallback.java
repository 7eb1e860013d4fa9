/*
 * Adapts a two-argument callback onto one of three static TreeViewContextMenu functions, chosen by
 * the opcode fixed at construction. Each invoke casts its arguments to the types the chosen target
 * expects, so mismatched objects fail with ClassCastException.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;

import he.e_2;

import z2.m_2;

public final class ContextMenuCallback implements e_2 {
    public final int opcode;
    public final TreeViewContextMenu menu;

    public ContextMenuCallback(TreeViewContextMenu menu, int opcode) {
        this.opcode = opcode;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Opcodes 0 and 1 take an m_2 and an Integer; any other value, negatives included, takes
        // two Integers.
        switch (this.opcode) {
            case 0:
                return TreeViewContextMenu.themedMenuContent(this.menu, ((m_2) p1), ((Integer) p2).intValue());
            case 1:
                return TreeViewContextMenu.overlayContent(this.menu, ((m_2) p1), ((Integer) p2).intValue());
            default:
                return TreeViewContextMenu.navigateAction(this.menu, ((Integer) p1).intValue(), ((Integer) p2).intValue());
        }
    }
}
